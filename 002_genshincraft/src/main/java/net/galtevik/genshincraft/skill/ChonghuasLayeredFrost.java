/*
 * Provides the Cryo skill that attaches a ChonghuasLayeredFrostSword to the caster and plays the
 * FOODUANG sound. Its cooldown is 15, and the Cryo element value is 2 with a delta derived from 2.
 * The name is shown in brackets in the Cryo colour.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class ChonghuasLayeredFrost extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/chonghuas_layered_frost");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The sword is bound through attach() instead of being spawned here, so its lifetime and
        // placement are handled by the entity class.
        new ChonghuasLayeredFrostSword(player.level(), player).attach();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.FOODUANG, SoundSource.PLAYERS, 1, 1);
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public Element getElement() {
        // This is one of the skills in this group that passes 2 rather than 1, both as the value
        // and as the argument to getDelta.
        return Element.fromType(Element.Type.Cryo, 2, Element.getDelta(2));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Cryo().getColor())).append(Component.translatable("item.genshincraft.chonghuas_layered_frost")).append("]");
    }
}
