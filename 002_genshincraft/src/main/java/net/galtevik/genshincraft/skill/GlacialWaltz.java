/*
 * Casts a Cryo burst. It plays a sound at the player, builds a GlacialWaltzIce with two more ices
 * linked as its nodes, attaches it, and then sets the gen field of the stack's vision component to
 * 0. The other overrides give the icon, a cooldown of 15, an energy cost of 60, the element and a
 * Cryo-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.GlacialWaltzIce;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GlacialWaltz extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/glacial_waltz");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        Level level = player.level();
        // A null player argument means nobody is excluded, so the caster hears the sound too.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.FIWA, SoundSource.PLAYERS, 1.0F, 1.0F);
        GlacialWaltzIce ice = new GlacialWaltzIce(level, player);
        // Both node ices share the caster's level and owner, and they are linked before attach
        // runs, so attach sees the full set.
        ice.setNode(new GlacialWaltzIce(level, player), new GlacialWaltzIce(level, player));
        ice.attach();
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public int getEnergyCost() {
        // The burst overrides the energy cost itself; the skills in this package leave it to
        // ElementalSkill.
        return 60;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Cryo().getColor())).append(Component.translatable("item.genshincraft.glacial_waltz")).append("]");
    }
}
