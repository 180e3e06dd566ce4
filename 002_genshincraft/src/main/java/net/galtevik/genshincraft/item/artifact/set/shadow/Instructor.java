/*
 * Boosts GenshinAttributes.ELEMENTAL_MASTERY. Two pieces apply a flat 80 class_1322 under one id.
 * Four pieces register a callback under the "instructor" key for every ReactionHandler type. On a
 * primary call, the callback applies 120 more to the attacker under a second id and queues server
 * work, keyed by the attacker's method_5667(), that calls method_6200 to take it off.
 */
package net.galtevik.genshincraft.item.artifact.set.shadow;

import java.util.List;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactSet;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class Instructor extends ArtifactSet {
    private static final class_2960 attribute = class_2960.method_60655("genshincraft", "instructor");
    private static final class_2960 attribute4 = class_2960.method_60655("genshincraft", "instructor4");

    @Override
    public void apply2Piece(class_1657 player) {
        player.method_6127().method_45329(GenshinAttributes.ELEMENTAL_MASTERY).method_55696(new class_1322(attribute, 80, class_1322.class_1323.field_6328));
    }

    @Override
    public void apply4Piece(class_1657 player) {
        player.getHandler().register("instructor", ReactionHandler.Type.ALL, (attacker, primary) -> {
            // Calls with primary set to false return early, so only primary reactions grant the
            // bonus.
            if (!primary) return;
            // The 120 modifier goes onto the attacker passed to the callback and is read through
            // that entity's own method_6127().
            attacker.method_6127().method_45329(GenshinAttributes.ELEMENTAL_MASTERY).method_55696(new class_1322(attribute4, 120, class_1322.class_1323.field_6328));
            // Removal is scheduled 160 ticks later under a key unique to the attacker.
            GenshinCraft.queueServerWork("instructor" + attacker.method_5667(), 160, () -> attacker.method_6127().method_45329(GenshinAttributes.ELEMENTAL_MASTERY).method_6200(attribute4));
        });
    }

    @Override
    public void remove2Piece(class_1657 player) {
        player.method_6127().method_45329(GenshinAttributes.ELEMENTAL_MASTERY).method_6200(attribute);
    }

    @Override
    public void remove4Piece(class_1657 player) {
        // Unregisters with the same key and type used in apply4Piece, then removes any active 120
        // modifier so it does not outlast the set.
        player.getHandler().remove("instructor", ReactionHandler.Type.ALL);
        player.method_6127().method_45329(GenshinAttributes.ELEMENTAL_MASTERY).method_6200(attribute4);
    }

    @Override
    public void applyTooltips(List<class_2561> list) {
        // Adds two lines, two-piece first, each a header key followed by an effect key.
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb2").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.instructor.2").method_27692(class_124.field_1080)));
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb4").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.instructor.4").method_27692(class_124.field_1080)));
    }
}
