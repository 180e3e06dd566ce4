/*
 * A harvestable plant whose COUNT state holds from 0 to 3 berries. method_9514 adds one berry on a
 * one-in-five roll. method_55766 takes one away for a server-side player, who either gets a
 * Materials.berry or sees it dropped at the block. Both paths write the new state with flag 2 and
 * then emit a game event for it. method_9542 is true only while COUNT is under 3.
 */
package net.galtevik.genshincraft.block.shadow;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.item.shadow.Materials;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

public class BerryPlant extends class_2261 {

    /**
     * Built from the private constructor and returned by method_53969.
     */
    private static final MapCodec<BerryPlant> CODEC = method_54094(BerryPlant::new);
    /**
     * One fixed box for every COUNT value, since method_9530 ignores the state. Its y range of 0
     * to 18 is larger than its x span of 4 to 13 or its z span of 4 to 10.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 13, 18, 10);
    /**
     * 0 means nothing to pick: method_55766 then defers to the superclass.
     */
    public static final class_2758 COUNT = class_2758.method_11867("count", 0, 3);

    private BerryPlant(class_4970.class_2251 settings) {
        super(settings);
    }

    public BerryPlant() {
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16004)
                .method_9634()
                .method_9640()
                .method_9618()
                .method_9626(class_2498.field_17580)
                .method_50012(class_3619.field_15971));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every read or write of COUNT in this class relies on COUNT being registered here.
        builder.method_11667(new class_2769[]{COUNT});
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        // For example, COUNT 2 gives true and COUNT 3 gives false.
        return state.method_11654(COUNT) < 3;
    }

    @NotNull
    @Override
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        // Always a fresh berry stack, whatever COUNT is.
        return new class_1799(Materials.berry);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // method_43048(5) yields one of five values, so only 0 lets growth go on: a one-in-five
        // chance per call.
        if (random.method_43048(5) != 0) return;
        // Adds exactly one, for example 2 to 3, after which method_9542 reports false.
        state = state.method_11657(COUNT, state.method_11654(COUNT) + 1);
        // flag 2: notify listeners
        world.method_8652(pos, state, 2);
        // Emitted after the write so the event carries the new state.
        world.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(state));
    }

    @Override
    @NotNull
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Read once, so the decrement below is based on this value.
        int count = state.method_11654(COUNT);
        if (count > 0) {
            // Only a class_3222 player changes the block. Any other player skips to the return
            // with COUNT unchanged.
            if (player instanceof class_3222 serverPlayer) {
                class_1799 itemStack = new class_1799(Materials.berry, 1);
                // If either check fails, the berry is dropped at pos instead of given.
                if (serverPlayer.method_5805() && !serverPlayer.method_14239()) {
                    class_1661 inventory = serverPlayer.method_31548();
                    // Both searches returning -1 means there is no stack to merge with and no free
                    // slot, so the berry is dropped.
                    if (inventory.method_7390(itemStack) == -1 && inventory.method_7376() == -1) {
                        method_9577(world, pos, itemStack);
                    } else {
                        inventory.method_7398(itemStack);
                    }
                } else {
                    method_9577(world, pos, itemStack);
                }
                // The pitch is 0.8 plus 0.4 times a random float; for example, 0.5 gives 1.0.
                world.method_8396(null, pos, class_3417.field_15219, class_3419.field_15245, 1.0f, 0.8f + world.field_9229.method_43057() * 0.4f);
                // The count > 0 guard keeps this at 0 or above.
                state = state.method_11657(COUNT, count - 1);
                world.method_8652(pos, state, 2);
                world.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43286(player, state));
            }
            // Reached for any player once COUNT is above 0, even when nothing was harvested.
            return class_1269.method_29236(world.field_9236);
        }
        return super.method_55766(state, world, pos, player, hit);
    }

    @NotNull
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @NotNull
    @Override
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }
}
