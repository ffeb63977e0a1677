// Stand-in for Polymer (PolymerModelData): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.resourcepack.api;

import net.minecraft.*;

/** A model requested for an item: the custom model data value that selects it, and the model's path. */
public record PolymerModelData(class_1792 item, int value, class_2960 modelPath) {
}
