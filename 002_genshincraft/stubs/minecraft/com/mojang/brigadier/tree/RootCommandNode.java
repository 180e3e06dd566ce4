// Stand-in for Mojang's Brigadier RootCommandNode: the nameless top of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        // No command, no redirect, and a requirement that always passes. parse reads nothing.
        super(null, c -> true, null);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) {
    }
}
