/*
 * Equips a player with the Anemo skill whose cast attaches an AnemoButterfly to the caster and
 * plays the GAWA sound at the caster's position. The class also supplies the icon path, a cooldown
 * of 15, an Anemo element value, and a display name in the element's colour. As an ElementalSkill,
 * it always reports an energy cost of 0.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.AnemoButterfly;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class AstableAnemohypostasisCreation6308 extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/astable_anemohypostasis_creation_6308");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The butterfly is bound to the caster through attach() rather than added with
        // addFreshEntity, so whatever placement it needs happens inside that method.
        new AnemoButterfly(player.level(), player).attach();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.GAWA, SoundSource.PLAYERS, 1, 1);
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        // The colour style is set on the "[" literal; the translated name and the closing bracket
        // are appended as siblings, so they inherit that Anemo colour when rendered.
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Anemo().getColor())).append(Component.translatable("item.genshincraft.astable_anemohypostasis_creation_6308")).append("]");
    }
}
