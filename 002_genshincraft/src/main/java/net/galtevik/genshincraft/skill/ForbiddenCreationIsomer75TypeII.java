/*
 * Casts an Anemo burst that attaches a BigAnemoButterfly to the caster, plays the DINGCA sound,
 * and resets gen on the held stack's vision component. With a cost of 80 energy and a cooldown of
 * 20, it has the highest values among the bursts shown. Its Anemo element value is 1, and the name
 * is shown in the Anemo colour.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.BigAnemoButterfly;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class ForbiddenCreationIsomer75TypeII extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/forbidden_creation_isomer75_typeii");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // This is the burst counterpart of the AnemoButterfly used by
        // AstableAnemohypostasisCreation6308, and it is also bound through attach().
        new BigAnemoButterfly(player.level(), player).attach();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.DINGCA, SoundSource.PLAYERS, 1, 1);
        // The reset comes last, after the entity is attached and the sound has played.
        stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY).gen = 0;
    }

    @Override
    public float getCD() {
        return 20;
    }

    @Override
    public int getEnergyCost() {
        // This is twice the 40 charged by the other bursts in this group.
        return 80;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Anemo().getColor())).append(Component.translatable("item.genshincraft.forbidden_creation_isomer75_typeii")).append("]");
    }
}
