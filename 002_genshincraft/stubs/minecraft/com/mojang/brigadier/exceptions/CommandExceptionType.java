// Stand-in for Mojang's Brigadier CommandExceptionType: the kind a CommandSyntaxException is of.
package com.mojang.brigadier.exceptions;

/**
 * A marker with no members. The Simple, Dynamic and Dynamic2 types implement it.
 */
public interface CommandExceptionType {
}
