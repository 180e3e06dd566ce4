/*
 * Menu holding five artifact slots (flower, plume, sands, goblet, circlet), followed by the
 * player's 27 main inventory slots and 9 hotbar slots, 41 slots in all. Each artifact slot accepts
 * only its own item class and shows a placeholder icon while empty. Shift-clicks move stacks
 * between the artifact slots and the player slots, and can also fall back to the player's artifact
 * inventory through tryAdd. quickMove offers a fixed placement order for a single stack.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.datafixers.util.Pair;

import net.galtevik.genshincraft.interfaces.IArtifactLink;
import net.galtevik.genshincraft.item.artifact.CircletOfLogosItem;
import net.galtevik.genshincraft.item.artifact.FlowerOfLifeItem;
import net.galtevik.genshincraft.item.artifact.GobletOfEonothemItem;
import net.galtevik.genshincraft.item.artifact.PlumeOfDeathItem;
import net.galtevik.genshincraft.item.artifact.SandsOfEonItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class ExtraInventoryMenu extends ArtifactMenu implements IArtifactLink {
    /**
     * Placeholder icons looked up on the block atlas and shown in each artifact slot while it is
     * empty.
     */
    private static final ResourceLocation
            FLOWER_OF_LIFE = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/icon_flower_of_life"),
            PLUME_OF_DEATH = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/icon_plume_of_death"),
            SANDS_OF_EON = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/icon_sands_of_eon"),
            GOBLET_OF_EONOTHEM = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/icon_goblet_of_eonothem"),
            CIRCLET_OF_LOGOS = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/icon_circlet_of_logos");

    /**
     * Read by every constructor through super(Type, windowId), so it must be assigned before any
     * menu is built.
     */
    public static MenuType<ExtraInventoryMenu> Type;

    /**
     * Both client-side constructors build the menu on a fresh, empty five-slot container.
     */
    public ExtraInventoryMenu(int windowId, Inventory inventory) {
        this(windowId, inventory, new SimpleContainer(5));
    }

    public ExtraInventoryMenu(int windowId, Inventory inventory, RegistryFriendlyByteBuf data) {
        this(windowId, inventory, new SimpleContainer(5));
    }

    /**
     * Slot index layout: 0–4 are artifacts (x = 14, 47, 80, 113, 146, 33 pixels apart), 5–31 are
     * the main inventory and 32–40 are the hotbar. quickMoveStack and quickMove depend on this
     * order.
     */
    public ExtraInventoryMenu(int windowId, Inventory inventory, Container artifacts) {
        super(Type, windowId);
        addSlot(new Slot(artifacts, 0, 14, 32) {
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FlowerOfLifeItem;
            }

            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, FLOWER_OF_LIFE);
            }
        });
        addSlot(new Slot(artifacts, 1, 47, 32) {
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof PlumeOfDeathItem;
            }

            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, PLUME_OF_DEATH);
            }
        });
        addSlot(new Slot(artifacts, 2, 80, 32) {
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof SandsOfEonItem;
            }

            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, SANDS_OF_EON);
            }
        });
        addSlot(new Slot(artifacts, 3, 113, 32) {
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof GobletOfEonothemItem;
            }

            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, GOBLET_OF_EONOTHEM);
            }
        });
        addSlot(new Slot(artifacts, 4, 146, 32) {
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof CircletOfLogosItem;
            }

            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, CIRCLET_OF_LOGOS);
            }
        });
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices col + (row + 1) * 9 cover 9–35, skipping the hotbar indices
                // 0–8, which are added next.
                addSlot(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public @NotNull ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot.hasItem()) {
            ItemStack item = slot.getItem();
            itemstack = item.copy();
            // From an artifact slot, the stack first goes whole into the artifact inventory. Only
            // if tryAdd fails is it moved into player slots 5 to the end, filling from the last
            // slot backwards.
            if (index < 5) {
                if (player.getArtifactInventory().tryAdd(item)) {
                    slot.setByPlayer(ItemStack.EMPTY);
                    player.getArtifactInventory().setChanged();
                    return ItemStack.EMPTY;
                } else if (!this.moveItemStackTo(item, 5, slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // From a player slot, the stack goes to whichever artifact slot's mayPlace accepts
                // it. For example, a plume can only land in slot 1, and only if that slot is
                // empty. If no artifact slot takes it, tryAdd is tried before giving up.
                if (!this.moveItemStackTo(item, 0, 5, false)) {
                    if (player.getArtifactInventory().tryAdd(item)) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        player.getArtifactInventory().setChanged();
                    }
                    return ItemStack.EMPTY;
                }
            }
            // Clears the source slot when everything moved, otherwise only marks it changed,
            // because part of the stack remains.
            if (item.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return itemstack;
    }

    @Override
    public void quickMove(Player player, ItemStack stack) {
        moveItemStackTo(stack, 0, 5, false);
        if (!stack.isEmpty()) {
            moveItemStackTo(stack, slots.size() - 9, slots.size(), false);
            if (!stack.isEmpty()) {
                moveItemStackTo(stack, slots.size() - 36, slots.size() - 9, false);
            }
        }
        if (stack.isEmpty()) {
            player.getArtifactInventory().setChanged();
        }
    }
}
