/*
 * A solid block with a three-part outline. Using it server-side hands the player the provider from
 * state.method_26196 and fires the CustomTriggers.CRAFTING_BENCH trigger. The client side returns
 * field_5812 without doing either. method_17454 builds a CraftingBenchGuiProvider for this world
 * and pos.
 */
package net.galtevik.genshincraft.block.shadow;

import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.gui.shadow.CraftingBenchGuiProvider;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public class CraftingBench extends class_2248 {

    public CraftingBench() {
        super(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_51368(class_2766.field_12653).method_29292().method_9629(1.5f, 6.0f));
    }

    @Override
    @NotNull
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The union of a base slab (y 0 to 2), a column (y 2 to 16) and a cap (y 16 to 19) that
        // rises above the column.
        return class_259.method_17786(method_9541(1, 0, 2, 15, 2, 14), new class_265[]{method_9541(2.5, 2, 2.5, 13.5, 16, 13.5), method_9541(1.4, 16, 1.4, 14.6, 19, 14.6)});
    }

    @NotNull
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        } else {
            player.method_17355(state.method_26196(world, pos));
            // The cast requires the server-side player to be a class_3222; any other type throws
            // ClassCastException.
            CustomTriggers.CRAFTING_BENCH.method_9141((class_3222) player);
            return class_1269.field_21466;
        }
    }

    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        // The second argument is always 0.
        return new CraftingBenchGuiProvider(class_3914.method_17392(world, pos), 0);
    }
}
