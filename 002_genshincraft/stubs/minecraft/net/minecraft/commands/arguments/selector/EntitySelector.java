// Stand-in for Minecraft's EntitySelector: only the members this project needs.
package net.minecraft.commands.arguments.selector;

public class EntitySelector {
}
