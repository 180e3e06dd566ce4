/*
 * Provides the Pyro skill that spawns a BaronBunny owned by the caster, with a cooldown of 15. Its
 * Pyro element value is 2, with a delta derived from 2. No sound is played in start().
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.entity.BaronBunny;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ExplosivePuppet extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/explosive_puppet");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // Unlike most skills here, which call attach(), this one adds the entity directly with
        // addFreshEntity. It is placed wherever the BaronBunny constructor puts it.
        player.level().addFreshEntity(new BaronBunny(player.level(), player));
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public Element getElement() {
        // The value 2 feeds both the element strength and getDelta, matching the other skills in
        // this group that use 2.
        return Element.fromType(Element.Type.Pyro, 2, Element.getDelta(2));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Pyro().getColor())).append(Component.translatable("item.genshincraft.explosive_puppet")).append("]");
    }
}
