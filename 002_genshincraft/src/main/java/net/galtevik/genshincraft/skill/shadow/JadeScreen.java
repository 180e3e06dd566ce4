/*
 * A Geo elemental skill that spawns a JadeScreenEntity on each use and remembers the latest one
 * per player in a map. Starshatter reads that map and removes entries from it, so the map is the
 * shared link between the two skills.
 */
package net.galtevik.genshincraft.skill.shadow;

import java.util.HashMap;
import java.util.Map;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.entity.shadow.JadeScreenEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class JadeScreen extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/jade_screen");
    /**
     * Package-visible so Starshatter can look up and remove a player's screen. Keyed by player, it
     * holds at most one entry each.
     */
    final Map<class_3222, JadeScreenEntity> map = new HashMap<>();
    public JadeScreen(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // put returns the player's previous screen, which is discarded, so a second use replaces
        // the old screen rather than adding another. On a first use it returns null and nothing is
        // discarded.
        JadeScreenEntity jadeScreenEntity = map.put(player, new JadeScreenEntity(player));
        if(jadeScreenEntity != null) jadeScreenEntity.method_31472();
    }

    @Override
    public float getCD() {
        return 12f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Geo,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Geo().getColor())).method_10852(class_2561.method_43471("item.genshincraft.jade_screen")).method_27693("]");
    }
}
