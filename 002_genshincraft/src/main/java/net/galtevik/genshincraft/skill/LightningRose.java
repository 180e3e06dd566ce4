/*
 * Casts an Electro burst. It attaches a new LightningRoseLantern, plays a sound at the player and
 * then sets the gen field of the stack's vision component to 0. The other overrides give the icon,
 * a cooldown of 20, an energy cost of 80, the element and a bracketed, Electro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class LightningRose extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/lightning_rose");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The lantern is built for the caster's level and owner, and attach is called at once. No
        // reference is kept afterwards.
        new LightningRoseLantern(player.level(), player).attach();
        // A null player argument excludes no one from hearing the sound, so the caster hears it as
        // well.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.CHUAJU, SoundSource.PLAYERS, 1.0F, 1.0F);
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 20;
    }

    @Override
    public int getEnergyCost() {
        // The 80 cost pairs with the cooldown of 20, as in Pyronado and Raincutter.
        return 80;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Electro().getColor())).append(Component.translatable("item.genshincraft.lightning_rose")).append("]");
    }
}
