// Stand-in for Brigadier (CommandSyntaxException): a small command parser written from the mod's calls; it is not that library.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
