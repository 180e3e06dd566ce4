// Stand-in for Minecraft's ItemEnchantments: only the members this project calls.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import net.minecraft.core.Holder;

/**
 * Each enchantment on an item with its level; read-only here, with changes made through Mutable.
 */
public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntOpenHashMap<>());
    final Object2IntOpenHashMap<Holder<Enchantment>> enchantments;

    ItemEnchantments(Object2IntOpenHashMap<Holder<Enchantment>> enchantments) {
        this.enchantments = enchantments;
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        // A view of the backing map, not a copy.
        return this.enchantments.object2IntEntrySet();
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        // An absent enchantment gives the map's default value, which is 0 for a fresh fastutil
        // map.
        return this.enchantments.getInt(enchantment);
    }

    public static class Mutable {
        private final Object2IntOpenHashMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();

        /**
         * Starts from a copy, so upgrades never touch the source instance.
         */
        public Mutable(ItemEnchantments enchantments) {
            this.enchantments.putAll(enchantments.enchantments);
        }

        /**
         * Levels of 0 or below are ignored, and a level only replaces a lower one: with level 2
         * present, upgrading to 1 keeps 2 and upgrading to 3 gives 3.
         */
        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) {
                this.enchantments.merge(enchantment, level, Integer::max);
            }
        }

        public ItemEnchantments toImmutable() {
            // Copies again, so later upgrades do not change the returned instance.
            return new ItemEnchantments(new Object2IntOpenHashMap<>(this.enchantments));
        }
    }
}
