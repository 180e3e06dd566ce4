/*
 * Casts a Pyro burst that spawns a FieryRainArrow owned by the caster and resets gen on the
 * stack's vision component. The burst costs 40 energy and has a cooldown of 12. No sound is played
 * here.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.entity.FieryRainArrow;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FieryRain extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/fiery_rain");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The arrow is added directly with addFreshEntity, so its start position comes from the
        // FieryRainArrow constructor.
        player.level().addFreshEntity(new FieryRainArrow(player.level(), player));
        // The reset happens in the same call as the spawn, on the stack passed to start().
        stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY).gen = 0;
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public int getEnergyCost() {
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Pyro().getColor())).append(Component.translatable("item.genshincraft.fiery_rain")).append("]");
    }
}
