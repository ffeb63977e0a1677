/*
 * Adds server-sent text to item tooltips on the client. A sync packet carries JSON that replaces
 * both the per-category tooltip lines and the per-category descriptions, and a disconnect empties
 * both maps. The tooltip callback removes a bare "Picasso" line from this namespace's items, then
 * appends the lines of the first category of the stack that has any. buildTooltip does the same
 * first-match lookup for descriptions, passing in the armor slot name.
 */
package com.valrilin.items;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_7923;

public final class ArmorTooltipHandler {
	private static final Gson GSON = new Gson();

	private static Map<String, List<List<TooltipData.TooltipLine>>> armorTooltips = new HashMap<>();
	private static Map<String, TooltipData.Description> itemDescriptions = new HashMap<>();

	private ArmorTooltipHandler() {
	}

	public static void registerHandlers() {
		ClientPlayNetworking.registerGlobalReceiver(ArmorTooltipPackets.Payload.ID, (payload, context) -> {
			ArmorTooltipPackets.Sync sync = GSON.fromJson(payload.getJson(), ArmorTooltipPackets.Sync.class);
			// A null or partial sync falls back to empty maps, so the lookups below never meet a
			// null map.
			armorTooltips = sync != null && sync.getArmorTooltips() != null
					? sync.getArmorTooltips()
					: new HashMap<>();
			itemDescriptions = sync != null && sync.getItemDescriptions() != null
					? sync.getItemDescriptions()
					: new HashMap<>();
			ArmorCategories.setCategoryItems(sync != null ? sync.getCategories() : null);
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			armorTooltips = new HashMap<>();
			itemDescriptions = new HashMap<>();
		});

		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			if ("picasso".equals(class_7923.field_41178.method_10221(stack.method_7909()).method_12836())) {
				// Only for items in the "picasso" namespace: any line equal to "Picasso", ignoring
				// case and surrounding spaces, is removed.
				lines.removeIf(line -> line.getString().trim().equalsIgnoreCase("Picasso"));
			}

			for (String category : ArmorCategories.categoriesOf(stack)) {
				List<List<TooltipData.TooltipLine>> tooltip = armorTooltips.get(category);
				if (tooltip == null) {
					continue;
				}

				for (List<TooltipData.TooltipLine> line : tooltip) {
					lines.add(buildTooltipLine(line));
				}
				// Only the first category that has tooltip lines is used, even if later categories
				// also have lines.
				break;
			}
		});
	}

	public static class_2561 buildTooltip(class_1799 stack) {
		String slot = getArmorSlotName(stack);

		for (String category : ArmorCategories.categoriesOf(stack)) {
			TooltipData.Description d = itemDescriptions.get(category);
			if (d == null) {
				continue;
			}
			// The first category with a description decides: if its describe returns null for this
			// slot, null is returned without trying other categories.
			String text = d.describe(slot);
			return text != null
					? class_2561.method_43470(text).method_27694(style -> style.method_27703(class_5251.method_27717(d.getColor())))
					: null;
		}

		return null;
	}

	private static String getArmorSlotName(class_1799 stack) {
		if (!(stack.method_7909() instanceof class_1738 armor)) {
			return null;
		}
		// A stack that is not a class_1738 gives a null slot name, and that null is still passed
		// to describe.
		return switch (armor.method_48398()) {
			case field_41934 -> "helmet";
			case field_41935 -> "chestplate";
			case field_41936 -> "leggings";
			case field_41937 -> "boots";
			default -> null;
		};
	}

	private static class_5250 buildTooltipLine(List<TooltipData.TooltipLine> lines) {
		// Each inner list becomes one tooltip line, built from coloured segments appended in
		// order.
		class_5250 text = class_2561.method_43470("");
		for (TooltipData.TooltipLine line : lines) {
			text.method_10852(class_2561.method_43470(line.getText()).method_27694(style -> style.method_27703(class_5251.method_27717(line.getColor()))));
		}
		return text;
	}
}
