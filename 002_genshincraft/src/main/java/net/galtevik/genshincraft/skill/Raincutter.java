/*
 * Casts a Hydro burst. It attaches a new RaincutterSword, plays a sound at the player and then
 * sets the gen field of the stack's vision component to 0. The other overrides give the icon, a
 * cooldown of 20, an energy cost of 80, the Hydro element and a bracketed, Hydro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class Raincutter extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/raincutter");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The sword gets the caster's level and owner, and attach is called immediately. No
        // reference is kept.
        new RaincutterSword(player.level(), player).attach();
        // Passing null as the player means no listener is excluded, so the caster hears the sound.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.BIANGBIBO, SoundSource.PLAYERS, 1.0F, 1.0F);
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 20;
    }

    @Override
    public int getEnergyCost() {
        // The cost matches the other cooldown-20 bursts, LightningRose and Pyronado.
        return 80;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Hydro().getColor())).append(Component.translatable("item.genshincraft.raincutter")).append("]");
    }
}
