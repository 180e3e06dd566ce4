/*
 * Plain item with no behaviour of its own, shown with EPIC rarity.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SanctifyingEssence extends Item {
    public SanctifyingEssence() {
        super(new Item.Properties().rarity(Rarity.EPIC));
    }
}
