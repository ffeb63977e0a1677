/*
 * Plain data holder for one item definition, filled from JSON by Gson, with SerializedName mapping
 * snake_case keys onto these fields. A field missing from the JSON keeps its initializer, so
 * defaults such as -1, 64 or true stay in effect unless the file overrides them; other reference
 * fields are null and other primitives are 0 or false. One class covers melee and ranged weapons,
 * armor, GeckoLib animation, elytra, beds and furniture, so most fields matter only for some
 * items; OutsideRenderRegistry reads renderSides, model and id.
 */
package com.valrilin.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class WeaponDefinition {
    /**
     * Also serves as the model key in OutsideRenderRegistry when model is null or blank.
     */
    public String id;
    public String type; // "sword", "axe", "pickaxe", "shovel", "hoe", "spear", "melee", "bow", "crossbow", "continuous"

    public String name; // texto de exibição (x: "Forgotten Pick")
    @SerializedName("name_color") public String nameColor; // cor hex opcional nome da arma (x: "#ff5555")
    @SerializedName("name_json") public String nameJson; // Name como JSON array de TextComponents (suporta múltiplas cores hex) - sobrescreve name/name_color
    @SerializedName("lore_json") public java.util.List<String> loreJson; // Lore como lista de JSON arrays de TextComponents - sobrescreve lore

    // Combat
    @SerializedName("weapon_class") public String weaponClass; // sword, axe, hammer, mace, bow, spear, melee, wand, instrument, stick, utility
    @SerializedName("attack_damage") public float attackDamage = -1; // se < 0, segue a classe/tipo/vanilla
    /**
     * Starts at -1, like attackDamage, when the JSON omits it.
     */
    @SerializedName("attack_speed") public float attackSpeed = -1;
    @SerializedName("attack_animation") public String attackAnimation; // animação 3P ao bater
    @SerializedName("defend_animation") public String defendAnimation; // animação 1P ao defender
    @SerializedName("defend_particle") public String defendParticle; // partícula usada junto com a animação de defesa
    /**
     * Measured in seconds; at 20 ticks per second, 0.5 equals 10 ticks.
     */
    @SerializedName("defend_texture_start_seconds") public double defendTextureStartSeconds; // tempo (s) na animação a partir do qual a textura animada da defesa começa a rodar

    // Arma à distância
    @SerializedName("projectile_model") public String projectileModel; // id do modelo do projétil
    /**
     * Ranged defaults are 4 damage, speed 1.5 and scale 1.0 unless the JSON sets them.
     */
    @SerializedName("projectile_damage") public float projectileDamage = 4f;
    @SerializedName("projectile_speed") public float projectileSpeed = 1.5f;
    @SerializedName("projectile_scale") public float projectileScale = 1.0f;
    @SerializedName("projectile_glowmask") public boolean projectileGlowmask;
    @SerializedName("fire_animation") public String fireAnimation; // tocada no GeckoLib ao atirar
    /**
     * The default of 10 ticks is half a second at 20 ticks per second.
     */
    @SerializedName("fire_cooldown_ticks") public int fireCooldownTicks = 10;
    @SerializedName("consumes_arrows") public boolean consumesArrows;

    // Efeito 3D GeckoLib do ataque
    @SerializedName("attack_effect_model") public String attackEffectModel;
    @SerializedName("attack_effect_animation") public String attackEffectAnimation;
    /**
     * The default of 40 ticks is two seconds at 20 ticks per second.
     */
    @SerializedName("attack_effect_duration_ticks") public int attackEffectDurationTicks = 40;
    @SerializedName("attack_effect_glowmask") public boolean attackEffectGlowmask;

    public boolean mace;
    public boolean shield;

    @SerializedName("block_item_frame") public boolean blockItemFrame; // can't be put inside an item frame

    /** Hides the item from item viewers (EMI/JEI/REI). */
    @SerializedName("hide_from_itemviewers") public boolean hideFromItemViewers = true;

    /** Right-click use action. */
    @SerializedName("use_action") public String useAction;

    // Armor by slot
    public String slot;
    /**
     * Flat armor numbers, which are 0 when absent; armorBySlot uses nullable Integers, so a slot
     * left out of the JSON stays null instead of 0.
     */
    public int armor;
    public float toughness;
    public float knockbackResistance;
    @SerializedName("armor_by_slot") public ArmorSlots armorBySlot;

    public boolean glowmask;

    // GeckoLib
    public String model;
    public BoneNames bones;
    @SerializedName("render_sides") public String renderSides; // "outside" = esconde a textura 2D
    @SerializedName("idle_animation") public String idleAnimation;
    @SerializedName("idle_animations") public String[] idleAnimations;
    /**
     * Default interval of 100 ticks; the transition below defaults to 6 ticks.
     */
    @SerializedName("idle_animation_interval_ticks") public int idleAnimationIntervalTicks = 100;
    @SerializedName("idle_transition_ticks") public int idleTransitionTicks = 6;
    @SerializedName("flying_animation") public String flyingAnimation; // tocada enquanto o jogador voa
    @SerializedName("elytra_animation") public String elytraAnimation;
    @SerializedName("glide_animation") public String glideAnimation;
    /**
     * Has no initializer, so it is 0 when absent, unlike idleTransitionTicks.
     */
    @SerializedName("action_transition_ticks") public int actionTransitionTicks;
    @SerializedName("sneak_animation") public String sneakAnimation; // agachado
    @SerializedName("sneak_walk_animation") public String sneakWalkAnimation; // agachado enquanto se move
    @SerializedName("walk_animation") public String walkAnimation; // andando (não agachado)
    @SerializedName("run_animation") public String runAnimation; // corrida (sprint, não agachado)
    @SerializedName("action_animation") public String actionAnimation; // animação tocada ao acionar a ação da arma
    @SerializedName("action_animations") public String[] actionAnimations; // variações da ação
    @SerializedName("animation_textures") public Map<String, String> animationTextures; // textura por animação: {"animação":"arquivo.png"}
    @SerializedName("action_lock_ticks") public int[] actionLockTicks; // janelas [start,end] durante as quais a ação não dispara
    @SerializedName("weapon_action_animation") public String weaponActionAnimation;
    @SerializedName("weapon_action_animations") public String[] weaponActionAnimations;
    @SerializedName("reveal_on_attack") public boolean revealOnAttack;
    @SerializedName("attack_reveal_animation") public String attackRevealAnimation;

    // Durabilidade e tamanho
    public int durability = -1;
    @SerializedName("durability_material") public String durabilityMaterial; // durabilidade herdada de um item vanilla (ex: "minecraft:netherite_pickaxe")
    @SerializedName("durability_by_slot") public DurabilitySlots durabilityBySlot; // durabilidade por slot de armadura
    /**
     * Defaults to 64 when absent.
     */
    @SerializedName("max_stack_size") public int maxStackSize = 64;

    @SerializedName("requires_pebbles_key") public boolean requiresPebblesKey;

    @SerializedName("trigger_on_step") public boolean triggerOnStep;
    @SerializedName("icon_3d") public boolean icon3d;
    /**
     * Like every array field here, this stays null when its key is missing, so readers must check
     * for null before indexing.
     */
    @SerializedName("render_offset") public float[] renderOffset;

    // Cama
    @SerializedName("sleep_points") public float[][] sleepPoints;
    @SerializedName("bed_width") public int bedWidth;
    @SerializedName("bed_length") public int bedLength;
    @SerializedName("render_offset_wall") public float[] renderOffsetWall; // ajuste do modelo quando na parede
    @SerializedName("render_offset_roof") public float[] renderOffsetRoof; // ajuste do modelo quando no teto
    @SerializedName("seat_height") public float seatHeight;
    @SerializedName("collision_box") public float[] collisionBox; // {minX, minY, minZ, maxX, maxY, maxZ}
    @SerializedName("collision_boxes") public float[][] collisionBoxes; // vários AABBs para shapes compostas
    @SerializedName("block_cells") public int[][] blockCells; // células [x,y,z] ocupadas pelo bloco
    @SerializedName("block_outline") public float[][] blockOutline;
    @SerializedName("block_boxes") public float[][] blockBoxes;
    @SerializedName("block_seats") public float[][] blockSeats;
    @SerializedName("block_displays") public float[][] blockDisplays;
    @SerializedName("render_shift") public float[] renderShift;
    @SerializedName("block_scale") public float blockScale;
    @SerializedName("mount_any_face") public boolean mountAnyFace;
    @SerializedName("display_size") public float displaySize;
    @SerializedName("single_cell") public boolean singleCell;
    @SerializedName("stack_height") public float stackHeight;
    @SerializedName("storage_rows") public int storageRows;
    @SerializedName("seats") public float[][] seats;
    @SerializedName("seat_drop") public float seatDrop;
    @SerializedName("seat_px") public float[] seatPx;
    @SerializedName("wall_mounted") public boolean wallMounted;
    public boolean stackable;
    @SerializedName("click_command") public String clickCommand;
    @SerializedName("close_animation") public String closeAnimation;
    @SerializedName("floor_cover") public boolean floorCover;
    @SerializedName("on_water") public boolean onWater;
    public boolean bedrock;
    public boolean placeable;

    // Elytra
    @SerializedName("glide_open_step") public int glideOpenStep = -1;
    @SerializedName("flying_animation_overlay") public boolean flyingAnimationOverlay;
    @SerializedName("fly_open_step") public int flyOpenStep = -1;         // -1 = ignored

    @SerializedName("armor_bag") public boolean armorBag;

    // Player GeckoLib
    @SerializedName("hide_player_body") public boolean hidePlayerBody;
    @SerializedName("hide_player_head") public boolean hidePlayerHead;
    @SerializedName("hide_player_alone") public boolean hidePlayerAlone;
    @SerializedName("track_player_pose") public boolean trackPlayerPose;
    @SerializedName("head_with_chest") public boolean headWithChest;
    @SerializedName("no_leggings") public boolean noLeggings;
    @SerializedName("no_boots") public boolean noBoots;

    public boolean elytra;
    @SerializedName("elytra_free_gliding") public boolean elytraFreeGliding;
    @SerializedName("water_walking") public boolean waterWalking;

    /**
     * Boxed Integers stay null for a slot the JSON leaves out, which tells "not given" apart from
     * an explicit 0.
     */
    public static class ArmorSlots {
        public Integer head;
        public Integer chest;
        public Integer legs;
        public Integer feet;
    }

    /**
     * Same null-for-missing layout as ArmorSlots, used for durability per slot.
     */
    public static class DurabilitySlots {
        public Integer head;
        public Integer chest;
        public Integer legs;
        public Integer feet;
    }

    /**
     * Strings keyed by body part; each one is null when the JSON omits it.
     */
    public static class BoneNames {
        public String head;
        public String body;

        @SerializedName("right_arm") public String rightArm;
        @SerializedName("left_arm") public String leftArm;
        @SerializedName("right_leg") public String rightLeg;
        @SerializedName("left_leg") public String leftLeg;

        @SerializedName("right_boot") public String rightBoot;
        @SerializedName("left_boot") public String leftBoot;
    }
}
