/*
 * An empty mixin on ForgeGui; it adds no fields or methods.
 */
package net.galtevik.genshincraft.mixin.forge.client;

import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ForgeGui.class)
public class ForgeGuiMixin {
}
