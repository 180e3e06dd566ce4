/*
 * A Cryo elemental burst costing 40 energy. start places three CloudPartingStarSwords above and
 * around the caster, all aimed at one point two blocks ahead. It then attaches them, plays
 * GenshinSounds.GUABINBIN, and zeroes gen in the held stack's VISION component. The sword offsets
 * are rotated by the caster's yaw, so the formation turns with the player.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.CloudPartingStarSword;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class CloudPartingStar extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/cloud_parting_star");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        class_1937 level = player.method_37908();
        // yaw in radians
        var f = -player.method_36454() * 0.017453292f;
        // The shared target is the caster's position plus the flat facing from method_1030(0,
        // yaw), normalized and scaled by 2.
        var d = player.method_19538().method_1019(class_243.method_1030(0, player.method_36454()).method_1029().method_1021(2));
        var vec0 = player.method_19538();
        // Offsets are given in the caster's frame and rotated by f. At yaw 0, f is 0 and the
        // swords sit at x -4, at x +4 and at z 8, all 3.5 up.
        var vec = vec0.method_1019(new class_243(-4, 3.5, 0).method_1024(f));
        var vec1 = vec0.method_1019(new class_243(4, 3.5, 0).method_1024(f));
        var vec2 = vec0.method_1019(new class_243(0, 3.5, 8).method_1024(f));
        // The last argument is 5 for the two side swords and 8 for the third.
        var sword = new CloudPartingStarSword(level, player, vec, d, 5);
        var sword1 = new CloudPartingStarSword(level, player, vec1, d, 5);
        var sword2 = new CloudPartingStarSword(level, player, vec2, d, 8);
        // All three swords are built before any of them is attached.
        sword.attach();
        sword1.attach();
        sword2.attach();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.GUABINBIN, class_3419.field_15248, 1, 1);
        ((VisionContent) stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 12.0f;
    }

    @Override
    public int getEnergyCost() {
        // ElementalSkill fixes its energy cost at 0, while bursts such as this one override it.
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Cryo().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.cloud_parting_star")).method_27693("]");
    }
}
