/*
 * Builds the Picasso command tree when Fabric's registration event fires. There are root shortcuts
 * and /picasso subcommands that swap the main-hand stack into an armor slot, tag a targeted box
 * with a crate name, reload armor, wearables and jewel data, report the Pokémon detector state and
 * set the cosmetic action interval. The slot commands share equipFromHand, which checks the
 * wearables list unless the target is the head. Most branches need op level 2 or a permission
 * node, and each handler returns 0 on refusal and sends its own error text.
 */
package com.valrilin.items;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7157;

/**
 * Registers Picasso commands.
 *
 * Commands:
 * - /peitoral, /perneira, /botas: equipam o item da mão principal no slot correspondente.
 * - /picasso hat (ops 2): equipa na cabeça o item na mão principal.
 * - /picasso bag (ops 2): avisa quando o chapéu na cabeça não possui bolsa de armaduras.
 * - /picasso chest, /picasso leg, /picasso boot: equipam o item da mão principal no slot correspondente.
 * - /picasso box setcrate <name> (ops 2): configura a caixa na mira para a crate informada.
 * - /picasso armor reload (ops 2): recarrega as armaduras.
 * - /picasso wearables reload (ops 2): recarrega a lista de itens vestíveis.
 * - /picasso jewels reload (ops 2): recarrega a lista de joias do Picasso.
 * - /picasso pokeglow: liga/desliga o detector de Pokémon.
 * - /picasso actionCosmeticAnimationTime MM:SS (ops 2): altera o intervalo em que a animação
 *   cosmética de ação é reproduzida.
 */
public class PicassoCommands {

	/** MM:SS — minutos podem ter vários dígitos (ex.: 180:00 = 3 horas); segundos 00-59. */
	private static final Pattern TIME_PATTERN = Pattern.compile("^(\\d+):([0-5]\\d)$");

	/**
	 * Register all Picasso commands.
	 */
	public static void register() {
		// Nothing is added to the dispatcher until the event fires, so register only needs to be
		// called once.
		CommandRegistrationCallback.EVENT.register(PicassoCommands::registerCommands);
	}

	/**
	 * Register all command structures with the dispatcher.
	 */
	private static void registerCommands(CommandDispatcher<class_2168> dispatcher,
			class_7157 registryAccess, class_2170.class_5364 environment) {

		// The root shortcuts use the same permission nodes as /picasso chest, leg and boot, so
		// granting one node allows both spellings.
		registerArmorCommand(dispatcher, "peitoral", "picasso.command.chest", class_1304.field_6174);
		registerArmorCommand(dispatcher, "perneira", "picasso.command.leg", class_1304.field_6172);
		registerArmorCommand(dispatcher, "botas", "picasso.command.boot", class_1304.field_6166);

		// Two gating styles are used: hat, bag, setcrate, the reloads and
		// actionCosmeticAnimationTime need method_9259(2), while chest, leg and boot go through
		// PermissionChecker with 2 passed as the level; pokeglow has no requirement.
		dispatcher.register(class_2170.method_9247("picasso")
				.then(class_2170.method_9247("hat").requires(source -> source.method_9259(2))
						.executes(PicassoCommands::hatCommand))
				.then(class_2170.method_9247("bag").requires(source -> source.method_9259(2))
						.executes(PicassoCommands::validateHatBag))
				.then(class_2170.method_9247("chest")
						.requires(source -> PermissionChecker.hasPermission(source, "picasso.command.chest", 2))
						.executes(context -> equipFromHand(context, class_1304.field_6174, true)))
				.then(class_2170.method_9247("leg")
						.requires(source -> PermissionChecker.hasPermission(source, "picasso.command.leg", 2))
						.executes(context -> equipFromHand(context, class_1304.field_6172, true)))
				.then(class_2170.method_9247("boot")
						.requires(source -> PermissionChecker.hasPermission(source, "picasso.command.boot", 2))
						.executes(context -> equipFromHand(context, class_1304.field_6166, true)))
				.then(class_2170.method_9247("box")
						.then(class_2170.method_9247("setcrate")
								.requires(source -> source.method_9259(2))
								.then(class_2170.method_9244("crate_name", StringArgumentType.greedyString())
										.executes(PicassoCommands::setCrateName))))
				.then(class_2170.method_9247("armor").then(class_2170.method_9247("reload").requires(source -> source.method_9259(2))
						.executes(PicassoCommands::reloadArmor)))
				.then(class_2170.method_9247("wearables").then(class_2170.method_9247("reload").requires(source -> source.method_9259(2))
						.executes(PicassoCommands::reloadWearables)))
				.then(class_2170.method_9247("jewels").then(class_2170.method_9247("reload").requires(source -> source.method_9259(2))
						.executes(context -> {
							// The reload count is also the command result, so a reload that finds
							// no jewels returns 0.
							int count = JewelManager.reload(context.getSource().method_9211());
							// The message reports the count and whether jewels are enabled after
							// the reload; like the other reloads it passes true as the flag, while
							// setcrate and pokeglow pass false.
							context.getSource().method_9226(
									() -> class_2561.method_43470("Joias recarregadas: " + count + " ("
											+ (JewelManager.isEnabled() ? "ligadas" : "DESLIGADAS") + ")."),
									true);
							return count;
						})))
				.then(class_2170.method_9247("pokeglow").executes(PicassoCommands::togglePokeglow))
				.then(class_2170.method_9247("actionCosmeticAnimationTime")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9244("time", StringArgumentType.greedyString())
								.executes(PicassoCommands::setActionTime))));
	}

	/**
	 * Registers a root command node (/peitoral, /perneira, /botas) that equips the held item directly.
	 */
	private static void registerArmorCommand(CommandDispatcher<class_2168> dispatcher, String name,
			String permission, class_1304 slot) {
		// The shortcut applies the wearables check, just like the /picasso forms.
		dispatcher.register(class_2170.method_9247(name)
				.requires(source -> PermissionChecker.hasPermission(source, permission, 2))
				.executes(context -> equipFromHand(context, slot, true)));
	}

	/**
	 * Warns the player when the worn hat does not provide an armor bag.
	 */
	private static int validateHatBag(CommandContext<class_2168> context) {
		class_3222 player = context.getSource().method_44023();
		// Without a player source, such as the console, the command returns 0 with no message.
		if (player == null) {
			return 0;
		}
		// Only the missing-bag case sends a message; a valid bag returns 1 silently.
		if (!BattleChecks.hasHatBag(player)) {
			context.getSource().method_9213(class_2561.method_43470(
					"Use um chapéu com bolsa de armaduras na cabeça (ex.: Boné do Samu)."));
			return 0;
		}
		return 1;
	}

	/**
	 * Equips the stack from the player's main hand onto the head slot.
	 */
	private static int hatCommand(CommandContext<class_2168> context) {
		// This passes checkWearable as false, so any held stack can go on the head, including an
		// empty hand.
		return equipFromHand(context, class_1304.field_6169, false);
	}

	/**
	 * Equips the stack from the player's main hand onto the given slot, swapping it
	 * with any armor already worn in that slot. When {@code checkWearable} is true,
	 * warns and stops if the held item is not in the wearables list.
	 */
	private static int equipFromHand(CommandContext<class_2168> context, class_1304 slot,
			boolean checkWearable) {
		class_3222 player = context.getSource().method_44023();
		// A non-player source does nothing and returns 0, the same value as a refused item; a swap
		// returns 1.
		if (player != null) {
			class_1799 held = player.method_5998(class_1268.field_5808);
			// The check runs on the held stack before anything moves, so a refused item leaves
			// both slots untouched.
			if (checkWearable && !WearableConfig.isWearable(held)) {
				context.getSource().method_9213(class_2561.method_43470("Esse item não pode ser usado nesse slot."));
				return 0;
			}
			// The worn stack is read before the slot is overwritten, and reversing these steps
			// would lose it. Example: holding boots while wearing other boots swaps the two; with
			// an empty slot, the hand ends up empty.
			class_1799 current = player.method_6118(slot);
			player.method_5673(slot, held);
			player.method_6122(class_1268.field_5808, current);
			return 1;
		}
		return 0;
	}

	/**
	 * Configures the targeted Picasso box to act as the box for the given crate.
	 */
	private static int setCrateName(CommandContext<class_2168> context) {
		class_3222 player = context.getSource().method_44023();
		if (player == null) {
			return 0;
		}

		// greedyString takes the rest of the input, so crate names may contain spaces.
		String crateName = StringArgumentType.getString(context, "crate_name");
		class_239 hitResult = player.method_5745(20.0, 1.0F, false);

		// Only a block hit result goes on; a miss or any other result type gets the no-target
		// message.
		if (!(hitResult instanceof class_3965 blockHit) || blockHit.method_17783() != class_239.class_240.field_1332) {
			context.getSource().method_9213(class_2561.method_43470("Nenhum bloco na mira."));
			return 0;
		}

		// The target must be a PicassoGeckoBlockEntity; any other block entity, or none, is
		// refused.
		if (!(player.method_37908().method_8321(blockHit.method_17777()) instanceof PicassoGeckoBlockEntity box)) {
			context.getSource().method_9213(class_2561.method_43470("O bloco na mira não é uma caixa do Picasso."));
			return 0;
		}

		// The name is stored as given, without any check that a crate by that name exists.
		box.setExpectedCrateName(crateName);
		context.getSource().method_9226(
				() -> class_2561.method_43470("Caixa configurada para a crate \"" + crateName + "\"."), false);
		return 1;
	}

	/**
	 * Reloads the wearables list from wearables.json.
	 */
	private static int reloadWearables(CommandContext<class_2168> context) {
		// A negative count signals a read failure; 0 is a valid, empty list.
		int count = WearableConfig.reload();
		if (count < 0) {
			context.getSource().method_9213(class_2561.method_43470("Não foi possível ler wearables.json (veja o log do servidor)."));
			return 0;
		}
		context.getSource().method_9226(
				() -> class_2561.method_43470("Lista de itens vestíveis recarregada: " + count + " entradas."), true);
		return 1;
	}

	/**
	 * Reloads the armor data, reporting to the command source.
	 */
	private static int reloadArmor(CommandContext<class_2168> context) {
		// ArmorCategories.reload receives the source and does its own reporting; this command
		// returns 1 in every case.
		ArmorCategories.reload(context.getSource());
		return 1;
	}

	/**
	 * Toggles the Pokémon detector for the player and reports the new state.
	 */
	private static int togglePokeglow(CommandContext<class_2168> context) {
		class_3222 player = context.getSource().method_44023();
		if (player == null) {
			return 0;
		}
		// The detector is one of the armor effects, so this flips the player's effect state as the
		// effect key does, tells the client, and shows whether the detector is now on.
		ServerPlayNetworking.send(player, new EffectTogglePackets.EffectPacket(ArmorCategories.toggleEffectState(player.method_5667())));
		boolean enabled = ArmorCategories.hasPokeglow(player);
		// §a and §c are Minecraft colour codes, green for on and red for off.
		context.getSource().method_9226(
				() -> class_2561.method_43470(enabled ? "§aDetector de Pokémon: ligado." : "§cDetector de Pokémon: desligado."),
				false);
		return 1;
	}

	/**
	 * Sets the interval of the cosmetic action animation used by the hat/armors,
	 * given as MM:SS and passed on in ticks.
	 */
	private static int setActionTime(CommandContext<class_2168> context) {
		String value = StringArgumentType.getString(context, "time");
		// matches() needs the whole input to fit the pattern, so extra text or spaces around the
		// time are refused.
		Matcher matcher = TIME_PATTERN.matcher(value);
		if (!matcher.matches()) {
			context.getSource().method_9213(class_2561.method_43470(
					"Formato inválido. Use MM:SS (ex: 01:00, ou 180:00 para 3 horas)."));
			return 0;
		}
		// Example: "01:30" gives 1*60 + 30 = 90 seconds, which becomes 1800 ticks below.
		int totalSeconds = Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2));
		// The pattern already rules out negatives, so only an all-zero time such as "00:00"
		// reaches this branch.
		if (totalSeconds <= 0) {
			context.getSource().method_9213(class_2561.method_43470("O tempo precisa ser maior que zero."));
			return 0;
		}
		// Seconds become ticks at 20 per second; setInterval returns null on success, or else
		// an error message that is shown to the source.
		String error = CosmeticAnimationTimer.setInterval(totalSeconds * 20,
				context.getSource().method_9211());
		if (error != null) {
			context.getSource().method_9213(class_2561.method_43470(error));
			return 0;
		}
		// The feedback echoes the raw input, not the tick value.
		context.getSource().method_9226(
				() -> class_2561.method_43470("Intervalo de animações cosméticas ajustado para " + value + "."), true);
		return 1;
	}
}
