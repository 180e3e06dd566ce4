// Stand-in for Mojang's Brigadier CommandSyntaxException: only the members this project needs.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
