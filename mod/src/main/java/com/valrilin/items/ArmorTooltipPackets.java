/*
 * Server-to-client tooltip sync: the payload carries the JSON of a Sync object (category tooltip lines,
 * category descriptions and the item patterns of each category).
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ArmorTooltipPackets {
	private ArmorTooltipPackets() {
	}

	/**
	 * The whole Sync travels as one JSON string, so a field added to Sync needs no codec change.
	 */
	public record Payload(String json) implements class_8710 {
		public static final class_8710.class_9154<Payload> ID =
				new class_8710.class_9154<>(class_2960.method_60655("picasso", "armor_tooltips"));
		/**
		 * Writes and reads only the string; turning it back into a Sync with Gson is left to
		 * whoever reads getJson.
		 */
		public static final class_9139<class_9129, Payload> CODEC =
				class_9139.method_56434(class_9135.field_48554, Payload::json, Payload::new);

		public String getJson() {
			return json;
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * ArmorCategories.sendTooltips fills this and Gson serializes it, so the field names are the
	 * JSON keys and renaming one changes what the client receives.
	 */
	public static final class Sync {
		/**
		 * Keyed by category name, and only categories that set tooltip appear; itemDescriptions
		 * likewise holds only those with description.
		 */
		Map<String, List<List<TooltipData.TooltipLine>>> armorTooltips = new HashMap<>();
		Map<String, TooltipData.Description> itemDescriptions = new HashMap<>();
		/**
		 * Holds every loaded category with its item patterns; load swaps a missing list for an
		 * empty one.
		 */
		Map<String, List<String>> categories = new HashMap<>();

		public Map<String, List<List<TooltipData.TooltipLine>>> getArmorTooltips() {
			return armorTooltips;
		}

		public Map<String, TooltipData.Description> getItemDescriptions() {
			return itemDescriptions;
		}

		public Map<String, List<String>> getCategories() {
			return categories;
		}
	}
}
