/*
 * Crafting bench menu with three pages chosen by the page number. Page 0 has no bench slots and
 * crafts recipes from the player's inventory, page 1 has 12 artifact slots for decompose, and page
 * 2 has one artifact slot plus six sanctifying slots for enhancing. The constructor adds the
 * page's bench slots first and then the player's 36 slots, so player slot indices shift with the
 * page. The server gets its level access through CraftingBenchGuiProvider, while the client
 * constructors use ContainerLevelAccess.NULL. enhancing, craft, decompose and cp are server
 * actions that each check the page themselves.
 */
package net.galtevik.genshincraft.gui;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Function4;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.data.ArtifactContents;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.interfaces.IArtifactLink;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.item.artifact.ArtifactAttribute;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.recipe.CraftItem;
import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class CraftingBenchMenu extends ArtifactMenu implements IArtifactLink {
    /**
     * Encodes InitData as its single page int, the same format that
     * CraftingBenchGuiProvider.writeData produces.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, InitData> CODEC = StreamCodec.of((o, p) -> o.writeInt(p.page), b -> new InitData(b.readInt()));
    /**
     * Every constructor passes this to the superclass, so it must already hold the menu type
     * before any menu is built.
     */
    public static MenuType<CraftingBenchMenu> Type;
    private final Container inventory;
    private final ContainerLevelAccess access;
    final int page;
    ResourceLocation recipe;

    /**
     * Client-side constructors use no level access and an empty 12-slot container, so stillValid
     * falls back to true and removed gives nothing back.
     */
    public CraftingBenchMenu(int containerId, Inventory playerInventory, InitData initData) {
        this(containerId, playerInventory, new SimpleContainer(12), ContainerLevelAccess.NULL, initData.page);
    }

    public CraftingBenchMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, new SimpleContainer(12), ContainerLevelAccess.NULL, buf.readInt());
    }

    public CraftingBenchMenu(int containerId, Inventory playerInventory, Container container, ContainerLevelAccess access, int page) {
        super(Type, containerId);
        inventory = container;
        this.access = access;
        this.page = page;
        // Factory for artifact-only slots: i is the column, j is the container index, and x, y is
        // the position of column 0.
        Function4<Integer, Integer, Integer, Integer, Slot> slot = (i, j, x, y) -> {
            return new Slot(container, j, x + i * 18, y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.getItem() instanceof ArtifactItem;
                }
            };
        };
        // Page 1: container indices 0 to 5 fill a 3x2 grid at x 18, and indices 6 to 11 fill a
        // second grid at x 106; in each half the row moves from y 24 to y 42 after the third slot.
        if (page == 1) {
            for (int i = 0; i < 6; i++)
                addSlot(slot.apply(i % 3, i, 18, i > 2 ? 42 : 24));
            for (int i = 6; i < 12; i++)
                addSlot(slot.apply(i % 3, i, 106, i > 8 ? 42 : 24));
        } else if (page == 2) {
            // Page 2: index 0 holds the artifact being enhanced, and indices 1 to 6 accept only
            // sanctifying essence or unction.
            addSlot(slot.apply(0, 0, 38, 27));
            Function4<Integer, Integer, Integer, Integer, Slot> slot2 = (i, j, x, y) -> {
                return new Slot(container, j, x + i * 18, y) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return stack.is(GenshinItems.sanctifying_essence) || stack.is(GenshinItems.sanctifying_unction);
                    }
                };
            };
            for (int i = 0; i < 6; i++)
                addSlot(slot2.apply(i % 3, i + 1, 91, i > 2 ? 45 : 27));
        }
        // Player slots come after the bench slots, main rows first and then the hotbar, so the
        // hotbar is slots 39 to 47 on page 1 and slots 27 to 35 on page 0.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 9; j++)
                addSlot(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
        for (int i = 0; i < 9; i++)
            addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
    }

    /**
     * Shift-click handling. When the artifact inventory takes the whole stack, the slot is cleared
     * and EMPTY is returned right away, which signals that there is nothing more to move.
     */
    @Override
    public @NotNull ItemStack quickMoveStack(Player player, int index) {
        ItemStack res = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            res = stack.copy();
            if (page == 1) {
                // From a bench slot, the artifact inventory is tried first; if it refuses, the
                // stack goes to the player slots, searched from the last slot backwards.
                if (index < 12) {
                    if (player.getArtifactInventory().tryAdd(stack)) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        player.getArtifactInventory().setChanged();
                        return ItemStack.EMPTY;
                    }
                    if (!moveItemStackTo(stack, 12, this.slots.size(), true))
                        return ItemStack.EMPTY;
                } else if (!moveItemStackTo(stack, 0, 12, false)) {
                    if (player.getArtifactInventory().tryAdd(stack)) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        player.getArtifactInventory().setChanged();
                    }
                    return ItemStack.EMPTY;
                }
            } else if (page == 2) {
                // The same scheme with 7 bench slots; mayPlace still sends artifacts only to index
                // 0 and sanctifying items only to indices 1 to 6.
                if (index < 7) {
                    if (player.getArtifactInventory().tryAdd(stack)) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        player.getArtifactInventory().setChanged();
                        return ItemStack.EMPTY;
                    }
                    if (!moveItemStackTo(stack, 7, slots.size(), true))
                        return ItemStack.EMPTY;
                } else if (!moveItemStackTo(stack, 0, 7, false)) {
                    if (player.getArtifactInventory().tryAdd(stack)) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        player.getArtifactInventory().setChanged();
                    }
                    return ItemStack.EMPTY;
                }
            } else if (page == 0)
                if (index < 27 ? !this.moveItemStackTo(stack, 27, this.slots.size(), false) : !this.moveItemStackTo(stack, 0, 27, false)) {
                    return ItemStack.EMPTY;
                }
            // moveItemStackTo shrank the stack in place; an emptied slot is cleared, and otherwise
            // the slot is marked changed.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return res;
    }

    @Override
    public void quickMove(Player player, ItemStack itemStack) {
        if (page == 1) {
            moveItemStackTo(itemStack, 0, 12, false);
            if (!itemStack.isEmpty()) {
                moveItemStackTo(itemStack, this.slots.size() - 9, this.slots.size(), false);
                if (!itemStack.isEmpty())
                    moveItemStackTo(itemStack, this.slots.size() - 36, this.slots.size() - 9, false);
            }
            if (itemStack.isEmpty())
                player.getArtifactInventory().setChanged();
        } else if (page == 2) {
            moveItemStackTo(itemStack, 0, 1, false);
            if (!itemStack.isEmpty()) {
                moveItemStackTo(itemStack, this.slots.size() - 9, this.slots.size(), false);
                if (!itemStack.isEmpty())
                    moveItemStackTo(itemStack, this.slots.size() - 36, this.slots.size() - 9, false);
            }
            if (itemStack.isEmpty())
                player.getArtifactInventory().setChanged();
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Page 0 has no bench slots, so only pages 1 and 2 hand items back; with the client's NULL
        // access this step does nothing.
        if (page >= 1)
            access.execute((level, pos) -> clearContainer(player, inventory));
    }

    @Override
    public boolean stillValid(Player player) {
        // The block at the bench position must still be a crafting bench and the player must be in
        // reach, with 4 passed as the distance margin; with no level access the result defaults to
        // true.
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(GenshinBlocks.crafting_bench) && player.canInteractWithBlock(pos, 4), true);
    }

    /**
     * Returns how many whole crafts the container can pay for. For each input, matching stacks are
     * summed and divided by the per-craft count, and the smallest result wins. Example: 10 of an
     * input that needs 3 gives 3, and 5 of one that needs 2 gives 2, so the answer is 2. A recipe
     * with no inputs gives Integer.MAX_VALUE.
     */
    private int getMaxCount(CraftingBenchRecipe recipe, Container container) {
        int max = Integer.MAX_VALUE;
        for (CraftItem item : recipe.getInputs()) {
            int count = 0;
            for (int i = 0; i < container.getContainerSize(); i++) {
                ItemStack stack = container.getItem(i);
                if (stack.getItem() == item.item() && item.components().test(stack))
                    count += stack.getCount();
            }
            max = Math.min(count / item.count(), max);
        }
        return max;
    }

    /**
     * Raises the artifact in slot 0 by one level, up to 5, pays with sanctifying items from this
     * menu's container, then adds one random additional attribute value.
     */
    public void enhancing(ServerPlayer player) {
        ItemStack artifact = getSlot(0).getItem();
        if (artifact.getItem() instanceof ArtifactItem item) {
            int level = artifact.getOrDefault(CustomComponents.ARTIFACT_LEVEL, 0);
            if (level >= 5) {
                player.sendSystemMessage(Component.translatable("menu.genshincraft.max_level").withStyle(ChatFormatting.RED));
                return;
            }
            int count = ArtifactItem.costFor(level, item.getSet().highQuality());
            // The cost is split into tens and units: a cost of 23 asks for 2 essence and 3
            // unction, and if that mix is missing, 23 unction alone is accepted instead.
            int i1 = count / 10;
            int i2 = count - i1 * 10;
            int i3 = inventory.countItem(GenshinItems.sanctifying_essence);
            int i4 = inventory.countItem(GenshinItems.sanctifying_unction);
            if (i3 >= i1 && i4 >= i2) {
                ContainerHelper.clearOrCountMatchingItems(inventory, stack -> stack.is(GenshinItems.sanctifying_essence), i1, false);
                ContainerHelper.clearOrCountMatchingItems(inventory, stack -> stack.is(GenshinItems.sanctifying_unction), i2, false);
            } else if (i4 >= count)
                ContainerHelper.clearOrCountMatchingItems(inventory, stack -> stack.is(GenshinItems.sanctifying_unction), count, false);
            else {
                player.sendSystemMessage(Component.translatable("menu.genshincraft.count_not_enough").withStyle(ChatFormatting.RED));
                return;
            }
            artifact.set(CustomComponents.ARTIFACT_LEVEL, level + 1);
            ArtifactContents contents = artifact.get(CustomComponents.ARTIFACT_CONTENTS);
            RandomSource random = player.getRandom();
            assert contents != null;
            // When createAddition yields four entries, the new value is drawn from a compatible
            // set that already holds one of the existing additions.
            if (ArtifactAttribute.createAddition(contents.addition()).length == 4) {
                List<IntList> list = ArtifactItem.compatibleSets(contents.main());
                IntArrayList intList = new IntArrayList(contents.addition());
                // keep only the sets that already appear among the additions
                Iterator<IntList> iterator = list.iterator();
                do {
                    IntList addition = iterator.next();
                    boolean present = false;
                    for (int value : contents.addition()) {
                        if (addition.contains(value)) {
                            present = true;
                            break;
                        }
                    }
                    if (!present)
                        iterator.remove();
                } while (iterator.hasNext());
                // First a random set is picked, then a random value within that set.
                IntList addition2 = list.get(random.nextInt(list.size()));
                intList.add(addition2.getInt(random.nextInt(addition2.size())));
                artifact.set(CustomComponents.ARTIFACT_CONTENTS, new ArtifactContents(contents.main(), intList.toIntArray()));
            } else {
                List<IntList> list = ArtifactItem.compatibleSets(contents.main());
                IntArrayList intList = new IntArrayList(contents.addition());
                // Otherwise each existing addition removes the first compatible set that contains
                // it, so the new value comes from a set not yet in use.
                for (int value : contents.addition()) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).contains(value)) {
                            list.remove(j);
                            break;
                        }
                    }
                }
                IntList addition2 = list.get(random.nextInt(list.size()));
                intList.add(addition2.getInt(random.nextInt(addition2.size())));
                artifact.set(CustomComponents.ARTIFACT_CONTENTS, new ArtifactContents(contents.main(), intList.toIntArray()));
            }
            // The sound plays only after a successful upgrade; the early returns above send an
            // error message instead.
            player.playNotifySound(SoundEvents.ARROW_HIT_PLAYER, SoundSource.MASTER, 1, 1);
        }
    }

    /**
     * Crafts the recipe count times on page 0, taking inputs from the player's own inventory; an
     * unknown id or a recipe of another type is ignored without a message.
     */
    public void craft(ServerPlayer player, ResourceLocation id, int count) {
        if (page == 0 && count > 0) {
            if (!(player.server.getRecipeManager().byKey(id).map(holder -> holder.value()).orElse(null) instanceof CraftingBenchRecipe recipe))
                return;
            Inventory inventory = player.getInventory();
            // This check runs before anything is removed, so an inventory that falls short is left
            // untouched.
            if (count > getMaxCount(recipe, inventory)) {
                player.sendSystemMessage(Component.translatable("menu.genshincraft.count_not_enough").withStyle(ChatFormatting.RED));
                return;
            }
            // Each input removes its per-craft count times count of matching items, with the
            // player's crafting grid passed as an extra container.
            recipe.getInputs().forEach(input -> inventory.clearOrCountMatchingItems(stack -> stack.getItem() == input.item() && input.components().test(stack), input.count() * count, player.inventoryMenu.getCraftSlots()));
            ItemStack stack = recipe.getResultItem(null);
            // The result stack is scaled by count: a recipe that yields 2, crafted 5 times, gives
            // a stack of 10.
            stack = stack.copyWithCount(stack.getCount() * count);
            // A dead or disconnected player gets the items dropped instead of stored.
            if (player.isAlive() && !player.hasDisconnected())
                inventory.placeItemBackInInventory(stack);
            else
                player.drop(stack, false);
            CustomTriggers.CRAFTING_BENCH_CRAFT.trigger(player);
        }
    }

    /**
     * Turns each artifact stack in the 12 bench slots into sanctifying items: 1 essence and 3
     * unction for a high-quality set, otherwise 6 unction.
     */
    public void decompose(ServerPlayer player) {
        if (page != 1)
            return;
        // The contents are copied before clearing; the cast relies on the container being a
        // SimpleContainer, which both the provider and the client constructors supply.
        ImmutableList<ItemStack> items = ImmutableList.copyOf(((SimpleContainer) inventory).getItems());
        inventory.clearContent();
        ArrayList<ItemStack> stacks = new ArrayList<>();
        for (ItemStack stack : items)
            if (stack.getItem() instanceof ArtifactItem item) {
                if (item.getSet().highQuality()) {
                    stacks.add(new ItemStack(GenshinItems.sanctifying_essence, 1));
                    stacks.add(new ItemStack(GenshinItems.sanctifying_unction, 3));
                } else
                    stacks.add(new ItemStack(GenshinItems.sanctifying_unction, 6));
            }
        // As in craft, a dead or disconnected player gets the output dropped.
        if (player.isAlive() && !player.hasDisconnected())
            stacks.forEach(player.getInventory()::placeItemBackInInventory);
        else
            for (ItemStack stack : stacks)
                player.drop(stack, false);
    }

    /**
     * Moves to the next or previous page, staying within 0 to 2, by opening a new menu with the
     * same level access and a fresh container.
     */
    public void cp(ServerPlayer player, boolean add) {
        if (add && page < 2)
            player.openMenu(new CraftingBenchGuiProvider(access, page + 1));
        if (!add && page > 0)
            player.openMenu(new CraftingBenchGuiProvider(access, page - 1));
    }

    /**
     * Data the client needs to build the menu: only the page to lay out.
     */
    public record InitData(int page) {
    }
}
