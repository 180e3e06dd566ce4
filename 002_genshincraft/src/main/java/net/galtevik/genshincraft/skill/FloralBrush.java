/*
 * Provides the Dendro skill that creates a FloralRing for the caster, with a cooldown of 12. Its
 * Dendro element value is 1, and the name is shown in the Dendro colour.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.FloralRing;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FloralBrush extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/floral_brush");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The new FloralRing is neither stored nor passed to addFreshEntity or attach(), so any
        // registration or scheduling it needs must happen inside its constructor.
        new FloralRing(player);
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Dendro().getColor())).append(Component.translatable("item.genshincraft.floral_brush")).append("]");
    }
}
