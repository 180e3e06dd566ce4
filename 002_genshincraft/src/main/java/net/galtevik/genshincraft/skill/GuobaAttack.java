/*
 * Casts a Pyro skill whose whole effect is constructing a Guoba bound to the caster; the stack is
 * not used. The other overrides give the icon, a cooldown of 12, the Pyro element and a bracketed,
 * Pyro-colored name. The energy cost comes from ElementalSkill.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.entity.Guoba;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GuobaAttack extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/guoba_attack");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The instance is not stored, so everything it does must start in the Guoba constructor.
        new Guoba(player);
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Pyro().getColor())).append(Component.translatable("item.genshincraft.guoba_attack")).append("]");
    }
}
