// Stand-in for Mojang's Brigadier ArgumentType: only the members this project needs.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
