// Stand-in for Minecraft's TieredItem: only the members this project calls; a tool wears out after its tier's uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        // Durability is the tier's uses, e.g. 250 for IRON.
        super(properties.durability(tier.getUses()));
    }
}
