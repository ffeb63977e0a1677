// Stand-in for Brigadier (RootCommandNode): a small command parser written from the mod's calls; it is not that library.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, s -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
