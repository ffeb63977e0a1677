// Stand-in for Minecraft (client.MinecraftClient): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_310 extends class_4093 {
    private static class_310 instance;

    public class_310() {
        instance = this;
        reloadResources();
    }

    /** The entity and block-entity renderers made at the last resource reload (the host's render dispatchers). */
    public final Map<class_1299<?>, class_897<?>> entityRenderers = new LinkedHashMap<>();
    public final Map<class_2591<?>, class_827<?>> blockEntityRenderers = new LinkedHashMap<>();

    /**
     * Host side: the resource reload the client runs at start. Runs the client reload listeners over its resources,
     * then makes the renderer bound to each entity type (and one player renderer) and to each block entity type; each
     * living-entity renderer is offered to the feature-layer listeners.
     */
    public void reloadResources() {
        net.fabricmc.fabric.api.resource.ResourceManagerHelper.reload(class_3264.field_14188, resourceManager);
        class_5617.class_5618 entityContext = new class_5617.class_5618();
        entityRenderers.clear();
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.factories()
                .forEach((type, factory) -> entityRenderers.put(type, factory.method_32166(entityContext)));
        entityRenderers.put(class_1299.PLAYER, new class_1007(entityContext));
        entityRenderers.forEach((type, renderer) -> {
            if (renderer instanceof class_922<?, ?> living) {
                net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper =
                        new net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                            @Override
                            public <E extends class_1309> void register(class_3887<E, ? extends class_583<E>> feature) {
                                living.method_4046(feature);
                            }
                        };
                @SuppressWarnings("unchecked")
                class_1299<? extends class_1309> livingType = (class_1299<? extends class_1309>) type;
                net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.EVENT
                        .fire(l -> l.registerRenderers(livingType, living, helper, entityContext));
            }
        });
        class_5614.class_5615 blockContext = new class_5614.class_5615();
        blockEntityRenderers.clear();
        net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry.factories()
                .forEach((type, factory) -> blockEntityRenderers.put(type, factory.method_32144(blockContext)));
    }

    /** One client tick: the client world, then the end-of-tick listeners. */
    public void tick() {
        if (field_1687 != null) {
            field_1687.tick();
        }
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(this));
    }
    public class_638 field_1687;  // world
    public class_315 field_1690;  // options
    public class_746 field_1724;  // player
    public class_437 field_1755;  // currentScreen
    public class_761 field_1769 = new class_761();  // worldRenderer
    private final class_918 itemRenderer = new class_918();
    public class_757 field_1773 = new class_757();  // gameRenderer
    private final class_1144 soundManager = new class_1144();
    /** The loaded resource packs (the host puts files into it). */
    public final class_3300.Simple resourceManager = new class_3300.Simple();
    public class_3300 method_1478() { return resourceManager; }  // getResourceManager
    public class_918 method_1480() { return itemRenderer; }  // getItemRenderer
    public class_1144 method_1483() { return soundManager; }  // getSoundManager
    /** setScreen */
    public void method_1507(class_437 screen) {
        if (field_1755 != null && field_1755 != screen) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25426();
        }
    }
    public static class_310 method_1551() { return instance; }  // getInstance
    public class_1041 method_22683() { return null; }  // getWindow
    public boolean method_27022(class_1297 a0) { return false; }  // hasOutline
}
