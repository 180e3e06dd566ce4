/*
 * A block that trades resin for a reward bundle. A server-side player who uses it while holding at
 * least 20 of the resin item pays 20, receives loot, and the block is removed. The reward is a
 * fixed set, three random artifacts, and rolls against a static pool that any caller can extend
 * through addLoot. forEach walks the same fixed set and pool, so every possible reward can be
 * listed. Its one state property, class_2383.field_11177, is set on placement and kept in step
 * under rotation and mirroring.
 */
package net.galtevik.genshincraft.block.shadow;

import it.unimi.dsi.fastutil.objects.ObjectBooleanPair;
import it.unimi.dsi.fastutil.objects.ObjectDoublePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.item.shadow.Materials;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import org.jetbrains.annotations.NotNull;

public class TrounceBlossom extends class_2248 {
    /**
     * Shared by every instance. Each entry pairs a stack with its exclusive flag, and the outer
     * pair adds the chance that loot compares against random.method_43058().
     */
    private static final List<ObjectDoublePair<ObjectBooleanPair<class_1799>>> loots = new ArrayList<>();

    static {
        // Default pool entries, each non-exclusive with a 0.15 chance per pass.
        addLoot(new class_1799(class_1802.field_8477, 2), 0.15);
        addLoot(new class_1799(class_1802.field_8687, 4), 0.15);
    }

    public TrounceBlossom() {
        super(class_4970.class_2251.method_9637().method_9626(class_2498.field_11535)
                .method_9629(-2.0F, Float.POSITIVE_INFINITY)
                .method_9631(state -> 1)
                .method_9634()
                .method_22488());
        // Gives the default state a facing value; method_9605 overrides it from the placement
        // context.
        method_9590(field_10647.method_11664().method_11657(class_2383.field_11177, class_2350.field_11043));
    }

    @Override
    protected @NotNull class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only a server-side player qualifies, and the stack must be the resin item with a count
        // of at least 20. Anything else falls through to the parent behaviour.
        if (player instanceof class_3222 serverPlayer && stack.method_31574(GenshinItems.original_resin) && stack.method_7947() >= 20) {
            // Takes exactly 20, even when the stack holds more.
            stack.method_7934(20);
            loot(level, serverPlayer);
            level.method_22352(pos, false);
            level.method_8652(pos, class_2246.field_10124.method_9564(), 2);
            return class_9062.field_47728;
        } else return super.method_55765(stack, state, level, pos, player, hand, hit);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return 0;
    }

    @Override
    protected @NotNull class_265 method_26159(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2383.field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Faces the block opposite to context.method_8042(), so it turns back toward the placer.
        return method_9564().method_11657(class_2383.field_11177, context.method_8042().method_10153());
    }

    @Override
    public @NotNull class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring both map the stored facing, so the single property stays
        // consistent.
        return state.method_11657(class_2383.field_11177, rotation.method_10503(state.method_11654(class_2383.field_11177)));
    }

    @Override
    public @NotNull class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(class_2383.field_11177)));
    }

    private static void add(class_3222 player, class_1799 stack) {
        if (player.method_5805() && !player.method_14239()) player.method_31548().method_7398(stack);
        else player.method_7328(stack, false);
    }

    /**
     * Used both for granting and for listing in forEach, so a change here changes both the reward
     * and what is shown.
     */
    private static void fixedLoot(Consumer<class_1799> consumer) {
        consumer.accept(new class_1799(GenshinItems.primogems, 10));
        consumer.accept(new class_1799(Materials.lightning_prism));
        consumer.accept(new class_1799(Materials.vajrada_amethyst_gemstone));
    }

    private static void loot(class_1937 level, class_3222 player) {
        class_5819 random = level.field_9229;
        fixedLoot(stack -> add(player, stack));
        // Three artifacts drawn from the level's random on every trade.
        for (int i = 0; i < 3; i++) add(player, ArtifactItem.createRandom(random));
        int i = 0;
        // Each pass rolls every pool entry once, in list order. Exclusive hits are granted but not
        // counted, so a pass with only exclusive hits, or none, repeats. With the two default 0.15
        // entries, a pass grants nothing with probability 0.85 × 0.85 = 0.7225, so about 28% of
        // passes end the loop.
        do {
            for (ObjectDoublePair<ObjectBooleanPair<class_1799>> pair : loots) {
                // Caps counted grants at six per pass; the rest of that pass is skipped, exclusive
                // entries included.
                if (i >= 6) break;
                if (random.method_43058() < pair.rightDouble()) {
                    ObjectBooleanPair<class_1799> pair1 = pair.left();
                    add(player, pair1.left().method_7972());
                    if (!pair1.rightBoolean()) i++;
                }
            }
        } while (i == 0);
    }

    /**
     * Entries are appended, so the order of calls sets the roll order.
     */
    public static void addLoot(class_1799 stack, double chance) {
        addLoot(stack, chance, false);
    }

    public static void addLoot(class_1799 stack, double chance, boolean exclusive) {
        loots.add(ObjectDoublePair.of(ObjectBooleanPair.of(stack, exclusive), chance));
    }

    public static void forEach(Consumer<class_1799> consumer) {
        fixedLoot(consumer);
        // Passes the stack stored in the pool itself, while loot hands out method_7972() of it.
        for (ObjectDoublePair<ObjectBooleanPair<class_1799>> pair : loots) consumer.accept(pair.left().left());
    }
}
