// Stand-in for Brigadier (StringArgumentType): a small command parser written from the mod's calls; it is not that library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public Parsed<String> parse(String input) throws CommandSyntaxException {
        // Here word() stops only at a space, while Brigadier's word stops at any character other
        // than a letter, a digit or _ - . +.
        int end = greedy ? input.length() : (input.indexOf(' ') < 0 ? input.length() : input.indexOf(' '));
        if (end == 0) {
            throw new CommandSyntaxException("Expected a string");
        }
        return new Parsed<>(input.substring(0, end), end);
    }
}
