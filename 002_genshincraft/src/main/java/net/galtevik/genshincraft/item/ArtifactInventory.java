/*
 * Fixed 2000-slot container that only exposes artifact stacks and sorts them by kind and set
 * whenever setChanged runs. Stacks arrive through setItem, tryAdd, load or restore; load and
 * restore sort at the end, while setItem, tryAdd and the removal methods leave ordering to a later
 * setChanged. The private constructor leaves create as the way to get an instance from outside:
 * the server side gets this class, the client side gets Client.
 */
package net.galtevik.genshincraft.item;

import java.util.Iterator;
import java.util.function.Predicate;

import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.CircletOfLogosItem;
import net.galtevik.genshincraft.item.artifact.FlowerOfLifeItem;
import net.galtevik.genshincraft.item.artifact.GobletOfEonothemItem;
import net.galtevik.genshincraft.item.artifact.PlumeOfDeathItem;
import net.galtevik.genshincraft.item.artifact.SandsOfEonItem;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * 只存放圣遗物的{@link Container}
 */
public sealed class ArtifactInventory implements Container, Iterable<ItemStack> {

    /**
     * Fixed at 2000 entries, each starting as EMPTY; its size never changes, so every index 0 to
     * 1999 stays settable.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(2000, ItemStack.EMPTY);

    public static ArtifactInventory create(boolean client) {
        return client ? new Client() : new ArtifactInventory();
    }

    private ArtifactInventory() {
    }

	@Override
	public int getContainerSize() {
		return 2000;
	}

	@Override
	public boolean isEmpty() {
		for (var item : this.items) {
			if (!item.isEmpty())
				return false;
		}

		return true;
	}

	@Override
	@NotNull
	public ItemStack getItem(int pSlot) {
		// Slots of 2000 or more read as EMPTY; callers must still pass a non-negative slot, as the
		// list is indexed directly.
		if (pSlot >= 2000)
			return ItemStack.EMPTY;

		var item = this.items.get(pSlot);
		// A stored stack that is not an ArtifactItem reads as EMPTY.
		return item.getItem() instanceof ArtifactItem ? item : ItemStack.EMPTY;
	}

	@Override
	@NotNull
	public ItemStack removeItem(int pSlot, int pAmount) {
		if (pSlot >= 2000)
			return ItemStack.EMPTY;

		// ContainerHelper splits up to pAmount off the slot's stack, or gives EMPTY for an empty
		// slot or a non-positive amount; nothing is re-sorted.
		return ContainerHelper.removeItem(this.items, pSlot, pAmount);
	}

	@NotNull
	public ItemStack removeItemNoUpdate(int pSlot) {
		if (pSlot >= 2000)
			return ItemStack.EMPTY;

		// Takes the whole stack and leaves EMPTY, without setChanged, so a gap stays mid-list
		// until the next sort.
		var item = this.items.get(pSlot);
		this.items.set(pSlot, ItemStack.EMPTY);
		return item.isEmpty() ? ItemStack.EMPTY : item;
	}

	@Override
	public void setItem(int pSlot, ItemStack pStack) {
		if (pSlot >= 2000)
			return;

		// Only ArtifactItem stacks are stored and EMPTY clears the slot; any other stack leaves the
		// slot as it was.
		if (pStack.isEmpty() || pStack.getItem() instanceof ArtifactItem) {
			// No setChanged here, so the stack stays in pSlot until the next sort.
			this.items.set(pSlot, pStack);
		}
	}

	@Override
	public void setChanged() {
		// 更新物品，按编号火之花、死之羽、时之沙、空之杯、理之冠排列
		// 相同类型按编号排列
		this.items.sort((a, b) -> {
			// Empties compare after every non-empty stack and equal to each other, so sorting
			// packs artifacts to the front: [EMPTY, circlet, flower] becomes [flower, circlet,
			// EMPTY].
			if (a.isEmpty() && !b.isEmpty()) {
				return 1;
			} else if (b.isEmpty() && !a.isEmpty()) {
				return -1;
			} else if (a.isEmpty()) {
				return 0;
			}

			// A non-empty stack of any other item kind can throw IllegalStateException here and
			// abort the sort.
			return switch (a.getItem()) {
				case FlowerOfLifeItem item -> {
					if (b.getItem() instanceof FlowerOfLifeItem it) {
						// Within one kind compareSet decides; List.sort is stable, so equal sets
						// keep their current order.
						yield ArtifactSets.compareSet(item.getSet(), it.getSet());
					} else {
						yield -1;
					}
				}
				case PlumeOfDeathItem item -> {
					yield switch (b.getItem()) {
						case FlowerOfLifeItem itemx -> 1;
						case PlumeOfDeathItem itemx -> ArtifactSets.compareSet(item.getSet(), itemx.getSet());
						case SandsOfEonItem itemx -> -1;
						case GobletOfEonothemItem itemx -> -1;
						case CircletOfLogosItem itemx -> -1;
						default -> throw new IllegalStateException("Unexpected value: " + b.getItem());
					};
				}
				case SandsOfEonItem item -> {
					yield switch (b.getItem()) {
						case FlowerOfLifeItem itemx -> 1;
						case PlumeOfDeathItem itemx -> 1;
						case SandsOfEonItem itemx -> ArtifactSets.compareSet(item.getSet(), itemx.getSet());
						case GobletOfEonothemItem itemx -> -1;
						case CircletOfLogosItem itemx -> -1;
						default -> throw new IllegalStateException("Unexpected value: " + b.getItem());
					};
				}
				case GobletOfEonothemItem item -> {
					yield switch (b.getItem()) {
						case FlowerOfLifeItem itemx -> 1;
						case PlumeOfDeathItem itemx -> 1;
						case SandsOfEonItem itemx -> 1;
						case GobletOfEonothemItem itemx -> ArtifactSets.compareSet(item.getSet(), itemx.getSet());
						case CircletOfLogosItem itemx -> -1;
						default -> throw new IllegalStateException("Unexpected value: " + b.getItem());
					};
				}
				case CircletOfLogosItem item -> {
					if (b.getItem() instanceof CircletOfLogosItem it) {
						yield ArtifactSets.compareSet(item.getSet(), it.getSet());
					} else {
						yield 1;
					}
				}
				default -> throw new IllegalStateException("Unexpected value: " + a.getItem());
			};
		});
	}

	@Override
	public boolean stillValid(Player pPlayer) {
		return true;
	}

	@Override
	public void clearContent() {
		// NonNullList.clear refills every slot with EMPTY rather than shrinking, so the list keeps
		// 2000 entries.
		this.items.clear();
	}

	@Override
	@NotNull
	public Iterator<ItemStack> iterator() {
		// Iterates the backing list in slot order, EMPTY entries included.
		return items.iterator();
	}

	public void restore(ServerPlayer player) {
		// The player's stacks are placed here by reference, with no copy call, so both inventories
		// hold the same ItemStack objects.
		var inventory = player.getArtifactInventory();
		var items = inventory.items;
		for (int i = 0; i < 2000; i++) {
			this.items.set(i, items.get(i));
		}

		this.setChanged();
	}

	public void load(RegistryAccess pRegistries, ListTag pItems) {
		int i = 0;
		// clear keeps the 2000 slots, so the i++ writes below stay in range while the tag list
		// holds at most 2000 artifacts.
		items.clear();
		for (var tag : pItems) {
			// Each entry must be a CompoundTag or the cast throws.
			var item = ItemStack.parseOptional(pRegistries, (CompoundTag) tag);
			// Skipped entries use no slot: tags [flower, stick, plume] fill slots 0 and 1.
			if (item.getItem() instanceof ArtifactItem)
				this.items.set(i++, item);

		}
		setChanged();
	}

	public boolean tryAdd(ItemStack stack) {
		if (!(stack.getItem() instanceof ArtifactItem)) {
			return false;
		}

		// Searches down from slot 1999, so after a sort a new artifact lands in the last free
		// slot, unsorted until setChanged.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).isEmpty()) {
				// Stores a copy of count 1 and sets the caller's stack to 0; with no free slot it
				// returns false and leaves the stack alone.
				items.set(i, stack.copyWithCount(1));
				stack.setCount(0);
				return true;
			}
		}

		return false;
	}

	public int size() {
		// Counts non-empty slots by scanning all 2000, unlike the fixed getContainerSize.
		return (int) this.items.stream().filter(Predicate.not(ItemStack::isEmpty)).count();
	}

	/**
	 * Client view: reads give EMPTY, isEmpty is true, and setItem, tryAdd, load and setChanged do
	 * nothing; other members are inherited unchanged.
	 */
	private final static class Client extends ArtifactInventory {

		@Override
		public boolean tryAdd(ItemStack stack) {
			return false;
		}

		@Override
		public void load(RegistryAccess pRegistries, ListTag pItems) {

		}

		@Override
		public @NotNull ItemStack getItem(int pSlot) {
			return ItemStack.EMPTY;
		}

		@Override
		public @NotNull ItemStack removeItem(int pSlot, int pAmount) {
			return ItemStack.EMPTY;
		}

		@Override
		public @NotNull ItemStack removeItemNoUpdate(int pSlot) {
			return ItemStack.EMPTY;
		}

		@Override
		public void setItem(int pSlot, ItemStack pStack) {

		}

		@Override
		public void setChanged() {

		}

		@Override
		public boolean isEmpty() {
			return true;
		}
	}
}
