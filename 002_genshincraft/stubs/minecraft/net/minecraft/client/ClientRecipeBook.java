// Stand-in for Minecraft's ClientRecipeBook: only what LocalPlayer's constructor needs.
package net.minecraft.client;

/**
 * Has no members, so any instance is interchangeable with any other.
 */
public class ClientRecipeBook {
}
