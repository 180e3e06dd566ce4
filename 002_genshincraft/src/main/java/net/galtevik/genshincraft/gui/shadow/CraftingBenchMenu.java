/*
 * A crafting-bench menu with three pages chosen by an int that travels through CODEC or a raw
 * buffer: page 0 shows only the player inventory and crafts recipes by id, page 1 holds twelve
 * artifact slots that can be broken down into sanctifying materials, and page 2 holds one artifact
 * slot plus six material slots used to level that artifact up. The constructor lays out the page's
 * container slots first and the 36 player slots after them, and the quick-move methods depend on
 * that order. The container is shared by all actions and is handed back to the player when a page
 * 1 or 2 menu is removed. Changing page opens a new menu rather than altering this one.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Function4;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.galtevik.genshincraft.data.shadow.ArtifactContents;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.interfaces.shadow.IArtifactLink;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactAttribute;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.recipe.shadow.CraftItem;
import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_5819;
import net.minecraft.class_8786;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public final class CraftingBenchMenu extends ArtifactMenu implements IArtifactLink {
    /**
     * Only the page number is written and read back, so client and server rebuild the same slot
     * layout from it.
     */
    public static final class_9139<class_9129, InitData> CODEC = class_9139.method_56437(
            (buf, data) -> buf.method_53002(data.page),
            buf -> new InitData(buf.readInt())
    );
    /**
     * Passed to super in the constructor, so it must be assigned before any menu is built.
     */
    public static class_3917<CraftingBenchMenu> Type;
    private final class_1263 inventory;
    private final class_3914 access;
    /**
     * 0, 1 or 2; any other value gets no container slots and no page-specific quick-move handling.
     */
    final int page;
    class_2960 recipe;

    /**
     * Client-side entry points build a fresh 12-slot container, so the bench contents shown are
     * filled in by the server.
     */
    public CraftingBenchMenu(int i, class_1661 inventory, InitData data) {
        this(i, inventory, new class_1277(12), class_3914.field_17304, data.page);
    }

    public CraftingBenchMenu(int i, class_1661 inventory, class_9129 buf) {
        this(i, inventory, new class_1277(12), class_3914.field_17304, buf.readInt());
    }

    public CraftingBenchMenu(int i, class_1661 inventory, class_1263 container, class_3914 access, int page) {
        super(Type, i);
        this.inventory = container;
        this.access = access;
        this.page = page;
        // Arguments are the column within a group, the container index, the group's left x and the
        // row's y; the x shift is 18 per column, so column 4 gives 18 + 18 = 36 at y 42.
        var slotFactory = (Function4<Integer, Integer, Integer, Integer, class_1735>) (index, slot, x, y) -> new ArtifactSlot(container, slot, x + 18 * index, y);
        // Page 1 puts container slots 0 to 5 in a 3 by 2 block at x 18 and slots 6 to 11 in a
        // second block at x 106; slot 7, for example, sits at 106 + 18 = 124, y 24.
        if(page == 1) {
            for (int column = 0; column < 6; ++column) {
                method_7621(slotFactory.apply(column % 3, column, 18, column > 2 ? 42 : 24));
            }
            for (int column = 6; column < 12; ++column) {
                method_7621(slotFactory.apply(column % 3, column, 106, column > 8 ? 42 : 24));
            }
        } else if(page == 2) {
            // Page 2 puts the artifact at container slot 0, then switches the factory so slots 1
            // to 6 accept only the two sanctifying items.
            method_7621(slotFactory.apply(0, 0, 38, 27));
            slotFactory = (index, slot, x, y) -> new SanctifyingSlot(container, slot, x + 18 * index, y);
            for (int column = 0; column < 6; ++column) {
                method_7621(slotFactory.apply(column % 3, column + 1, 91, column > 2 ? 45 : 27));
            }
        }

        // Player main inventory (indices 9 to 35) comes next, then the hotbar (0 to 8), so the
        // last 36 menu slots are always the player's.
        for (int column = 0; column < 3; ++column) {
            for (int row = 0; row < 9; ++row) {
                method_7621(new class_1735(inventory, row + (column + 1) * 9, 8 + row * 18, 84 + column * 18));
            }
        }

        for (int row = 0; row < 9; ++row) {
            method_7621(new class_1735(inventory, row, 8 + row * 18, 142));
        }
    }

    public record InitData(int page) {}

    private static class ArtifactSlot extends class_1735 {
        ArtifactSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        @Override
        public boolean method_7680(class_1799 itemStack) {
            return itemStack.method_7909() instanceof ArtifactItem;
        }
    }

    private static class SanctifyingSlot extends class_1735 {
        SanctifyingSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 itemStack) {
            return itemStack.method_31574(GenshinItems.sanctifying_essence) || itemStack.method_31574(GenshinItems.sanctifying_unction);
        }
    }

    /**
     * Shift-click from a bench slot first tries the player's artifact inventory, then the player
     * slots; from a player slot it tries the bench slots and, if none take the stack, the artifact
     * inventory. On page 0, menu slots below 27 are the main inventory and 27 onward the hotbar,
     * so items move between those two ranges.
     */
    @Override
    public @NotNull class_1799 method_7601(class_1657 player, int i) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(i);
        if (slot.method_7681()) {
            class_1799 itemStack2 = slot.method_7677();
            // The copy is the return value, letting the caller compare it with what is left in the
            // slot.
            itemStack = itemStack2.method_7972();
            if(page == 1) {
                if (i < 12) {
                    if(player.getArtifactInventory().tryAdd(itemStack2)) {
                        slot.method_53512(class_1799.field_8037);
                        player.getArtifactInventory().method_5431();
                        return class_1799.field_8037;
                    }
                    if (!this.method_7616(itemStack2, 12, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(itemStack2, 0, 12, false)) {
                    if(player.getArtifactInventory().tryAdd(itemStack2)) {
                        slot.method_53512(class_1799.field_8037);
                        player.getArtifactInventory().method_5431();
                    }
                    return class_1799.field_8037;
                }
            } else if(page == 2) {
                if (i < 7) {
                    if(player.getArtifactInventory().tryAdd(itemStack2)) {
                        slot.method_53512(class_1799.field_8037);
                        player.getArtifactInventory().method_5431();
                        return class_1799.field_8037;
                    }
                    if (!this.method_7616(itemStack2, 7, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(itemStack2, 0, 7, false)) {
                    if(player.getArtifactInventory().tryAdd(itemStack2)) {
                        slot.method_53512(class_1799.field_8037);
                        player.getArtifactInventory().method_5431();
                    }
                    return class_1799.field_8037;
                }
            } else if(page == 0) {
                if (i < 27) {
                    if (!this.method_7616(itemStack2, 27, this.field_7761.size(), false)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(itemStack2, 0, 27, false)) {
                    return class_1799.field_8037;
                }
            }
            // Clears a fully moved slot, or otherwise notifies the slot that its remaining stack
            // changed.
            if (itemStack2.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return itemStack;
    }

    @Override
    public void quickMove(class_1657 player, class_1799 itemStack) {
        if(page == 1) {
            method_7616(itemStack, 0, 12, false);
            if (!itemStack.method_7960()) {
                method_7616(itemStack, this.field_7761.size() - 9, this.field_7761.size(), false);
                if (!itemStack.method_7960()) {
                    method_7616(itemStack, this.field_7761.size() - 36, this.field_7761.size() - 9, false);
                }
            }
            if(itemStack.method_7960()) {
                player.getArtifactInventory().method_5431();
            }
        }
        else if(page == 2) {
            method_7616(itemStack, 0, 1, false);
            if (!itemStack.method_7960()) {
                method_7616(itemStack, this.field_7761.size() - 9, this.field_7761.size(), false);
                if (!itemStack.method_7960()) {
                    method_7616(itemStack, this.field_7761.size() - 36, this.field_7761.size() - 9, false);
                }
            }
            if(itemStack.method_7960()) {
                player.getArtifactInventory().method_5431();
            }
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Page 0 has no container slots, so only pages 1 and 2 return the container contents to
        // the player when the menu closes.
        if (this.page >= 1) {
            this.access.method_17393((bl, bl2) -> this.method_7607(player, this.inventory));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Valid while the block at the access position is still a crafting bench and the player is
        // within 4.0 of it; true when the access has no position.
        return this.access.method_17396((level, pos) -> level.method_8320(pos).method_27852(GenshinBlocks.crafting_bench) && player.method_56093(pos, 4.0), true);
    }

    /**
     * Returns how many whole crafts the inventory can fund: for each input it sums matching stacks
     * and divides by the per-craft count, keeping the minimum. Ten matching items for an input
     * needing 3 give 3. A recipe with no inputs yields Integer.MAX_VALUE.
     */
    private int getMaxCount(CraftingBenchRecipe recipe, class_1263 inventory) {
        List<CraftItem> inputs = recipe.getInputs();
        int maxCount = Integer.MAX_VALUE;
        for(CraftItem input : inputs) {
            int count = 0;
            for(int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if(stack.method_7909() == input.item() && input.components().method_57864(stack)) {
                    count += stack.method_7947();
                }
            }
            maxCount = Math.min(count / input.count(), maxCount);
        }
        return maxCount;
    }

    /**
     * Raises the artifact in slot 0 by one level, up to 5, paying the cost from the sanctifying
     * slots, and adds one addition value. Does nothing if slot 0 holds no artifact.
     */
    public void enhancing(class_3222 player) {
        class_1799 stack0 = method_7611(0).method_7677();
        if (stack0.method_7909() instanceof ArtifactItem artifactItem) {
            int level = stack0.method_57825(CustomComponents.ARTIFACT_LEVEL, 0);
            if(level >= 5) {
                player.method_43496(class_2561.method_43471("menu.genshincraft.max_level").method_27692(class_124.field_1061));
                return;
            }
            int costFor = ArtifactItem.costFor(level, artifactItem.getSet().highQuality());
            // Cost splits into tens paid as essence and the remainder as unction: a cost of 37
            // needs 3 essence and 7 unction.
            int max_essence = costFor / 10;
            int max_unction = costFor - max_essence * 10;
            int have_essence = inventory.method_18861(GenshinItems.sanctifying_essence);
            int have_unction = inventory.method_18861(GenshinItems.sanctifying_unction);
            if(have_essence >= max_essence && have_unction >= max_unction) {
                class_1262.method_29234(inventory, itemStack -> itemStack.method_31574(GenshinItems.sanctifying_essence), max_essence, false);
                class_1262.method_29234(inventory, itemStack -> itemStack.method_31574(GenshinItems.sanctifying_unction), max_unction, false);
            }
            else {
                // Without the mixed payment, the full cost must be paid in unction alone, so one
                // essence stands for ten unction.
                if(have_unction < costFor) {
                    player.method_43496(class_2561.method_43471("menu.genshincraft.count_not_enough").method_27692(class_124.field_1061));
                    return;
                }
                class_1262.method_29234(inventory, itemStack -> itemStack.method_31574(GenshinItems.sanctifying_unction), costFor, false);
            }
            stack0.method_57379(CustomComponents.ARTIFACT_LEVEL, level + 1);
            ArtifactContents contents = stack0.method_57824(CustomComponents.ARTIFACT_CONTENTS);
            class_5819 random = player.method_59922();
            assert contents != null;
            // With four additions, the new value is drawn from a set that already holds one of
            // them; otherwise each existing addition removes the first set containing it, so the
            // draw comes from a set not yet used.
            if(ArtifactAttribute.createAddition(contents.addition()).length == 4) {
                List<IntList> sets = ArtifactItem.compatibleSets(contents.main());
                IntArrayList additions = new IntArrayList(contents.addition());
                // keep only the sets that already hold one of the additions
                for(var iterator = sets.iterator(); ;) {
                    IntList set = iterator.next();
                    boolean found = false;
                    for (int val : contents.addition()) {
                        if (set.contains(val)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        iterator.remove();
                    }
                    if(!iterator.hasNext()) {
                        IntList list3 = sets.get(random.method_43048(sets.size()));
                        additions.add(list3.getInt(random.method_43048(list3.size())));
                        stack0.method_57379(CustomComponents.ARTIFACT_CONTENTS, new ArtifactContents(contents.main(), additions.toIntArray()));
                        break;
                    }
                }
            } else {
                List<IntList> sets = ArtifactItem.compatibleSets(contents.main());
                IntArrayList additions = new IntArrayList(contents.addition());
                for (int val : contents.addition()) {
                    for (int j = 0; j < sets.size(); j++) {
                        if (sets.get(j).contains(val)) {
                            sets.remove(j);
                            break;
                        }
                    }
                }
                // A random set is chosen, then a random value inside it.
                IntList list3 = sets.get(random.method_43048(sets.size()));
                additions.add(list3.getInt(random.method_43048(list3.size())));
                stack0.method_57379(CustomComponents.ARTIFACT_CONTENTS, new ArtifactContents(contents.main(), additions.toIntArray()));
            }
            player.method_17356(class_3417.field_15224, class_3419.field_15250, 1.0F, 1.0F);
        }
    }

    public void craft(class_3222 player, class_2960 key, int count) {
        // Crafting is allowed only on page 0 and for a positive count; unknown ids and recipes of
        // another type are ignored.
        if(page != 0 || count <= 0) return;
        var holder = player.field_13995.method_3772().method_8130(key);
        if(holder.isEmpty() || !(holder.get().comp_1933() instanceof CraftingBenchRecipe recipe)) return;
        class_1661 inventory = player.method_31548();
        // Checked up front so no inputs are removed when the full count cannot be paid.
        if(count > getMaxCount(recipe, inventory)) {
            player.method_43496(class_2561.method_43471("menu.genshincraft.count_not_enough").method_27692(class_124.field_1061));
            return;
        }
        var list = recipe.getInputs();
        for(var item : list) {
            // Removes each input's count times the number of crafts, matching both the item and
            // its component predicate as in getMaxCount.
            inventory.method_29280(itemStack -> itemStack.method_7909() == item.item() && item.components().method_57864(itemStack), item.count() * count, player.field_7498.method_29281());
        }
        class_1799 itemStack = recipe.method_8110(null);
        // Output size is the recipe's result count times the number of crafts.
        itemStack = itemStack.method_46651(itemStack.method_7947() * count);
        // When either player check fails, the result goes through method_7328 instead of the
        // inventory.
        if(player.method_5805() && !player.method_14239()) {
            inventory.method_7398(itemStack);
        } else {
            player.method_7328(itemStack, false);
        }
        CustomTriggers.CRAFTING_BENCH_CRAFT.method_9141(player);
    }

    public void decompose(class_3222 player) {
        if(page != 1) return;
        // The contents are copied before the container is cleared, so the loop reads the old
        // stacks.
        List<class_1799> stacks = ImmutableList.copyOf(((class_1277) inventory).method_54454());
        inventory.method_5448();
        List<class_1799> list = new ArrayList<>();
        for(var itemStack : stacks) {
            if(itemStack.method_7909() instanceof ArtifactItem artifactItem) {
                // Each artifact stack yields a fixed amount regardless of its count: one essence
                // and three unction for a high-quality set, otherwise six unction. Other items are
                // cleared with nothing given back.
                if(artifactItem.getSet().highQuality()) {
                    list.add(new class_1799(GenshinItems.sanctifying_essence, 1));
                    list.add(new class_1799(GenshinItems.sanctifying_unction, 3));
                } else {
                    list.add(new class_1799(GenshinItems.sanctifying_unction, 6));
                }
            }
        }
        if(player.method_5805() && !player.method_14239()) {
            list.forEach(player.method_31548()::method_7398);
        } else {
            for(class_1799 itemStack : list) {
                player.method_7328(itemStack, false);
            }
        }
    }

    /**
     * Opens a neighbouring page with the same access, staying within 0 to 2; a request past either
     * end is ignored.
     */
    public void cp(class_3222 player, boolean forward) {
        if(forward && page < 2) {
            player.method_17355(new CraftingBenchGuiProvider(access, page + 1));
        }
        if(!forward && page > 0) {
            player.method_17355(new CraftingBenchGuiProvider(access, page - 1));
        }
    }
}
