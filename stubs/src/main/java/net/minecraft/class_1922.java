// Stand-in for Minecraft (world.BlockView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockView: read access to block states, fluids and block entities. */
public interface class_1922 {
    class_3610 method_8316(class_2338 pos);  // getFluidState
    class_2680 method_8320(class_2338 pos);  // getBlockState
    class_2586 method_8321(class_2338 pos);  // getBlockEntity
}
