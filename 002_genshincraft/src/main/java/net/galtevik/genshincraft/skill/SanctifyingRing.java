/*
 * Casts an Electro skill. It spawns a SanctifyingRingEntity and, only while the player is above a
 * fifth of max health, takes 30 percent of their current health. The other overrides give the
 * icon, a cooldown of 15, the element and an Electro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.SanctifyingRingEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SanctifyingRing extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/sanctifying_ring");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        new SanctifyingRingEntity(player);
        // With max health 20, a player at 10 drops to 7. A player at exactly 4 is not above 4, so
        // they stay unchanged.
        if (player.getHealth() > player.getMaxHealth() * 0.2f) {
            player.setHealth(player.getHealth() * 0.7f);
            // The damaging tick is reset, and the already-reduced health is then recorded as the
            // last health. The order matters: calling it earlier would record the old value.
            player.setDamagingTick(0);
            player.setLastHealth(player.getHealth());
        }
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Electro().getColor())).append(Component.translatable("item.genshincraft.sanctifying_ring")).append("]");
    }
}
