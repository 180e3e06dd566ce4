/*
 * Casts a Pyro burst. It sets the gen field of the stack's vision component to 0 and then
 * constructs a PyronadoEntity for the player. The other overrides give the icon, a cooldown of 20,
 * an energy cost of 80, the Pyro element and a bracketed, Pyro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.entity.PyronadoEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Pyronado extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/pyronado");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
        // The entity is not stored, so its behavior must start in its constructor, after the gen
        // reset.
        new PyronadoEntity(player);
    }

    @Override
    public float getCD() {
        return 20;
    }

    @Override
    public int getEnergyCost() {
        // This is the higher 80 tier, shared with LightningRose and Raincutter.
        return 80;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Pyro().getColor())).append(Component.translatable("item.genshincraft.pyronado")).append("]");
    }
}
