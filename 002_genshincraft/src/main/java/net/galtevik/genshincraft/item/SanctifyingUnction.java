/*
 * Plain item with no behaviour of its own, shown with RARE rarity.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SanctifyingUnction extends Item {
    public SanctifyingUnction() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }
}
