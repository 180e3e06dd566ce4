/*
 * Server and client menu for the primogems anvil, with slots in this order: inputs 0-3, output 4,
 * main inventory 5-31 and hotbar 32-40. A change to an input re-runs the transmute recipe lookup,
 * and the first match's result is shown in the output slot. Taking the output calls that recipe's
 * reduce on the inputs, and the lookup runs again. Lookup and the drop on close run only when the
 * access context has a world. The menu stays valid only near the anvil block.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.galtevik.genshincraft.recipe.shadow.GenshinRecipes;
import net.galtevik.genshincraft.recipe.shadow.TransmuteInput;
import net.galtevik.genshincraft.recipe.shadow.TransmuteRecipe;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_8786;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvilMenu extends class_1703 {

    /**
     * Must be assigned before any menu is built, because every constructor passes it to super.
     */
    public static class_3917<PrimogemsAnvilMenu> Type;

    private final class_1263 inventory;
    private final class_1263 output = new class_1277(1);
    private final class_3914 access;
    /**
     * The last recipe that matched, set by update and used by take.
     */
    private class_8786<TransmuteRecipe> recipe;

    public PrimogemsAnvilMenu(int containerId, class_1661 playerInventory) {
        // The client-side constructors use the empty access context, so update and the drop on
        // close do nothing on that side; the buffer is ignored.
        this(containerId, playerInventory, new class_1277(4), class_3914.field_17304);
    }

    public PrimogemsAnvilMenu(int containerId, class_1661 playerInventory, class_9129 buf) {
        this(containerId, playerInventory, new class_1277(4), class_3914.field_17304);
    }

    public PrimogemsAnvilMenu(int containerId, class_1661 playerInventory, class_1263 inventory, class_3914 access) {
        super(Type, containerId);
        this.access = access;
        this.inventory = inventory;
        method_7621(new InputSlot(inventory, 0, 31, 39));
        method_7621(new InputSlot(inventory, 1, 80, 21));
        method_7621(new InputSlot(inventory, 2, 80, 39));
        method_7621(new InputSlot(inventory, 3, 80, 57));
        // Refuses any insert. Taking its item calls take, which spends the inputs.
        class OutputSlot extends class_1735 {
            OutputSlot(class_1263 arg, int i, int j, int k) {
                super(arg, i, j, k);
            }

            public boolean method_7680(class_1799 arg) {
                return false;
            }

            @Override
            public void method_7667(class_1657 arg, class_1799 arg2) {
                take(arg);
            }
        }
        method_7621(new OutputSlot(output, 0, 138, 39));
        // Main inventory uses indexes 9-35 in rows of 9 at 18 px spacing starting at y 84. For
        // example, i=1, j=2 gives index 20 at (44,102). The hotbar uses indexes 0-8 at y 142.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                method_7621(new class_1735(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    private void take(class_1657 player) {
        // Acts only for a server player and casts the inventory to the simple inventory type, so
        // the four-argument constructor must be given one.
        if (recipe != null && player instanceof class_3222 serverPlayer) {
            var inv = new TransmuteInput(((class_1277) inventory).method_54454());
            recipe.comp_1933().reduce(inv, serverPlayer);
            update();
        }
    }

    private void update() {
        // The first recipe whose matches check passes wins, and its crafted result fills the
        // output. If none match, the output is emptied. Without a server nothing changes.
        access.method_17393((level, pos) -> {
            MinecraftServer server = level.method_8503();
            if (server != null) {
                var recipes = server.method_3772().method_30027(GenshinRecipes.TRANSMUTE);
                var inv = new TransmuteInput(((class_1277) inventory).method_54454());
                for (class_8786<TransmuteRecipe> holder : recipes) {
                    if (holder.comp_1933().method_8115(inv, level)) {
                        recipe = holder;
                        output.method_5447(0, holder.comp_1933().method_8116(inv, level.method_30349()));
                        return;
                    }
                }
                output.method_5447(0, class_1799.field_8037);
            }
        });
    }

    private boolean move(class_1799 stack) {
        // The hotbar (last 9 slots) is tried only while one of its slots is empty. If none is, the
        // stack goes to main inventory slots 5-31 instead.
        for (int index = field_7761.size() - 9; index < field_7761.size(); index++) {
            if (field_7761.get(index).method_7677().method_7960() && method_7616(stack, field_7761.size() - 9, field_7761.size(), false)) {
                return true;
            }
        }
        return method_7616(stack, 5, field_7761.size() - 9, false);
    }

    @NotNull
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemStack2 = slot.method_7677();
            itemStack = itemStack2.method_7972();
            // Slots below 5 (inputs and output) move to the player; player slots move into 0-3.
            // Output slot 4 is left out of the range, so they land only in the inputs.
            if (index < 5 ? !move(itemStack2) : !method_7616(itemStack2, 0, 4, false)) {
                return class_1799.field_8037;
            }
            // An emptied source slot is cleared without callbacks; otherwise it is marked dirty,
            // which for an input slot re-runs the recipe lookup.
            if (itemStack2.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // If the count did not change, nothing moved, and returning empty stops the repeated
            // shift-click moves.
            if (itemStack.method_7947() == itemStack2.method_7947()) {
                return class_1799.field_8037;
            }
            // For the output slot this runs take, so the inputs are spent once per shift-click.
            slot.method_7667(player, itemStack);
        }
        return itemStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Returns the input items to the player; with the empty client-side context nothing is
        // dropped.
        access.method_17393((world, pos) -> method_7607(player, inventory));
    }

    @Override
    public boolean method_7597(@NotNull class_1657 player) {
        // Valid only while the block at the position is primogems_anvil and the player is within
        // reach plus 4. With no world the default true applies.
        return access.method_17396((world, blockPos) -> world.method_8320(blockPos).method_27852(GenshinBlocks.primogems_anvil) && player.method_56093(blockPos, 4), true);
    }

    /**
     * After the normal dirty marking, re-runs update, so every change to an input refreshes the
     * output.
     */
    private class InputSlot extends class_1735 {
        public InputSlot(class_1263 container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public void method_7668() {
            super.method_7668();
            update();
        }
    }
}
