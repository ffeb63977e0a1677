/*
 * Lets configured items lower a Pokémon's IVs to zero when a player uses them on their own
 * Pokémon. registerCapItem records each item's mode, either all stats or one chosen stat. On its
 * first call it also registers a single UseEntityCallback listener in an early phase. In "all"
 * mode every IV is zeroed at once; otherwise a one-row menu lists the six stats, and clicking one
 * zeroes that stat, consumes one item unless field_7477 is set and closes the menu. Feedback is
 * sent through method_7353 in Portuguese.
 */
package com.valrilin.items;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class AntiBottleCapHandler {
	/**
	 * Maps an item id to true for "all" mode and false for choose-one mode; registering the same
	 * id again overwrites its mode.
	 */
	private static final Map<class_2960, Boolean> capModes = new HashMap<>();
	/**
	 * IV_STATS, STAT_LABELS, STAT_COLORS and STAT_ITEMS are parallel by index, and entry i is
	 * shown in menu slot i + 1.
	 */
	static final Stats[] IV_STATS = {
			Stats.HP,
			Stats.ATTACK,
			Stats.DEFENCE,
			Stats.SPECIAL_ATTACK,
			Stats.SPECIAL_DEFENCE,
			Stats.SPEED
	};
	static final String[] STAT_LABELS = {
			"PS",
			"Ataque",
			"Defesa",
			"Ataque Esp.",
			"Defesa Esp.",
			"Velocidade"
	};
	private static final class_124[] STAT_COLORS = {
			class_124.field_1061,
			class_124.field_1065,
			class_124.field_1054,
			class_124.field_1076,
			class_124.field_1060,
			class_124.field_1075
	};
	private static final class_1792[] STAT_ITEMS = {
			class_1802.field_8264,
			class_1802.field_8492,
			class_1802.field_8192,
			class_1802.field_8330,
			class_1802.field_8131,
			class_1802.field_8273
	};
	/**
	 * Guards the one-time listener registration; later calls only add to capModes.
	 */
	private static boolean callbackRegistered;

	private AntiBottleCapHandler() {
	}

	public static void registerCapItem(class_2960 itemId, ItemDefinition definition) {
		if (definition.antiCap == null || definition.antiCap.isBlank()) {
			return;
		}
		// Any non-blank value other than "all", compared ignoring case, selects the per-stat menu.
		capModes.put(itemId, definition.antiCap.equalsIgnoreCase("all"));
		if (callbackRegistered) {
			return;
		}

		callbackRegistered = true;
		// Runs before the listeners of the default phase
		class_2960 capsEarly = class_2960.method_60655("picasso", "anti_caps_early");
		// Ordering this phase before the default phase makes this listener run before listeners
		// registered in the default phase.
		UseEntityCallback.EVENT.addPhaseOrdering(capsEarly, Event.DEFAULT_PHASE);

		UseEntityCallback.EVENT.register(capsEarly, (player, world, hand, entity, hitResult) -> {
			if (hand != class_1268.field_5808 || !(entity instanceof PokemonEntity pokemonEntity)) {
				// Only interactions using hand field_5808 on a PokemonEntity are handled;
				// everything else returns field_5811 untouched.
				return class_1269.field_5811;
			}

			class_1799 stack = player.method_5998(hand);
			if (stack.method_7960() || !capModes.containsKey(class_7923.field_41178.method_10221(stack.method_7909()))) {
				return class_1269.field_5811;
			}

			// The IVs change only on the server side for a server player; on the other side a cap
			// item just yields field_5812.
			if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
				Boolean allStats = capModes.get(class_7923.field_41178.method_10221(stack.method_7909()));
				if (allStats == null) {
					return class_1269.field_5811;
				}
				Pokemon pokemon = pokemonEntity.getPokemon();
				// A Pokémon with no owner, or one owned by someone else, is refused and the item
				// is kept.
				if (pokemon.getOwnerUUID() == null || !pokemon.getOwnerUUID().equals(player.method_5667())) {
					sendActionMessage(serverPlayer, "Você só pode usar isso no seu próprio Pokémon.", class_124.field_1061);
					return class_1269.field_5812;
				}

				// The item is used up only if at least one IV was above 0.
				if (allStats) {
					if (resetIvs(pokemon, IV_STATS)) {
						consumeCap(serverPlayer, stack);
						sendActionMessage(serverPlayer, "Todos os IVs de " + pokemon.getDisplayName(false).getString() + " foram para 0.", class_124.field_1076);
					} else {
						sendActionMessage(serverPlayer, "Todos os IVs desse Pokémon já são 0.", class_124.field_1061);
					}
				} else {
					openStatMenu(serverPlayer, pokemonEntity, stack);
				}
			}
			return class_1269.field_5812;
		});
	}

	private static boolean resetIvs(Pokemon pokemon, Stats[] stats) {
		IVs ivs = pokemon.getIvs();
		boolean reduced = false;
		for (Stats stat : stats) {
			// The check reads the effective battle IV but the write goes to the hyper-trained IV
			// for every stat, so the result says whether any stat was non-zero before the call.
			if (ivs.getEffectiveBattleIV(stat) != 0) {
				reduced = true;
			}
			ivs.setHyperTrainedIV(stat, 0);
		}
		return reduced;
	}

	private static void consumeCap(class_3222 player, class_1799 stack) {
		if (!player.method_31549().field_7477) {
			stack.method_7934(1);
		}
	}

	private static void openStatMenu(class_3222 player, PokemonEntity pokemonEntity, class_1799 stack) {
		Pokemon pokemon = pokemonEntity.getPokemon();
		// Nine slots in one row: slot 0 and slots 7–8 stay empty, and slots 1–6 hold the stat
		// icons labelled with their current IVs, e.g. "Ataque (IV 31)".
		class_1277 inventory = new class_1277(9);
		for (int i = 0; i < IV_STATS.length; i++) {
			class_1799 display = new class_1799(STAT_ITEMS[i]);
			int currentValue = pokemon.getIvs().getEffectiveBattleIV(IV_STATS[i]);
			display.method_57379(class_9334.field_49631, class_2561.method_43470(STAT_LABELS[i] + " (IV " + currentValue + ")").method_27692(STAT_COLORS[i]).method_27694(style -> style.method_10978(false)));
			inventory.method_5447(i + 1, display);
		}

		// Kept so that a later click works only while the main hand still holds this item.
		class_1792 capItem = stack.method_7909();
		player.method_17355(new class_747((syncId, playerInventory, p) -> new class_1707(
				class_3917.field_18664,
				syncId,
				playerInventory,
				inventory,
				1
		) {
			@Override
			public boolean method_7597(class_1657 player) {
				// The menu stays open only while the Pokémon entity's method_5805 returns true.
				return pokemonEntity.method_5805();
			}

			@Override
			public class_1799 method_7601(class_1657 player, int slot) {
				return class_1799.field_8037;
			}

			@Override
			public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {
				// Clicks of type field_7796 are ignored entirely, with no default handling.
				if (actionType == class_1713.field_7796) {
					return;
				}
				if (slotId < 0 || slotId >= 9) {
					super.method_7593(slotId, button, actionType, player);
					return;
				}
				// Menu slots never get the default click handling, so no icon can be taken and
				// nothing put in; only slots 1 to IV_STATS.length select a stat.
				if (slotId == 0 || slotId > IV_STATS.length) {
					return;
				}
				// A click by a player for whom method_7325 is true, or whose main hand no longer
				// holds the cap item, changes nothing.
				if (!player.method_7325() && player.method_6047().method_31574(capItem)) {
					Stats selectedStat = IV_STATS[slotId - 1];
					if (pokemon.getIvs().getEffectiveBattleIV(selectedStat) == 0) {
						if (player instanceof class_3222 sp) {
							sendActionMessage(sp, "Esse IV já é 0.", class_124.field_1061);
						}
						return;
					}
					pokemon.getIvs().setHyperTrainedIV(selectedStat, 0);
					if (player instanceof class_3222 sp) {
						// The item consumed is whatever the main hand holds when the click happens,
						// which the check above keeps to capItem.
						consumeCap(sp, sp.method_6047());
						sendActionMessage(sp, "O IV de " + STAT_LABELS[slotId - 1] + " de " + pokemon.getDisplayName(false).getString() + " foi para 0.", class_124.field_1060);
						// Closing right after a change means one use zeroes at most one stat.
						sp.method_7346();
					}
				}
			}
		}, class_2561.method_43470("Anti Bottle Cap: escolha o status")));
	}

	private static void sendActionMessage(class_3222 player, String message, class_124 formatting) {
		player.method_7353(class_2561.method_43470(message).method_27692(formatting), true);
	}
}
