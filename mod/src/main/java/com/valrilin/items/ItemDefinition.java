/*
 * Holds one item's settings as Gson fills them from JSON, with no logic or checks of its own.
 * Every field is public and is read directly by other code. @SerializedName maps the snake_case
 * keys. A key missing from the JSON leaves its field at the initializer, so the explicit defaults
 * below (such as 64, -1 or true) apply only to omitted keys, and every other field stays 0, false
 * or null. The three nested classes receive the nested JSON objects.
 */
package com.valrilin.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** Item definition as read from JSON. */
public class ItemDefinition {
    public String id;                // namespaced item id
    public String type;
    public String name;
    @SerializedName("name_color") public String nameColor;
    @SerializedName("name_json") public String nameJson;   // name as Component JSON
    @SerializedName("lore_json") public List<String> loreJson; // tooltip lines as Component JSON
    @SerializedName("weapon_class") public String weaponClass;
    /**
     * Stays -1 when attack_damage is omitted, which keeps an absent value apart from an explicit
     * 0; attack_speed below works the same way.
     */
    @SerializedName("attack_damage") public float attackDamage = -1;
    @SerializedName("attack_speed") public float attackSpeed = -1;
    @SerializedName("attack_animation") public String attackAnimation;
    @SerializedName("defend_animation") public String defendAnimation;
    @SerializedName("defend_particle") public String defendParticle;
    /**
     * A double, unlike the float fields around it, and 0 seconds when omitted.
     */
    @SerializedName("defend_texture_start_seconds") public double defendTextureStartSeconds;
    @SerializedName("projectile_model") public String projectileModel;
    /**
     * The projectile defaults apply only when the key is absent: damage 4, speed 1.5 and scale 1.
     * An explicit JSON value, even 0, replaces them.
     */
    @SerializedName("projectile_damage") public float projectileDamage = 4;
    @SerializedName("projectile_speed") public float projectileSpeed = 1.5f;
    @SerializedName("projectile_scale") public float projectileScale = 1;
    @SerializedName("projectile_glowmask") public boolean projectileGlowmask;
    @SerializedName("fire_animation") public String fireAnimation;
    /**
     * The default of 10 ticks is half a second at the normal 20 ticks per second.
     */
    @SerializedName("fire_cooldown_ticks") public int fireCooldownTicks = 10; // ticks to wait between projectile shots
    @SerializedName("consumes_arrows") public boolean consumesArrows;
    @SerializedName("attack_effect_model") public String attackEffectModel;
    @SerializedName("attack_effect_animation") public String attackEffectAnimation;
    /**
     * Defaults to 40 ticks, which is two seconds at 20 ticks per second.
     */
    @SerializedName("attack_effect_duration_ticks") public int attackEffectDurationTicks = 40;
    @SerializedName("attack_effect_glowmask") public boolean attackEffectGlowmask;
    public boolean mace;
    public boolean shield;
    @SerializedName("block_item_frame") public boolean blockItemFrame;
    /**
     * Starts true, so the flag is set unless the JSON explicitly gives hide_from_itemviewers as
     * false.
     */
    @SerializedName("hide_from_itemviewers") public boolean hideFromItemViewers = true;
    @SerializedName("use_action") public String useAction;
    public String slot;              // armor slot: head/chest/legs/feet
    public int armor;                // armor points
    public float toughness;
    public float knockbackResistance;
    /**
     * Null when the key is omitted. Inside it, each slot is a boxed Integer, so an omitted slot is
     * null rather than 0.
     */
    @SerializedName("armor_by_slot") public ArmorBySlot armorBySlot; // per-slot armor override
    public boolean glowmask;
    public String model;
    /**
     * The object is null when bones is absent, and each bone name is null unless given.
     */
    public Bones bones;              // bone-name overrides
    @SerializedName("render_sides") public String renderSides;
    @SerializedName("idle_animation") public String idleAnimation;
    /**
     * Read independently of idle_animation. A definition may carry either, both or neither, and
     * nothing in this class picks between them.
     */
    @SerializedName("idle_animations") public String[] idleAnimations;
    /**
     * 100 ticks by default, which is five seconds at 20 ticks per second; the transition below
     * defaults to 6 ticks.
     */
    @SerializedName("idle_animation_interval_ticks") public int idleAnimationIntervalTicks = 100;
    @SerializedName("idle_transition_ticks") public int idleTransitionTicks = 6;
    @SerializedName("flying_animation") public String flyingAnimation;
    @SerializedName("elytra_animation") public String elytraAnimation;
    @SerializedName("glide_animation") public String glideAnimation;
    /**
     * Unlike idle_transition_ticks, this field has no initializer, so an omitted key means 0.
     */
    @SerializedName("action_transition_ticks") public int actionTransitionTicks;
    @SerializedName("sneak_animation") public String sneakAnimation; // optional animation while sneaking
    @SerializedName("sneak_walk_animation") public String sneakWalkAnimation; // optional animation while sneaking and moving
    @SerializedName("walk_animation") public String walkAnimation; // optional animation while walking
    @SerializedName("run_animation") public String runAnimation; // optional animation while running
    @SerializedName("action_animation") public String actionAnimation;
    @SerializedName("action_animations") public String[] actionAnimations;
    @SerializedName("animation_textures") public Map<String, String> animationTextures; // texture overrides by animation key
    /**
     * Null when omitted; this class enforces no length tie to action_animations.
     */
    @SerializedName("action_lock_ticks") public int[] actionLockTicks;
    @SerializedName("weapon_action_animation") public String weaponActionAnimation;
    @SerializedName("weapon_action_animations") public String[] weaponActionAnimations;
    @SerializedName("reveal_on_attack") public boolean revealOnAttack;
    @SerializedName("attack_reveal_animation") public String attackRevealAnimation;
    /**
     * Stays -1 when durability is omitted, which keeps it apart from an explicit 0.
     */
    public int durability = -1;
    @SerializedName("durability_material") public String durabilityMaterial;
    @SerializedName("durability_by_slot") public DurabilityBySlot durabilityBySlot; // per-slot override, same shape as armor_by_slot
    /**
     * Defaults to 64 only when the key is absent.
     */
    @SerializedName("max_stack_size") public int maxStackSize = 64;
    @SerializedName("requires_pebbles_key") public boolean requiresPebblesKey;
    @SerializedName("trigger_on_step") public boolean triggerOnStep;
    @SerializedName("icon_3d") public boolean icon3d;
    @SerializedName("render_offset") public float[] renderOffset;    // [x,y,z]
    /**
     * Nested arrays such as this one are null when omitted. Each inner array's length is whatever
     * the JSON gives, because nothing here checks it.
     */
    @SerializedName("sleep_points") public float[][] sleepPoints;
    @SerializedName("bed_width") public int bedWidth;
    @SerializedName("bed_length") public int bedLength;
    // Per-context offset override, same shape as render_offset.
    @SerializedName("render_offset_wall") public float[] renderOffsetWall;
    @SerializedName("render_offset_roof") public float[] renderOffsetRoof;
    @SerializedName("seat_height") public float seatHeight;
    @SerializedName("collision_box") public float[] collisionBox;
    @SerializedName("collision_boxes") public float[][] collisionBoxes;
    @SerializedName("block_cells") public int[][] blockCells;
    @SerializedName("block_outline") public float[][] blockOutline;
    @SerializedName("block_boxes") public float[][] blockBoxes;
    @SerializedName("block_seats") public float[][] blockSeats;
    @SerializedName("seat_px") public float[] seatPx;
    @SerializedName("wall_mounted") public boolean wallMounted;
    public boolean stackable;
    @SerializedName("click_command") public String clickCommand;     // command run when the piece is clicked
    @SerializedName("close_animation") public String closeAnimation;
    @SerializedName("floor_cover") public boolean floorCover;
    @SerializedName("on_water") public boolean onWater;
    public boolean bedrock;
    @SerializedName("block_displays") public float[][] blockDisplays;
    @SerializedName("render_shift") public float[] renderShift; // extra [x,y,z] shift
    @SerializedName("block_scale") public float blockScale;
    @SerializedName("frame_only") public boolean frameOnly;
    @SerializedName("mount_any_face") public boolean mountAnyFace;
    @SerializedName("display_size") public float displaySize;
    @SerializedName("single_cell") public boolean singleCell;
    @SerializedName("stack_height") public float stackHeight;
    @SerializedName("storage_rows") public int storageRows;
    public float[][] seats;
    @SerializedName("seat_drop") public float seatDrop;
    public boolean placeable;
    @SerializedName("head_with_chest") public boolean headWithChest;
    @SerializedName("no_leggings") public boolean noLeggings;
    @SerializedName("no_boots") public boolean noBoots;
    @SerializedName("hide_player_body") public boolean hidePlayerBody;
    @SerializedName("hide_player_head") public boolean hidePlayerHead;
    @SerializedName("action_sound") public String actionSound;
    /**
     * Volume is 1 when omitted, while the range, full range and cooldown below start at 0.
     */
    @SerializedName("audio_volume") public float audioVolume = 1;
    @SerializedName("audio_range") public float audioRange;
    @SerializedName("audio_full_range") public float audioFullRange;
    @SerializedName("audio_cooldown_ticks") public int audioCooldownTicks;
    @SerializedName("anti_cap") public String antiCap;
    @SerializedName("armor_bag") public boolean armorBag;
    @SerializedName("hide_player_alone") public boolean hidePlayerAlone;
    @SerializedName("track_player_pose") public boolean trackPlayerPose;
    public boolean elytra;
    @SerializedName("elytra_free_gliding") public boolean elytraFreeGliding;
    @SerializedName("water_walking") public boolean waterWalking;
    @SerializedName("speed_trail") public boolean speedTrail;
    @SerializedName("speed_trail_color") public String speedTrailColor;
    /**
     * glide_open_step and fly_open_step below both stay -1 when their keys are omitted.
     */
    @SerializedName("glide_open_step") public int glideOpenStep = -1;
    @SerializedName("flying_animation_overlay") public boolean flyingAnimationOverlay;
    @SerializedName("fly_open_step") public int flyOpenStep = -1;

    /**
     * head and body are read from keys with the same names; the other bones map from snake_case
     * keys.
     */
    public static class Bones { // nested object (bones)
        public String head, body;
        @SerializedName("right_arm") public String rightArm;
        @SerializedName("left_arm") public String leftArm;
        @SerializedName("right_leg") public String rightLeg;
        @SerializedName("left_leg") public String leftLeg;
        @SerializedName("right_boot") public String rightBoot;
        @SerializedName("left_boot") public String leftBoot;
    }

    /**
     * Boxed Integer fields let an omitted slot stay null, distinct from an explicit 0; ArmorBySlot
     * below has the same shape.
     */
    public static class DurabilityBySlot { // nested object (durability_by_slot)
        public Integer head, chest, legs, feet;
    }

    public static class ArmorBySlot { // nested object (armor_by_slot)
        public Integer head, chest, legs, feet;
    }
}
