/*
 * A Geo burst costing 40 energy that queues six StarshatterGem spawns from the player. When the
 * player's tracked jade screen is within 12 blocks, it also queues six gems from that screen and
 * discards the screen afterwards. The screen map belongs to the JadeScreen instance reached
 * through the jade_screen item, so both skills share one map.
 */
package net.galtevik.genshincraft.skill.shadow;

import java.util.Map;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.entity.shadow.JadeScreenEntity;
import net.galtevik.genshincraft.entity.shadow.StarshatterGem;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class Starshatter extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/starshatter");
    public Starshatter(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
        // The cast reaches the same JadeScreen instance whose map its start method fills, so
        // lookups see the screens placed by that skill.
        Map<class_3222, JadeScreenEntity> map = ((JadeScreen) GenshinItems.jade_screen.get()).map;
        JadeScreenEntity entity = map.get(player);
        // Player gems are queued at delays 0, 3, 6, 9, 12 and 15 with indices 0 to 5. The index is
        // copied into a final local because the lambda cannot capture the changing loop variable.
        for (int i = 0;i < 6;++i) {
            final int index = i;
            GenshinCraft.queueServerWork(i * 3,() -> new StarshatterGem(player,index));
        }
        // a nearby jade screen also fires its own gems and is consumed
        if (entity != null && entity.method_5707(player.method_19538()) < 12 * 12) {
            map.remove(player);
            for (int i = 0;i < 6;++i) {
                final int index = i;
                // Screen gems start 10 after the player's, at 10, 13, up to 25, and the screen is
                // discarded at 40, after the last queued gem.
                GenshinCraft.queueServerWork(10 + i * 3,() -> new StarshatterGem(entity,player,index));
            }
            GenshinCraft.queueServerWork(40,entity::method_31472);
        }
    }
    @Override
    public float getCD() {
        return 12f;
    }

    @Override
    public int getEnergyCost() {
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Geo,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Geo().getColor())).method_10852(class_2561.method_43471("item.genshincraft.starshatter")).method_27693("]");
    }
}
