/*
 * Builds a Brigadier command tree whose handlers move stacks between the main hand and equipment
 * slots, open an armor bag, bind a crate name to a targeted block entity, reload several
 * configurations and set a cosmetic animation interval. registerCommands only subscribes
 * buildCommandTree to the Fabric registration event, so the tree is built each time that event
 * fires with a dispatcher. Each leaf calls one private handler. That handler reads the executing
 * player or a string argument, reports through the source and returns its status. The only shared
 * state is the compiled time pattern, which is read-only after class initialisation.
 */
package com.valrilin.items;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_239;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7157;

/**
 * /picasso e atalhos de topo (peitoral, perneira, botas) que trocam o item
 * da mão principal com o do slot de armadura correspondente.
 */
public class ItemCommands {
    /**
     * Minutes are one or more digits with no upper bound, and seconds must be exactly two digits
     * from 00 to 59. So "1:5" and "01:60" are rejected, while "180:00" is accepted.
     */
    private static final Pattern timePattern = Pattern.compile("^(\\d+):([0-5]\\d)$");

    public static void registerCommands() {
        CommandRegistrationCallback.EVENT.register(ItemCommands::buildCommandTree);
    }

    /**
     * The top-level shortcuts and the /picasso chest, leg and boot subcommands reach the same
     * equipFromHand call with the same permission node and fallback level 2, so changing one of a
     * pair means changing the other.
     */
    private static void buildCommandTree(
            CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 selection) {
        // Atalhos de topo, cada um com slot fixo e permissão própria
        register(dispatcher, "peitoral", "picasso.command.chest", class_1304.field_6174);
        register(dispatcher, "perneira", "picasso.command.leg", class_1304.field_6172);
        register(dispatcher, "botas", "picasso.command.boot", class_1304.field_6166);
        // hat, bag, box setcrate, the three reload branches and actionCosmeticAnimationTime use a
        // plain method_9259(2) check. chest, leg and boot go through PermissionChecker, and pokeglow
        // has no requirement at all.
        dispatcher.register(class_2170.method_9247("picasso")
                .then(class_2170.method_9247("hat")
                        .requires(source -> source.method_9259(2))
                        .executes(ItemCommands::equipHat))
                .then(class_2170.method_9247("bag")
                        .requires(source -> source.method_9259(2))
                        .executes(ItemCommands::checkArmorBag))
                .then(class_2170.method_9247("chest")
                        .requires(source -> PermissionChecker.hasPermission(source, "picasso.command.chest", 2))
                        .executes(ctx -> equipFromHand(ctx, class_1304.field_6174, true)))
                .then(class_2170.method_9247("leg")
                        .requires(source -> PermissionChecker.hasPermission(source, "picasso.command.leg", 2))
                        .executes(ctx -> equipFromHand(ctx, class_1304.field_6172, true)))
                .then(class_2170.method_9247("boot")
                        .requires(source -> PermissionChecker.hasPermission(source, "picasso.command.boot", 2))
                        .executes(ctx -> equipFromHand(ctx, class_1304.field_6166, true)))
                .then(class_2170.method_9247("box")
                        .then(class_2170.method_9247("setcrate")
                                .requires(source -> source.method_9259(2))
                                .then(class_2170.method_9244("crate_name", StringArgumentType.greedyString())
                                        .executes(ItemCommands::setCrateName))))
                .then(class_2170.method_9247("armor")
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(ItemCommands::reloadArmorBags)))
                .then(class_2170.method_9247("wearables")
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(ItemCommands::reloadWearables)))
                .then(class_2170.method_9247("jewels")
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(ctx -> {
                                    // JewelManager.reload receives the server from the source, and
                                    // its count becomes both part of the message and the command
                                    // result, so a reload that finds nothing returns 0.
                                    int n = JewelManager.reload(ctx.getSource().method_9211());
                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("Joias recarregadas: " + n
                                                    + " (" + (JewelManager.isEnabled() ? "ligadas" : "DESLIGADAS")
                                                    + ")."), true);
                                    return n;
                                })))
                .then(class_2170.method_9247("pokeglow")
                        .executes(ItemCommands::reportPokeglow))
                .then(class_2170.method_9247("actionCosmeticAnimationTime")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("time", StringArgumentType.greedyString())
                                .executes(ItemCommands::setCosmeticAnimationTime))));
    }

    /**
     * Builds a standalone root literal. The permission and slot are captured by the lambdas, so
     * each shortcut keeps its own node even though this method is shared.
     */
    private static void register(CommandDispatcher<class_2168> dispatcher, String name,
                                 String permission, class_1304 slot) {
        dispatcher.register(class_2170.method_9247(name)
                .requires(source -> PermissionChecker.hasPermission(source, permission, 2))
                .executes(ctx -> equipFromHand(ctx, slot, true)));
    }

    /**
     * A source without a player gets 0 and no message. Whether the worn hat qualifies is decided
     * entirely inside BattleChecks.tryOpenArmorBag.
     */
    private static int checkArmorBag(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;
        if (BattleChecks.tryOpenArmorBag(player)) return 1;
        context.getSource().method_9213(class_2561.method_43470(
                "Use um chapéu com bolsa de armaduras na cabeça (ex.: Boné do Samu)."));
        return 0;
    }

    /**
     * The hat path passes false for the filter, so any held stack, including an empty hand, is
     * swapped onto the head.
     */
    private static int equipHat(CommandContext<class_2168> context) {
        return equipFromHand(context, class_1304.field_6169, false);
    }

    /**
     * When filterWornList is set, the held stack must pass WearableConfig.isWearable, or nothing
     * moves and an error is shown. A source without a player does nothing and reports nothing.
     */
    private static int equipFromHand(CommandContext<class_2168> context, class_1304 slot, boolean filterWornList) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_1799 held = player.method_5998(class_1268.field_5808);
            if (filterWornList && !WearableConfig.isWearable(held)) {
                context.getSource().method_9213(class_2561.method_43470("Esse item não pode ser usado nesse slot."));
                return 0;
            }
            // Both stacks are read before either write, so the slot's previous item ends up in the
            // hand rather than being lost. With an empty hand this simply takes the item off.
            class_1799 currentlyInSlot = player.method_6118(slot);
            player.method_5673(slot, held);
            player.method_6122(class_1268.field_5808, currentlyInSlot);
            return 1;
        }
        return 0;
    }

    private static int setCrateName(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;
        String crateName = StringArgumentType.getString(context, "crate_name");

        // Casts from the player out to 20.0 and only accepts a class_3965 result that hit a block,
        // since that carries the block position. A miss or any other result falls through to the
        // "no block in sight" error.
        if (player.method_5745(20.0D, 1.0F, false) instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            // The position is looked up in the player's own world. The name is stored only on a
            // PicassoGeckoBlockEntity, and the greedy argument keeps spaces, so "Caixa Rara" is
            // stored whole.
            if (player.method_37908().method_8321(hit.method_17777()) instanceof PicassoGeckoBlockEntity picasso) {
                picasso.setExpectedCrateName(crateName);
                context.getSource().method_9226(
                        () -> class_2561.method_43470("Caixa configurada para a crate \"" + crateName + "\"."), false);
                return 1;
            }
            context.getSource().method_9213(class_2561.method_43470("O bloco na mira não é uma caixa do Picasso."));
            return 0;
        }

        context.getSource().method_9213(class_2561.method_43470("Nenhum bloco na mira."));
        return 0;
    }

    private static int reloadWearables(CommandContext<class_2168> context) {
        int entries = WearableConfig.reload();
        // A negative count is the failure signal. Zero entries still counts as a successful reload
        // and is reported as such.
        if (entries < 0) {
            context.getSource().method_9213(class_2561.method_43470(
                    "Não foi possível ler wearables.json (veja o log do servidor)."));
            return 0;
        }
        context.getSource().method_9226(
                () -> class_2561.method_43470("Lista de itens vestíveis recarregada: " + entries + " entradas."), true);
        return 1;
    }

    private static int reloadArmorBags(CommandContext<class_2168> context) {
        // Always returns 1. Any feedback depends on ArmorCategories.reloadDetector, which receives
        // the source.
        ArmorCategories.reloadDetector(context.getSource());
        return 1;
    }

    private static int reportPokeglow(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;
        // The state is looked up per player. The reply goes to the caller only, and the
        // section-sign prefixes are Minecraft formatting codes that colour it by state.
        boolean on = ArmorCategories.isEnabled(player);
        context.getSource().method_9226(() -> class_2561.method_43470(
                on ? "§aDetector de Pokémon: ligado." : "§cDetector de Pokémon: desligado."), false);
        return 1;
    }

    private static int setCosmeticAnimationTime(CommandContext<class_2168> context) {
        String time = StringArgumentType.getString(context, "time");

        Matcher matcher = timePattern.matcher(time);
        if (!matcher.matches()) {
            context.getSource().method_9213(class_2561.method_43470(
                    "Formato inválido. Use MM:SS (ex: 01:00, ou 180:00 para 3 horas)."));
            return 0;
        }

        // Group 1 is the minutes and group 2 the seconds. For example, "01:00" gives 1*60+0 = 60
        // seconds and "180:00" gives 10800 seconds, which become 1200 and 216000 ticks below.
        int minutes = Integer.parseInt(matcher.group(1));
        int seconds = Integer.parseInt(matcher.group(2));
        int totalSeconds = minutes * 60 + seconds;

        // The pattern already excludes signs, so only all-zero inputs such as "0:00" or "00:00"
        // reach this branch.
        if (totalSeconds <= 0) {
            context.getSource().method_9213(class_2561.method_43470("O tempo precisa ser maior que zero."));
            return 0;
        }

        // Intervalo em ticks (20 por segundo); um retorno não nulo é a mensagem de erro
        String warning = CosmeticAnimationTimer.setInterval(
                totalSeconds * 20, context.getSource().method_9211());
        if (warning != null) {
            context.getSource().method_9213(class_2561.method_43470(warning));
            return 0;
        }

        // The confirmation echoes the raw text as typed, for example "180:00", not the converted
        // seconds or ticks.
        context.getSource().method_9226(() -> class_2561.method_43470(
                "Intervalo de animações cosméticas ajustado para " + time + "."), true);
        return 1;
    }
}
