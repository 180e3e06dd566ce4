/*
 * Casts a Geo burst. It resets gen, then queues six StarshatterGems from the player, three time
 * units apart. If the player's jade screen is within 12 blocks, the screen is also consumed: it is
 * removed from the shared map, fires six gems of its own and is discarded later.
 */
package net.galtevik.genshincraft.skill;

import java.util.Map;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.entity.JadeScreenEntity;
import net.galtevik.genshincraft.entity.StarshatterGem;
import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Starshatter extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/starshatter");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
        // This is the same per-player map that JadeScreen fills. It is reached through the
        // registered jade_screen item.
        Map<ServerPlayer, JadeScreenEntity> map = ((JadeScreen) GenshinItems.jade_screen.get()).map;
        JadeScreenEntity entity = map.get(player);
        // The gems are queued at delays 0, 3, 6, 9, 12 and 15. Each gem is given its index,
        // captured in a separate local for the lambda.
        for (int i = 0; i < 6; i++) {
            int index = i;
            GenshinCraft.queueServerWork(i * 3, () -> new StarshatterGem(player, index));
        }
        // 144 is 12 squared, so a screen 12 or more blocks away is ignored and only the player's
        // gems fire.
        if (entity == null || entity.distanceToSqr(player.position()) >= 144) return;
        // Removing the entry before the queued discard stops a later JadeScreen cast from finding
        // this screen and discarding it again.
        map.remove(player);
        for (int i = 0; i < 6; i++) {
            int index = i;
            // The screen's gems fire at delays 10, 13, 16, 19, 22 and 25, interleaving with the
            // player's.
            GenshinCraft.queueServerWork(10 + i * 3, () -> new StarshatterGem(entity, player, index));
        }
        // The discard at 40 comes after the last screen gem at 25.
        GenshinCraft.queueServerWork(40, entity::discard);
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public int getEnergyCost() {
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Geo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Geo().getColor())).append(Component.translatable("item.genshincraft.starshatter")).append("]");
    }
}
