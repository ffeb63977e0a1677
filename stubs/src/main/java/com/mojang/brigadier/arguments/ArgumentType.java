// Stand-in for Brigadier (ArgumentType): a small command parser written from the mod's calls; it is not that library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Reads this argument from the start of {@code input}; returns the value and how many characters it took.
     */
    Parsed<T> parse(String input) throws CommandSyntaxException;

    record Parsed<T>(T value, int length) {
    }
}
