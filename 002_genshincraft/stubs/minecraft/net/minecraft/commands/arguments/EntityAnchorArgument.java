// Stand-in for Minecraft's EntityAnchorArgument: only the members this project uses.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;

public class EntityAnchorArgument implements ArgumentType<EntityAnchorArgument.Anchor> {
    public enum Anchor {
        FEET,
        EYES
    }
}
