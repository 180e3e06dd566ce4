/*
 * Casts a Dendro burst. It sets the gen field of the stack's vision component to 0 and then
 * constructs a CuileinAnbarZone for the player. The other overrides give the icon, a cooldown of
 * 15, an energy cost of 60, the Dendro element and a bracketed, Dendro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.CuileinAnbarZone;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class TrumpCardKitty extends ElementalBurst {
    /**
     * The path contains a hyphen, and the translation key below uses the same hyphenated id.
     */
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/trump-card_kitty");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
        // The zone is not stored, so its behavior must start in its constructor, after the gen
        // reset.
        new CuileinAnbarZone(player);
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public int getEnergyCost() {
        return 60;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Dendro().getColor())).append(Component.translatable("item.genshincraft.trump-card_kitty")).append("]");
    }
}
