/*
 * An Electro elemental skill: start attaches a new VioletArcBall built from the caster's level and
 * the caster, then plays GenshinSounds.BIU at the caster's coordinates. Its cooldown value is 1.0,
 * and its name is a bracketed, translatable title styled with the Electro color.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.VioletArcBall;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class VioletArc extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/violet_arc");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The ball is constructed and attached in one expression, and no reference to it is kept
        // here.
        new VioletArcBall(player.level(), player).attach();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.BIU, SoundSource.PLAYERS, 1, 1);
    }

    @Override
    public Component getName() {
        // The Electro style is set on the "[" component, and the translated name and "]" are
        // appended to it.
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Electro().getColor()))
                .append(Component.translatable("item.genshincraft.violet_arc")).append("]");
    }

    @Override
    public float getCD() {
        return 1.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
    }
}
