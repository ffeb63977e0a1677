// Stand-in for Fabric API (BlockRenderLayerMap): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

/** The render layer chosen for each block. */
public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap() {
        private final Map<class_2248, class_1921> layers = new HashMap<>();

        @Override
        public void putBlock(class_2248 block, class_1921 layer) {
            layers.put(block, layer);
        }

        @Override
        public class_1921 getLayer(class_2248 block) {
            return layers.get(block);
        }
    };

    void putBlock(class_2248 block, class_1921 layer);

    /** Host side: the layer put for that block, or null. */
    class_1921 getLayer(class_2248 block);
}
