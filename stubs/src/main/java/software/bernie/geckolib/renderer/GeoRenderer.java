// Stand-in for GeckoLib (GeoRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Every default method here does nothing or returns null, unlike GeckoLib, whose defaults look up
 * textures and draw the model.
 */
public interface GeoRenderer<T> {
    default void defaultRender(class_4587 a0, T a1, class_4597 a2, class_1921 a3, class_4588 a4, float a5, float a6, int a7) {}
    default class_2960 getTextureLocation(T a0) { return null; }
    default void scaleModelForRender(float widthScale, float heightScale, class_4587 poseStack, T animatable, software.bernie.geckolib.cache.object.BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {}
    default void renderCubesOfBone(class_4587 a0, software.bernie.geckolib.cache.object.GeoBone a1, class_4588 a2, int a3, int a4, int a5) {}
}
