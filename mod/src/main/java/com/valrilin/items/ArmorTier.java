/*
 * Holds the durability of each armor piece for every tier, and finds a tier by name.
 */
package com.valrilin.items;

public enum ArmorTier {
	/**
	 * CHAINMAIL and IRON use identical durability numbers.
	 */
	LEATHER(55, 80, 75, 65),
	CHAINMAIL(165, 240, 225, 195),
	IRON(165, 240, 225, 195),
	GOLD(77, 112, 105, 91),
	DIAMOND(363, 528, 495, 429),
	NETHERITE(407, 592, 555, 481);

	public final int helmetDurability;
	public final int chestplateDurability;
	public final int leggingsDurability;
	public final int bootsDurability;

	ArmorTier(int helmet, int chestplate, int leggings, int boots) {
		this.helmetDurability = helmet;
		this.chestplateDurability = chestplate;
		this.leggingsDurability = leggings;
		this.bootsDurability = boots;
	}

	/**
	 * Matches the constant name ignoring case, e.g. "diamond" gives DIAMOND; a null or unknown
	 * name returns null rather than throwing.
	 */
	public static ArmorTier fromName(String name) {
		if (name == null) return null;
		for (ArmorTier tier : values()) {
			if (tier.name().equalsIgnoreCase(name)) {
				return tier;
			}
		}
		return null;
	}
}
