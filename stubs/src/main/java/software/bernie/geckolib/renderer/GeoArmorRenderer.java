// Stand-in for GeckoLib (GeoArmorRenderer): a plain replacement written from the mod's calls; it is not that library.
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
 * Imitates GeckoLib's armor renderer with empty bodies. Unlike the library, the constructor drops
 * its model, getGeoModel answers null and nothing renders. addRenderLayer also discards the layer
 * and returns null instead of this renderer.
 */
public class GeoArmorRenderer<T> extends class_572 implements software.bernie.geckolib.renderer.GeoRenderer<T> {
    protected GeoArmorRenderer() {}
    public GeoArmorRenderer(software.bernie.geckolib.model.GeoModel<T> a0) {}
    public software.bernie.geckolib.renderer.GeoArmorRenderer<T> addRenderLayer(software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> a0) { return null; }
    public T animatable;
    protected void applyBaseTransformations(class_572<?> a0) {}
    protected void applyBoneVisibilityBySlot(class_1304 a0) {}
    public software.bernie.geckolib.cache.object.GeoBone body;
    public class_1799 currentStack;
    public software.bernie.geckolib.cache.object.GeoBone getBodyBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.model.GeoModel<T> getGeoModel() { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getHeadBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public long getInstanceId(T a0) { return 0; }
    public software.bernie.geckolib.cache.object.GeoBone getLeftArmBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getLeftBootBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getLeftLegBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getRightArmBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getRightBootBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone getRightLegBone(software.bernie.geckolib.model.GeoModel<T> a0) { return null; }
    public software.bernie.geckolib.cache.object.GeoBone head;
    public software.bernie.geckolib.cache.object.GeoBone leftArm;
    public software.bernie.geckolib.cache.object.GeoBone leftBoot;
    public software.bernie.geckolib.cache.object.GeoBone leftLeg;
    public void renderRecursively(class_4587 a0, T a1, software.bernie.geckolib.cache.object.GeoBone a2, class_1921 a3, class_4597 a4, class_4588 a5, boolean a6, float a7, int a8, int a9, int a10) {}
    public software.bernie.geckolib.cache.object.GeoBone rightArm;
    public software.bernie.geckolib.cache.object.GeoBone rightBoot;
    public software.bernie.geckolib.cache.object.GeoBone rightLeg;
    public void setAllBonesVisible(boolean a0) {}
    public void setBoneVisible(software.bernie.geckolib.cache.object.GeoBone a0, boolean a1) {}
    public void updateAnimatedTextureFrame(T a0) {}
}
