/*
 * Armor categories and the effects they switch on. The server reads config/picasso/armor_categories.json
 * (created from the bundled default when missing): each category lists the item ids it holds ("picasso:x_*"
 * matches by prefix), an XP boost in percent, whether its pieces carry the Pokémon detector, its tooltip lines
 * and its per-slot description. The tooltip JSON (with the item patterns, so the client can answer categoriesOf)
 * is sent to each player on their first server tick and again after a reload. Water walking comes from the worn
 * pieces' water_walking flag, and one per-player toggle (the effect key) switches the effects off on both sides.
 */
package com.valrilin.items;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class ArmorCategories {
	private static final Gson GSON = new Gson();
	private static final Path CONFIG_FILE = FabricLoader.getInstance()
			.getConfigDir().resolve("picasso").resolve("armor_categories.json");
	private static final String DEFAULT_RESOURCE = "/picasso_armor_categories_default.json";
	/** The detector looks around each player with it every 40 ticks and lights what it finds for 60 ticks. */
	private static final int DETECTOR_INTERVAL_TICKS = 40;
	private static final int DETECTOR_GLOW_TICKS = 60;
	private static final double DETECTOR_RADIUS = 32.0;
	private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174,
			class_1304.field_6172, class_1304.field_6166};

	/** category -> item id patterns; filled from the config on the server and from the sync on the client. */
	private static volatile Map<String, List<String>> categoryItems = null;
	private static volatile Map<String, Category> categories = Map.of();
	/** Players whose effects (water walking, detector) are switched off by the effect key. */
	private static final Set<UUID> effectsDisabled = ConcurrentHashMap.newKeySet();
	/** Players that already got the tooltip JSON since the last reload. */
	private static final Set<UUID> synced = ConcurrentHashMap.newKeySet();

	private ArmorCategories() {
	}

	/** One category as written in armor_categories.json. */
	public static final class Category {
		public List<String> items = List.of();
		@SerializedName("xp_boost") public int xpBoost;
		public boolean pokeglow;
		public List<List<TooltipData.TooltipLine>> tooltip;
		public TooltipData.Description description;
	}

	private static final class Config {
		Map<String, Category> categories = new LinkedHashMap<>();
	}

	public static void register() {
		PayloadTypeRegistry.playS2C().register(ArmorTooltipPackets.Payload.ID, ArmorTooltipPackets.Payload.CODEC);
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				if (synced.add(player.method_5667())) {
					sendTooltips(player);
				}
			}
		});
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
				synced.remove(handler.method_32311().method_5667()));
		TimedEffectPackets.register();
		ServerTickEvents.END_SERVER_TICK.register(ArmorCategories::detectPokemon);
	}

	// ── categories and tooltips ──────────────────────────────────────────────

	public static Iterable<String> categoriesOf(class_1799 stack) {
		if (stack.method_7960()) return List.of();
		Map<String, List<String>> current = categoryItems;
		if (current == null) {
			load();
			current = categoryItems;
		}
		String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
		List<String> result = new ArrayList<>();
		for (Map.Entry<String, List<String>> entry : current.entrySet()) {
			for (String pattern : entry.getValue()) {
				if (pattern.endsWith("*") ? id.startsWith(pattern.substring(0, pattern.length() - 1)) : id.equals(pattern)) {
					result.add(entry.getKey());
					break;
				}
			}
		}
		return result;
	}

	/** The client's copy of the category patterns, from the tooltip sync. */
	static void setCategoryItems(Map<String, List<String>> items) {
		categoryItems = items != null ? items : Map.of();
	}

	private static void sendTooltips(class_3222 player) {
		if (categoryItems == null) load();
		ArmorTooltipPackets.Sync sync = new ArmorTooltipPackets.Sync();
		for (Map.Entry<String, Category> entry : categories.entrySet()) {
			Category category = entry.getValue();
			sync.categories.put(entry.getKey(), category.items);
			if (category.tooltip != null) sync.armorTooltips.put(entry.getKey(), category.tooltip);
			if (category.description != null) sync.itemDescriptions.put(entry.getKey(), category.description);
		}
		ServerPlayNetworking.send(player, new ArmorTooltipPackets.Payload(GSON.toJson(sync)));
	}

	// ── reload (/picasso armor reload) ───────────────────────────────────────

	/** Re-reads armor_categories.json, reports to the source and resends the tooltips; returns the count or -1. */
	public static int reload(class_2168 source) {
		int count = load();
		source.method_9226(() -> class_2561.method_43470(count < 0
				? "Não foi possível ler armor_categories.json (veja o log do servidor)."
				: "Armaduras recarregadas: " + count + " categorias."), true);
		return count;
	}

	public static int reloadDetector(class_2168 source) {
		return reload(source);
	}

	private static synchronized int load() {
		try {
			if (!Files.exists(CONFIG_FILE)) {
				Files.createDirectories(CONFIG_FILE.getParent());
				try (InputStream resource = ArmorCategories.class.getResourceAsStream(DEFAULT_RESOURCE)) {
					if (resource != null) {
						Files.copy(resource, CONFIG_FILE);
					} else {
						Files.writeString(CONFIG_FILE, "{\"categories\": {}}\n");
					}
				}
				PicassoItems.LOGGER.info("Created default armor categories at {}", CONFIG_FILE);
			}
			Config config;
			try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
				config = GSON.fromJson(reader, Config.class);
			}
			Map<String, Category> loaded = new LinkedHashMap<>();
			Map<String, List<String>> items = new LinkedHashMap<>();
			if (config != null && config.categories != null) {
				config.categories.forEach((name, category) -> {
					if (name.startsWith("_") || category == null) return;
					if (category.items == null) category.items = List.of();
					loaded.put(name, category);
					items.put(name, category.items);
				});
			}
			categories = loaded;
			categoryItems = items;
			synced.clear();
			PicassoItems.LOGGER.info("Loaded {} armor categories from {}", loaded.size(), CONFIG_FILE);
			return loaded.size();
		} catch (IOException | RuntimeException e) {
			PicassoItems.LOGGER.error("Could not read {}", CONFIG_FILE, e);
			if (categoryItems == null) categoryItems = Map.of();
			return -1;
		}
	}

	// ── effect toggle (effect key) ───────────────────────────────────────────

	/** Stores the player's effect state: true means the effects are on. */
	public static void setEffectState(UUID player, boolean enabled) {
		if (enabled) {
			effectsDisabled.remove(player);
		} else {
			effectsDisabled.add(player);
		}
	}

	public static void applyEffect(UUID player, boolean enabled) {
		setEffectState(player, enabled);
	}

	/** Flips the player's effect state on this side and returns the new state (true = on). */
	public static boolean toggleEffectState(UUID player) {
		boolean enabled = effectsDisabled.contains(player);
		setEffectState(player, enabled);
		return enabled;
	}

	public static boolean isEffectEnabled(UUID player) {
		return !effectsDisabled.contains(player);
	}

	// ── water walking ────────────────────────────────────────────────────────

	public static boolean isWaterWalker(class_1309 entity) {
		for (class_1304 slot : ARMOR_SLOTS) {
			if (entity.method_6118(slot).method_7909() instanceof PicassoGeckoArmorItem armor && armor.isWaterWalking()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWaterWalkingDisabled(UUID player) {
		return effectsDisabled.contains(player);
	}

	// ── XP boost ─────────────────────────────────────────────────────────────

	/**
	 * Gains (positive amounts) grow by the highest xp_boost percent among the categories of the worn
	 * armor pieces, rounded: 10 XP with a 50% category gives 15. Losses and unboosted players keep the amount.
	 */
	public static int boostExperience(class_3222 player, int amount) {
		if (amount <= 0) return amount;
		int percent = 0;
		for (String name : wornCategories(player)) {
			Category category = categories.get(name);
			if (category != null) percent = Math.max(percent, category.xpBoost);
		}
		return percent <= 0 ? amount : Math.round(amount * (100 + percent) / 100f);
	}

	public static int applyBoost(class_3222 player, int amount) {
		return boostExperience(player, amount);
	}

	// ── Pokémon detector (/picasso pokeglow) ─────────────────────────────────

	/** Whether the player wears a piece of a pokeglow category and has not switched the effects off. */
	public static boolean isEnabled(class_3222 player) {
		if (effectsDisabled.contains(player.method_5667())) return false;
		for (String name : wornCategories(player)) {
			Category category = categories.get(name);
			if (category != null && category.pokeglow) return true;
		}
		return false;
	}

	public static boolean hasPokeglow(class_3222 player) {
		return isEnabled(player);
	}

	/** The detector's sender: each player with the detector on gets the Pokémon around it, which its client outlines. */
	private static void detectPokemon(MinecraftServer server) {
		if (server.method_3780() % DETECTOR_INTERVAL_TICKS != 0) return;
		for (class_3222 player : server.method_3760().method_14571()) {
			if (!isEnabled(player)) continue;
			List<Integer> ids = new ArrayList<>();
			for (PokemonEntity pokemon : player.method_51469().method_8390(PokemonEntity.class,
					player.method_5829().method_1014(DETECTOR_RADIUS), pokemon -> true)) {
				ids.add(pokemon.method_5628());
			}
			if (!ids.isEmpty()) TimedEffectPackets.send(player, ids, DETECTOR_GLOW_TICKS);
		}
	}

	private static Set<String> wornCategories(class_1309 entity) {
		if (categoryItems == null) load();
		Set<String> result = new LinkedHashSet<>();
		for (class_1304 slot : ARMOR_SLOTS) {
			for (String name : categoriesOf(entity.method_6118(slot))) {
				result.add(name);
			}
		}
		return result;
	}
}
