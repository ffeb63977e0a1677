/*
 * Enumerates weapon and tool types. Each carries attack damage, attack speed, durability and a
 * repair source given as either one item or an item tag; pickaxes add a mining speed multiplier
 * and two block tags. The shorter constructors chain into one full constructor, so an entry can
 * leave out the mining fields and pick its repair form by argument type. fromName maps
 * configuration strings to a constant and falls back to DEFAULT, and isSword classifies by
 * constant name.
 */
package com.valrilin.items;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_6862;

import org.jetbrains.annotations.Nullable;

/**
 * Weapon class descriptor for simulated weapon-tool items.
 *
 * <p>Holds vanilla-equivalent combat, durability, repair and mining
 * properties for each supported weapon or tool type.
 */
public enum WeaponClass {

    // ── Swords ─────────────────────────────────────────────────────────
    WOODEN_SWORD   (3.0f, 1.6f,   59, class_3489.field_15537),
    STONE_SWORD    (4.0f, 1.6f,  131, class_3489.field_23802),
    IRON_SWORD     (5.0f, 1.6f,  250, class_1802.field_8620),
    GOLDEN_SWORD   (3.0f, 1.6f,   32, class_1802.field_8695),
    DIAMOND_SWORD  (6.0f, 1.6f, 1561, class_1802.field_8477),
    NETHERITE_SWORD(7.0f, 1.6f, 2031, class_1802.field_22020),

    // ── Axes ───────────────────────────────────────────────────────────
    WOODEN_AXE     (6.0f, 0.8f,   59, class_3489.field_15537),
    STONE_AXE      (8.0f, 0.8f,  131, class_3489.field_23802),
    IRON_AXE       (8.0f, 0.9f,  250, class_1802.field_8620),
    GOLDEN_AXE     (6.0f, 1.0f,   32, class_1802.field_8695),
    DIAMOND_AXE    (8.0f, 1.0f, 1561, class_1802.field_8477),
    NETHERITE_AXE  (9.0f, 1.0f, 2031, class_1802.field_22020),

    // ── Pickaxes ───────────────────────────────────────────────────────
    WOODEN_PICKAXE   (1.0f, 1.2f,   59, class_3489.field_15537,
            2.0f, class_3481.field_33715, class_3481.field_49930),
    /**
     * Every pickaxe uses a seven-argument constructor. All share class_3481.field_33715 as
     * mineableTag, while miningBonus and secondaryMineableTag vary per entry.
     */
    STONE_PICKAXE    (2.0f, 1.2f,  131, class_3489.field_23802,
            4.0f, class_3481.field_33715, class_3481.field_49928),
    IRON_PICKAXE     (3.0f, 1.2f,  250, class_1802.field_8620,
            6.0f, class_3481.field_33715, class_3481.field_49927),
    GOLDEN_PICKAXE   (1.0f, 1.2f,   32, class_1802.field_8695,
            12.0f, class_3481.field_33715, class_3481.field_49929),
    DIAMOND_PICKAXE  (4.0f, 1.2f, 1561, class_1802.field_8477,
            8.0f, class_3481.field_33715, class_3481.field_49926),
    NETHERITE_PICKAXE(5.0f, 1.2f, 2031, class_1802.field_22020,
            9.0f, class_3481.field_33715, class_3481.field_49925),

    // ── Bow / Crossbow / Others ────────────────────────────────────────
    BOW            (0.0f, 4.0f,  384, class_1802.field_8102),
    CROSSBOW       (0.0f, 4.0f,  465, class_1802.field_8399),
    MACE           (5.0f, 0.6f,  500, class_1802.field_49821),
    /**
     * The cast is needed because a bare null matches both four-argument constructors; with it,
     * TRIDENT ends up with neither repairItem nor repairTag.
     */
    TRIDENT        (8.0f, 1.1f,  250, (class_1792) null);

    /**
     * Public final fields, set once by the full constructor and read directly by callers.
     */
    public final float attackDamage;
    public final float attackSpeed;
    public final int durability;
    /** Repair material as a single item. At most one of this and {@link #repairTag} is set. */
    @Nullable public final class_1792 repairItem;
    /** Repair material as an item tag. At most one of this and {@link #repairItem} is set. */
    @Nullable public final class_6862<class_1792> repairTag;
    /** Mining speed multiplier. */
    public final float miningBonus;
    /** Tag of blocks this mining item is meant for. Null for non-tools. */
    @Nullable public final class_6862<class_2248> mineableTag;
    /** Second block tag for mining items. Null if unused. */
    @Nullable public final class_6862<class_2248> secondaryMineableTag;

    WeaponClass(float attackDamage, float attackSpeed, int durability, class_1792 repairItem) {
        // Non-tool form with an item repair source: mining multiplier 1.0f, repairTag null and no
        // block tags.
        this(attackDamage, attackSpeed, durability, repairItem, null, 1.0f, null, null);
    }

    WeaponClass(float attackDamage, float attackSpeed, int durability, class_6862<class_1792> repairTag) {
        // Same defaults as the item form, but the repair source goes into repairTag and repairItem
        // stays null.
        this(attackDamage, attackSpeed, durability, null, repairTag, 1.0f, null, null);
    }

    WeaponClass(float attackDamage, float attackSpeed, int durability,
                class_1792 repairItem, float miningBonus,
                class_6862<class_2248> mineableTag, class_6862<class_2248> secondaryMineableTag) {
        this(attackDamage, attackSpeed, durability, repairItem, null, miningBonus, mineableTag, secondaryMineableTag);
    }

    WeaponClass(float attackDamage, float attackSpeed, int durability,
                class_6862<class_1792> repairTag, float miningBonus,
                class_6862<class_2248> mineableTag, class_6862<class_2248> secondaryMineableTag) {
        // Tag-repaired mining form, used by WOODEN_PICKAXE and STONE_PICKAXE.
        this(attackDamage, attackSpeed, durability, null, repairTag, miningBonus, mineableTag, secondaryMineableTag);
    }

    WeaponClass(float attackDamage, float attackSpeed, int durability,
                @Nullable class_1792 repairItem,
                @Nullable class_6862<class_1792> repairTag,
                float miningBonus,
                @Nullable class_6862<class_2248> mineableTag,
                @Nullable class_6862<class_2248> secondaryMineableTag) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.durability = durability;
        this.repairItem = repairItem;
        this.repairTag = repairTag;
        this.miningBonus = miningBonus;
        this.mineableTag = mineableTag;
        this.secondaryMineableTag = secondaryMineableTag;
    }

    public boolean isSword() {
        // Depends on constant naming: the six *_SWORD constants return true, and everything else,
        // axes included, returns false.
        return name().endsWith("_SWORD");
    }

    /**
     * As a static field declared after the constants, it is set once they exist. fromName returns
     * it for null or unknown input.
     */
    public static final WeaponClass DEFAULT = NETHERITE_SWORD;

    public static WeaponClass fromName(String name) {
        if (name == null) return DEFAULT;
        try {
            // Trims and upper-cases with Locale.ROOT, so " iron_axe " resolves to IRON_AXE
            // regardless of the default locale.
            return WeaponClass.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // An unknown name such as "spear" logs a warning and yields NETHERITE_SWORD rather
            // than throwing.
            PicassoItems.LOGGER.warn("Unknown weapon_class '{}', falling back to {}", name, DEFAULT);
            return DEFAULT;
        }
    }
}
