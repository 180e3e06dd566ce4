// Stand-in for Mojang's Brigadier RootCommandNode: only the members this project needs.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, c -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
