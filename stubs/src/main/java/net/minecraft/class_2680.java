// Stand-in for Minecraft (block.BlockState): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Map;

/** BlockState */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }
}
