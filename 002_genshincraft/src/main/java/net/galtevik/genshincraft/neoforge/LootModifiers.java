/*
 * A loot pool of ten hand-listed items that is built once when the class is first loaded.
 */
package net.galtevik.genshincraft.neoforge;

import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootModifiers {

    /**
     * Each entry has the default weight, so each of the two constant rolls picks any one item with
     * a 1 in 10 chance. Because the rolls are independent, the same item can appear twice. The
     * GenshinItems fields must already hold their items when this class initializes, since the
     * pool reads them at that moment.
     */
    public static final LootPool chest_inject = LootPool.lootPool().add(LootItem.lootTableItem(GenshinItems.medal_of_the_brave)).add(LootItem.lootTableItem(GenshinItems.prospect_of_the_brave))
            .add(LootItem.lootTableItem(GenshinItems.fortitude_of_the_brave)).add(LootItem.lootTableItem(GenshinItems.outset_of_the_brave))
            .add(LootItem.lootTableItem(GenshinItems.crown_of_the_brave)).add(LootItem.lootTableItem(GenshinItems.instructor_s_brooch))
            .add(LootItem.lootTableItem(GenshinItems.instructor_s_feather_accessory)).add(LootItem.lootTableItem(GenshinItems.instructor_s_pocket_watch))
            .add(LootItem.lootTableItem(GenshinItems.instructor_s_tea_cup)).add(LootItem.lootTableItem(GenshinItems.instructor_s_cap))
            .setRolls(ConstantValue.exactly(2f)).build();
}
