// Stand-in for Brigadier (CommandDispatcher): a small command parser written from the mod's calls; it is not that library.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

/** Holds the command tree; parses a command line against it and runs the command it names. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Unlike Brigadier, which does not trim the input and weighs every child before choosing a
     * parse, this takes the first child that matches, in registration order.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        String rest = input.trim();
        int position = input.length() - rest.length();
        while (!rest.isEmpty()) {
            CommandNode<S> next = null;
            String remaining = null;
            boolean refused = false;
            for (CommandNode<S> child : node.getChildren()) {
                String after = match(child, rest, arguments);
                if (after == null) {
                    continue;
                }
                if (!child.canUse(source)) {
                    refused = true;
                    continue;
                }
                next = child;
                remaining = after;
                break;
            }
            if (next == null) {
                if (node == root) {
                    throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + position + ": " + input + "<--[HERE]");
                }
                // Brigadier skips nodes the source cannot use and never reports a missing
                // permission, so this message comes only from the stub.
                throw new CommandSyntaxException((refused ? "You do not have permission to use this command" : "Incorrect argument for command")
                        + " at position " + position + ": " + input + "<--[HERE]");
            }
            node = next;
            position += rest.length() - remaining.length();
            rest = remaining.stripLeading();
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + position + ": " + input + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /** Returns what follows the node's text, or null when the node does not match the start of {@code rest}. */
    private String match(CommandNode<S> child, String rest, Map<String, Object> arguments) {
        if (child instanceof LiteralCommandNode<S> literal) {
            String word = rest.contains(" ") ? rest.substring(0, rest.indexOf(' ')) : rest;
            return word.equals(literal.getLiteral()) ? rest.substring(word.length()) : null;
        }
        if (child instanceof ArgumentCommandNode<S, ?> argument) {
            try {
                ArgumentType.Parsed<?> parsed = argument.getType().parse(rest);
                arguments.put(argument.getName(), parsed.value());
                return rest.substring(parsed.length());
            } catch (CommandSyntaxException e) {
                return null;
            }
        }
        return null;
    }
}
