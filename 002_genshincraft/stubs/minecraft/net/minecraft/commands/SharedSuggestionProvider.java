// Stand-in for Minecraft's SharedSuggestionProvider: only the members this project calls.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    /**
     * Command sources answer whether they hold the given numeric permission level.
     */
    boolean hasPermission(int level);
}
