/*
 * Gives a two-tier bonus. Two pieces apply a 0.15 class_1322 with field_6330 to
 * class_5134.field_23721 through method_6127().method_45329. Four pieces register a 0.3 entry on
 * getDamageModifier under the "brave_heart" key, with a condition that passes only while the
 * defender's method_6032() is above half its method_6063().
 */
package net.galtevik.genshincraft.item.artifact.set.shadow;

import java.util.List;

import net.galtevik.genshincraft.item.artifact.shadow.ArtifactSet;
import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

public class BraveHeart extends ArtifactSet {
    private static final class_2960 attribute = class_2960.method_60655("genshincraft", "brave_heart");
    private static final String damage = "brave_heart";

    @Override
    public void apply2Piece(class_1657 player) {
        // The fixed id lets remove2Piece find this modifier again through method_6200.
        player.method_6127().method_45329(class_5134.field_23721).method_55696(new class_1322(attribute, .15f, class_1322.class_1323.field_6330));
    }

    @Override
    public void apply4Piece(class_1657 player) {
        // The comparison is strict: with a method_6063() of 20, a method_6032() of 10.5 qualifies
        // but exactly 10 does not.
        player.getDamageModifier().add(damage, .3f, class_1322.class_1323.field_6330, (attacker, defender) -> defender.method_6032() > defender.method_6063() / 2);
    }

    @Override
    public void remove2Piece(class_1657 player) {
        player.method_6127().method_45329(class_5134.field_23721).method_6200(attribute);
    }

    @Override
    public void remove4Piece(class_1657 player) {
        // Removes by the same string key that apply4Piece used, so the two must stay in sync.
        player.getDamageModifier().remove(damage);
    }

    @Override
    public void applyTooltips(List<class_2561> list) {
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb2").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.brave_heart.2").method_27692(class_124.field_1080)));
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb4").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.brave_heart.4").method_27692(class_124.field_1080)));
    }
}
