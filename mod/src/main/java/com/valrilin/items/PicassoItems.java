/*
 * Entry point of the mod: onInitialize registers every payload type first, then entity and menu
 * types, then loads the bundled item definitions, and only after that the handlers, tickers,
 * commands and receivers that act on the registered items. Each definition file in the mod's
 * folder is decrypted with CryptoUtil, parsed by Gson into an ItemDefinition and handed to
 * registerDefinition, which picks a helper by its type. The helpers register items, blocks and
 * block entity types under the picasso namespace and share applyDefinition for settings,
 * animations for animation lists and offset for three-value offsets. Every item then gets its
 * per-id handlers through registerItemHooks.
 */
package com.valrilin.items;

import com.google.gson.Gson;
import com.valrilin.javaitems.DecorationRegistry;
import com.valrilin.javaitems.FurnitureRegistrar;
import com.valrilin.javaitems.ModEntities;
import com.valrilin.javaitems.ScreenHandlers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import javax.crypto.spec.SecretKeySpec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicassoItems implements ModInitializer {
    /**
     * Shared logger named picasso; other classes such as JewelManager log through it too.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("picasso");

    /** Folder of the mod holding the item definitions, one encrypted JSON file per item. */
    private static final String ITEMS_DIR = "picasso_items_encrypted";
    /**
     * Only files ending in this suffix are read; anything else in the folder is skipped.
     */
    private static final String ITEMS_SUFFIX = ".json.enc";
    private static final Gson GSON = new Gson();

    @Override
    public void onInitialize() {
        // Payload types of both directions, before any receiver is registered.
        HandshakePayloads.register();
        ClientInfoExchange.register();
        WheelPackets.register();
        ActionButtonNetworking.registerPackets();
        ActionPackets.register();
        BackpackNetworking.register();
        CosmeticActionHandler.register();
        CosmeticActionPackets.register();
        EffectTogglePackets.register();
        BlockEntitySync.registerPayloads();
        ItemSync.register();
        // Entity and menu types register when their holder class loads, so load them here.
        ModEntities.init();
        ModEntities.register();
        DecorationEntities.register();
        EffectEntities.register();
        ProjectileEntities.init();
        ScreenHandlers.init();
        // Definitions load after the entity and menu types exist and before the item groups
        // register; each helper adds its item to PicassoItemGroups as it registers it.
        loadItemDefinitions();
        PicassoItemGroups.registerGroups();
        EncryptedResourcePack.register();
        // Animated blocks and crates play their action before other use handlers.
        PicassoGeckoBlock.registerInteractionHook();
        ProtectedItemHandler.registerCallback();
        ArmorCategories.register();
        FlyingSync.register();
        FlyingArmorTicker.register();
        GlideArmorTicker.register();
        ArmorAnimationRefresher.registerTicker();
        AttackReveals.register();
        WeaponActionNetworking.register();
        CosmeticAnimationTimer.register();
        ItemCommands.registerCommands();
        RedisBridge.start();
        BlockEntitySync.registerReceivers();
        HybridRegistrySync.requestOutdatedModel();
        // Marks the hybrid entries once every item, block and block entity type is registered
        // (definitions registered after this method included), before any player joins.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> HybridRegistrySync.registerServerEntries());
        LOGGER.info("Picasso initialized");
    }

    /** Reads every item definition of the mod and registers what it names. */
    static void loadItemDefinitions() {
        // The folder is looked up inside the mod container with id picasso; without that container
        // or folder, nothing is registered and the method only warns.
        Optional<Path> root = FabricLoader.getInstance().getModContainer("picasso")
                .flatMap(mod -> mod.findPath(ITEMS_DIR));
        if (root.isEmpty()) {
            LOGGER.warn("No bundled {} folder: no item definitions", ITEMS_DIR);
            return;
        }
        // The key is derived once, before the walk, and reused for every file, since each
        // derivation runs the full PBKDF2 iteration count.
        SecretKeySpec key = CryptoUtil.deriveKey(CryptoUtil.EMBEDDED_TOKEN);
        try (Stream<Path> files = Files.walk(root.get())) {
            // Files.walk also descends into subfolders; sorting the paths makes the registration
            // order the same on every start, and try-with-resources closes the stream.
            files.filter(file -> Files.isRegularFile(file) && file.toString().endsWith(ITEMS_SUFFIX))
                    .sorted().forEach(file -> {
                // The relative path serves only the log messages; backslashes become slashes so
                // the text reads the same on every platform.
                String relative = root.get().relativize(file).toString().replace('\\', '/');
                try {
                    byte[] json = CryptoUtil.decrypt(Files.readAllBytes(file), key);
                    registerDefinition(GSON.fromJson(new String(json, StandardCharsets.UTF_8), ItemDefinition.class));
                } catch (IOException e) {
                    // A read failure of one file is logged and the walk goes on with the next
                    // file.
                    LOGGER.error("Could not read item definition {}", relative, e);
                } catch (GeneralSecurityException e) {
                    // Each definition that cannot be decoded is skipped; the others still load.
                    LOGGER.error("Could not decrypt item definition {}: {}", relative, e.getMessage());
                }
            });
        } catch (IOException e) {
            // Reached when the folder itself cannot be listed; definitions registered before the
            // failure stay registered.
            LOGGER.error("Could not list bundled item definitions", e);
        }
    }

    /**
     * Registers the items, blocks and block entity types of one definition, by its type:
     * geckolib_armor_set, geckolib_weapon, decor_block, java_decoration, java_item (a shield, or a
     * plain named item when shield is false), geckolib_bed and geckolib_block (an animated block).
     */
    public static void registerDefinition(ItemDefinition def) {
        // A null type becomes the empty string, which matches no case and lands in the default
        // branch.
        switch (def.type == null ? "" : def.type) {
            case "geckolib_armor_set" -> registerArmorSet(def);
            case "geckolib_weapon" -> registerWeapon(def);
            case "decor_block" -> FurnitureRegistrar.registerFurniture(def);
            case "java_decoration" -> DecorationRegistry.registerDecoration(def);
            case "java_item" -> DecorationRegistry.registerSimpleItem(def);
            case "geckolib_bed" -> registerBed(def);
            case "geckolib_block" -> registerGeckoBlock(def);
            default -> {
                LOGGER.warn("Item definition {} has unknown type '{}'", def.id, def.type);
                // Returning here skips the outside model and the hooks, so an unknown type
                // registers nothing at all.
                return;
            }
        }
        // Runs for every known type, armor sets included.
        OutsideRenderRegistry.registerOutsideModel(def);
        // An armor set hooks each of its pieces; every other type has the one id.
        if (!"geckolib_armor_set".equals(def.type)) {
            // The id is picasso:<id>; armor pieces carry suffixed ids and get their hooks in
            // registerArmorPiece instead.
            registerItemHooks(class_2960.method_60655("picasso", def.id), def);
        }
    }

    /** The item settings that every definition implies. */
    public static class_1792.class_1793 applyDefinition(class_1792.class_1793 settings, ItemDefinition def) {
        // durability is -1 when omitted; 0 or less leaves the item without durability.
        if (def.durability > 0) {
            // For example durability 250 gives the item 250 uses, while the omitted value of -1
            // leaves the settings unchanged.
            settings = settings.method_7895(def.durability);
        }
        return settings;
    }

    /**
     * Attaches the per-id handlers: cap item, frame protection when block_item_frame is set, the
     * storage action, the sound and, for an armor bag, BattleChecks.
     */
    private static void registerItemHooks(class_2960 id, ItemDefinition def) {
        AntiBottleCapHandler.registerCapItem(id, def);
        if (def.blockItemFrame) {
            ProtectedItemHandler.addProtectedItem(id);
        }
        OpenStorageItems.registerAction(id, def.useAction);
        ActionPackets.registerSound(id, def);
        if (def.armorBag) {
            BattleChecks.addBagItem(id);
        }
    }

    private static void registerArmorSet(ItemDefinition def) {
        // A null tier is allowed; each piece then receives 0 as its tier durability and falls back
        // further.
        ArmorTier tier = ArmorTier.fromName(def.durabilityMaterial);
        // Missing per-slot tables become empty holders, so the per-slot values read below need no
        // null check on the holder.
        ItemDefinition.ArmorBySlot armor = def.armorBySlot != null ? def.armorBySlot : new ItemDefinition.ArmorBySlot();
        ItemDefinition.DurabilityBySlot durability = def.durabilityBySlot != null
                ? def.durabilityBySlot : new ItemDefinition.DurabilityBySlot();
        // head_with_chest draws the head with the chestplate, so the set has no helmet.
        if (!def.headWithChest) {
            // With id knight this registers picasso:knight_helmet, and the later calls
            // picasso:knight_chestplate, _leggings and _boots.
            registerArmorPiece(def, class_1738.class_8051.field_41934, "_helmet", armor.head, durability.head,
                    tier != null ? tier.helmetDurability : 0);
        }
        // The chestplate has no flag to leave it out, so every armor set registers one.
        registerArmorPiece(def, class_1738.class_8051.field_41935, "_chestplate", armor.chest, durability.chest,
                tier != null ? tier.chestplateDurability : 0);
        if (!def.noLeggings) {
            registerArmorPiece(def, class_1738.class_8051.field_41936, "_leggings", armor.legs, durability.legs,
                    tier != null ? tier.leggingsDurability : 0);
        }
        if (!def.noBoots) {
            registerArmorPiece(def, class_1738.class_8051.field_41937, "_boots", armor.feet, durability.feet,
                    tier != null ? tier.bootsDurability : 0);
        }
    }

    private static void registerArmorPiece(ItemDefinition def, class_1738.class_8051 slot, String suffix,
                                           Integer slotArmor, Integer slotDurability, int tierDurability) {
        class_2960 id = class_2960.method_60655("picasso", def.id + suffix);
        // Armor pieces stack to one; applyDefinition may set durability here, which the line below
        // overrides when the piece resolves its own value.
        class_1792.class_1793 settings = applyDefinition(new class_1792.class_1793().method_7889(1), def);
        // durability_by_slot comes first, then the durability_material tier, then durability.
        int durability = slotDurability != null ? slotDurability : tierDurability > 0 ? tierDurability : def.durability;
        if (durability > 0) {
            settings = settings.method_7895(durability);
        }
        ItemDefinition.Bones bones = def.bones;
        // Without bone names the default bones are used and every bone shows in every slot.
        PicassoGeoArmorRenderer.BoneNames boneNames = bones == null ? PicassoGeoArmorRenderer.BoneNames.DEFAULT
                : new PicassoGeoArmorRenderer.BoneNames(bones.head, bones.body, bones.rightArm, bones.leftArm,
                        bones.rightLeg, bones.leftLeg, bones.rightBoot, bones.leftBoot);
        // The model lives at picasso:armor/<model or id>; a null per-slot armor falls back to
        // def.armor, and bones == null is passed on alongside the default bone names.
        PicassoGeckoArmorItem item = new PicassoGeckoArmorItem(
                class_2960.method_60655("picasso", "armor/" + (def.model != null ? def.model : def.id)),
                boneNames, slot, durability, slotArmor != null ? slotArmor : def.armor, def.toughness, def.name,
                def.idleAnimation, def.flyingAnimation, def.glideAnimation, def.elytraAnimation,
                def.walkAnimation, def.runAnimation, animations(def.actionAnimations, def.actionAnimation),
                def.animationTextures, def.actionLockTicks, def.weaponActionAnimation, bones == null,
                def.glowmask, def.hidePlayerBody, def.hidePlayerHead, def.headWithChest, def.elytra,
                def.glideOpenStep, def.elytraFreeGliding, def.waterWalking, def.flyingAnimationOverlay,
                def.flyOpenStep, animations(def.weaponActionAnimations, null), def.hidePlayerAlone,
                def.trackPlayerPose, def.attackAnimation, def.sneakAnimation, def.sneakWalkAnimation,
                def.actionTransitionTicks, settings);
        // The piece is registered, added to the item group and hooked under its own suffixed id.
        class_2378.method_10230(class_7923.field_41178, id, item);
        PicassoItemGroups.addItem(item);
        registerItemHooks(id, def);
    }

    private static void registerWeapon(ItemDefinition def) {
        class_2960 id = class_2960.method_60655("picasso", def.id);
        WeaponClass weaponClass = WeaponClass.fromName(def.weaponClass);
        // attack_damage and attack_speed below 0 (omitted) follow the weapon class.
        float damage = def.attackDamage >= 0 ? def.attackDamage : weaponClass.attackDamage;
        float speed = def.attackSpeed >= 0 ? def.attackSpeed : weaponClass.attackSpeed;
        // The weapon class durability is set first, so a positive def.durability applied by
        // applyDefinition replaces it.
        class_1792.class_1793 settings = applyDefinition(new class_1792.class_1793()
                .method_7895(weaponClass.durability)
                .method_57348(PicassoGeckoWeaponItem.attributeModifiers(id, damage, speed)), def);
        // Wall and roof offsets fall back to render_offset.
        float[] floor = offset(def.renderOffset);
        // For example render_offset [0, 1, 0] with no render_offset_wall gives the wall the same
        // [0, 1, 0].
        float[] wall = offset(def.renderOffsetWall != null ? def.renderOffsetWall : def.renderOffset);
        float[] roof = offset(def.renderOffsetRoof != null ? def.renderOffsetRoof : def.renderOffset);
        PicassoGeckoWeaponItem item = new PicassoGeckoWeaponItem(
                class_2960.method_60655("picasso", def.model != null ? def.model : def.id), def.name,
                def.idleAnimation, def.idleAnimations, def.idleAnimationIntervalTicks, def.idleTransitionTicks,
                def.attackAnimation, def.defendAnimation, def.defendParticle, def.fireAnimation,
                animations(def.actionAnimations, def.actionAnimation), def.revealOnAttack,
                def.attackRevealAnimation, def.attackEffectModel, def.attackEffectAnimation,
                def.attackEffectDurationTicks, def.attackEffectGlowmask, def.projectileModel,
                def.projectileDamage, def.projectileSpeed, def.projectileScale, def.projectileGlowmask,
                def.fireCooldownTicks, def.consumesArrows, def.glowmask, def.mace, def.shield, weaponClass,
                def.placeable, floor[0], floor[1], floor[2], wall[0], wall[1], wall[2], roof[0], roof[1], roof[2],
                settings);
        // The defend texture start is set after construction, before the item is registered.
        item.setDefendTextureStartSeconds(def.defendTextureStartSeconds);
        class_2378.method_10230(class_7923.field_41178, id, item);
        PicassoItemGroups.addItem(item);
    }

    private static void registerBed(ItemDefinition def) {
        class_2960 id = class_2960.method_60655("picasso", def.id);
        float[] offset = offset(def.renderOffset);
        class_4970.class_2251 settings = class_4970.class_2251.method_9637()
                .method_9632(0.2f).method_9626(class_2498.field_11547).method_22488();
        HybridBedBlock bed = new HybridBedBlock(class_2960.method_60655("picasso", def.model != null ? def.model : def.id),
                offset[0], offset[1], offset[2], settings);
        class_2378.method_10230(class_7923.field_41175, id, bed);
        // Rows beyond head and foot are filled with the bed's part block.
        HybridMultiBlock multiBlock = null;
        // Only lengths above 2 register the extra picasso:<id>_part block; otherwise configure
        // receives null.
        if (def.bedLength > 2) {
            multiBlock = new HybridMultiBlock(bed, settings);
            class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("picasso", def.id + "_part"), multiBlock);
        }
        bed.configure(def.bedWidth, def.bedLength, multiBlock);
        bed.setSeatOffsets(def.sleepPoints);
        // A max_stack_size of 0 or less (omitted) means 64.
        registerBlockItem(id, bed, new PicassoHybridBlockItem(bed, applyDefinition(
                new class_1792.class_1793().method_7889(def.maxStackSize <= 0 ? 64 : def.maxStackSize), def)));
        // The factory reads the field when an entity is made, after it is assigned below.
        class_2591<PicassoGeckoBlockEntity> type = FabricBlockEntityTypeBuilder
                .create((pos, state) -> new PicassoGeckoBlockEntity(bed.blockEntityType, pos, state), bed)
                .build();
        class_2378.method_10230(class_7923.field_41181, id, type);
        // Registering the type first and assigning it afterwards is what the factory lambda relies
        // on, since it reads this field only when an entity is created.
        bed.blockEntityType = type;
    }

    private static void registerGeckoBlock(ItemDefinition def) {
        class_2960 id = class_2960.method_60655("picasso", def.id);
        class_2960 assetPath = class_2960.method_60655("picasso", def.model != null ? def.model : def.id);
        float[] offset = offset(def.renderOffset);
        // The idle and action animations given here are what PicassoGeckoBlockEntity reads to
        // build its idle and action controllers.
        PicassoGeckoBlock block = new PicassoGeckoBlock(assetPath, def.idleAnimation, def.actionAnimation,
                def.requiresPebblesKey, def.triggerOnStep, offset[0], offset[1], offset[2],
                class_4970.class_2251.method_9637().method_9632(1.0f).method_9626(class_2498.field_11547).method_22488());
        class_2378.method_10230(class_7923.field_41175, id, block);
        registerBlockItem(id, block, new PicassoGeckoBlockItem(block, assetPath, offset[0], offset[1], offset[2],
                applyDefinition(new class_1792.class_1793().method_7889(def.maxStackSize <= 0 ? 64 : def.maxStackSize), def)));
        // Same pattern as beds: the factory reads block.blockEntityType, which is assigned right
        // after registration.
        class_2591<PicassoGeckoBlockEntity> type = FabricBlockEntityTypeBuilder
                .create((pos, state) -> new PicassoGeckoBlockEntity(block.blockEntityType, pos, state), block)
                .build();
        class_2378.method_10230(class_7923.field_41181, id, type);
        block.blockEntityType = type;
    }

    /**
     * Registers the item, links it to its block in the vanilla block-to-item map field_8003 and
     * adds it to the decoration group.
     */
    private static void registerBlockItem(class_2960 id, class_2248 block, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, id, item);
        class_1792.field_8003.put(block, item);
        PicassoItemGroups.addDecorationItem(item);
    }

    /** The list form of an animation key, or its single form as a list of one. */
    private static List<String> animations(String[] list, String single) {
        // When both forms are set the list wins; Arrays.asList gives a fixed-size view over the
        // array.
        if (list != null) {
            return Arrays.asList(list);
        }
        // For example a null list with single attack gives [attack]; with both null the result is
        // an empty list.
        return single != null ? List.of(single) : List.of();
    }

    /** An [x, y, z] offset; missing values are 0. */
    private static float[] offset(float[] values) {
        float[] xyz = new float[3];
        // For example [0.5] becomes [0.5, 0, 0], values past the third are ignored and a null
        // array gives all zeros.
        for (int i = 0; values != null && i < Math.min(3, values.length); i++) {
            xyz[i] = values[i];
        }
        return xyz;
    }
}
