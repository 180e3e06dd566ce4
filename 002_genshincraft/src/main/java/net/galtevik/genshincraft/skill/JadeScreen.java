/*
 * Casts a Geo skill that spawns a JadeScreenEntity and tracks at most one screen per player in a
 * map. Starshatter also reads that map. The other overrides give the icon, a cooldown of 12, the
 * element and a Geo-colored name.
 */
package net.galtevik.genshincraft.skill;

import java.util.HashMap;
import java.util.Map;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.entity.JadeScreenEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class JadeScreen extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/jade_screen");
    /**
     * The map is keyed by the casting player. Starshatter removes an entry when it consumes the
     * screen; nothing in this class removes entries.
     */
    final Map<ServerPlayer, JadeScreenEntity> map = new HashMap<>();

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // put returns the player's previous screen, or null on the first cast. Discarding it means
        // a recast replaces the old screen rather than stacking a second one.
        JadeScreenEntity entity = map.put(player, new JadeScreenEntity(player));
        if (entity != null) entity.discard();
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Geo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Geo().getColor())).append(Component.translatable("item.genshincraft.jade_screen")).append("]");
    }
}
