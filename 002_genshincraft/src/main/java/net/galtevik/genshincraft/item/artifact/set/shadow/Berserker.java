/*
 * Manages a two-tier bonus on GenshinAttributes.CRITICAL_RATE, which is fetched through
 * method_6127().method_45329. Two pieces apply a 0.12 class_1322 under one id. Four pieces attach
 * a PlayerHandler that, on each tick, applies 0.24 under a second id while method_6032() is below
 * 70% of method_6063(). The static players set is shared by all holders of the four-piece bonus,
 * and each handler uses it to tell whether it is still active. Each remove method uses method_6200
 * with the id that its apply method used.
 */
package net.galtevik.genshincraft.item.artifact.set.shadow;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.List;
import java.util.Set;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.interfaces.shadow.PlayerHandler;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactSet;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class Berserker extends ArtifactSet {
    private static final class_2960 attribute = class_2960.method_60655("genshincraft", "berserker");
    private static final class_2960 attribute4 = class_2960.method_60655("genshincraft", "berserker4");
    /**
     * Shared by every player holding the four-piece bonus; a player's membership keeps that
     * player's handler reporting itself as not removed.
     */
    private static final Set<class_1657> players = new ObjectArraySet<>();

    @Override
    public void apply2Piece(class_1657 player) {
        player.method_6127().method_45329(GenshinAttributes.CRITICAL_RATE).method_55696(new class_1322(attribute, .12, class_1322.class_1323.field_6328));
    }

    @Override
    public void apply4Piece(class_1657 player) {
        players.add(player);
        PlayerHandler o = new PlayerHandler() {
            @Override
            public void onTick() {
                // Example with a method_6063() of 20: the threshold is 14, so a method_6032() of
                // 13 adds the 0.24 modifier, and 14 or more removes it. Checking method_6196 first
                // means a tick only acts when the state must change.
                class_1324 instance = player.method_6127().method_45329(GenshinAttributes.CRITICAL_RATE);
                if (instance.method_6196(attribute4)) {
                    if (player.method_6032() >= player.method_6063() * .7f) {
                        instance.method_6200(attribute4);
                    }
                } else {
                    if (player.method_6032() < player.method_6063() * .7f)
                        instance.method_55696(new class_1322(attribute4, .24, class_1322.class_1323.field_6328));
                }
            }

            @Override
            public boolean removed() {
                // Becomes true once remove4Piece takes the player out of the shared set.
                return !players.contains(player);
            }
        };
        // Runs one tick immediately so the bonus is correct from the moment the set is applied.
        o.onTick();
        player.addHandler(o);
    }

    @Override
    public void remove2Piece(class_1657 player) {
        player.method_6127().method_45329(GenshinAttributes.CRITICAL_RATE).method_6200(attribute);
    }

    @Override
    public void remove4Piece(class_1657 player) {
        players.remove(player);
        // Also prunes every entry for which method_31481 is true, so stale entries do not build up
        // in the shared set.
        players.removeIf(class_1297::method_31481);
        // Removes the 0.24 modifier directly, because the tick logic only removes it once
        // method_6032() reaches the threshold again.
        player.method_6127().method_45329(GenshinAttributes.CRITICAL_RATE).method_6200(attribute4);
    }

    @Override
    public void applyTooltips(List<class_2561> list) {
        // Adds two lines, two-piece first, each a header key followed by an effect key.
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb2").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.berserker.2").method_27692(class_124.field_1080)));
        list.add(class_2561.method_43471("tooltip.artifact.effect.pb4").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43471("tooltip.artifact.berserker.4").method_27692(class_124.field_1080)));
    }
}
