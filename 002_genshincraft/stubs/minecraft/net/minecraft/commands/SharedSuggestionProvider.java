// Stand-in for Minecraft's SharedSuggestionProvider: only the members this project needs.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
}
