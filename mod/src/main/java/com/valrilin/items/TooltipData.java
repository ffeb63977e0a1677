/*
 * Shapes of the tooltip JSON that the server sends: a tooltip line is one coloured text segment, and a
 * description gives the display name of a category's armor piece, per slot or one text for all slots.
 */
package com.valrilin.items;

public final class TooltipData {
	private TooltipData() {
	}

	public static final class TooltipLine {
		private String text = "";
		private int color = 0xFFFFFF;

		public String getText() {
			return text;
		}

		public int getColor() {
			return color;
		}
	}

	public static final class Description {
		private String text;
		private String helmet;
		private String chestplate;
		private String leggings;
		private String boots;
		private int color = 0xFFFFFF;

		/** The text for the slot (helmet, chestplate, leggings or boots), else the common text; null when neither is set. */
		public String describe(String slot) {
			String perSlot = slot == null ? null : switch (slot) {
				case "helmet" -> helmet;
				case "chestplate" -> chestplate;
				case "leggings" -> leggings;
				case "boots" -> boots;
				default -> null;
			};
			return perSlot != null ? perSlot : text;
		}

		public int getColor() {
			return color;
		}
	}
}
