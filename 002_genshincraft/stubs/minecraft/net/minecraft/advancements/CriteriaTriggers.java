// Stand-in for Minecraft's CriteriaTriggers: only the members this project calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ItemDurabilityTrigger;

public class CriteriaTriggers {
    /**
     * One shared trigger instance; the listeners registered on it are kept per player.
     */
    public static final ItemDurabilityTrigger ITEM_DURABILITY_CHANGED = new ItemDurabilityTrigger();
}
