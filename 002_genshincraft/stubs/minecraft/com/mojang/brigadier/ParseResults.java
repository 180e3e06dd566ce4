// Stand-in for Mojang's Brigadier ParseResults: only the members this project needs.
package com.mojang.brigadier;

public class ParseResults<S> {
}
