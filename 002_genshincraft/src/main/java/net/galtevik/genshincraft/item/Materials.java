/*
 * Holds the material items: fruits, plant block items and gem-like materials. They register when
 * this class first initializes, which happens when GenshinItems.init() calls the empty init().
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Materials {
    public static final Item sunsettia = GenshinItems.register("sunsettia", new GenshinFruit());
    public static final Item valberry = GenshinItems.register("valberry", new GenshinFruit());
    /**
     * Registers a prebuilt block item, so the item id comes from the wolfhook block's own registry
     * key.
     */
    public static final Item wolfhook = GenshinItems.register(new GenshinFruit.BlockWrap(GenshinBlocks.wolfhook));
    public static final Item berry = GenshinItems.register("berry", new GenshinFruit());
    /**
     * These plant items take their ids from their blocks, so each one places its block.
     */
    public static final Item sweet_flower = GenshinItems.register(GenshinBlocks.sweet_flower, new Item.Properties());
    public static final Item mint = GenshinItems.register(GenshinBlocks.mint, new Item.Properties());
    /**
     * Uses the same 0xFFB915 name color as primogems.
     */
    public static final Item vajrada_amethyst_gemstone = GenshinItems.register("vajrada_amethyst_gemstone", new ColoredItem(TextColor.fromRgb(0xFFB915), new Item.Properties()));
    public static final Item lightning_prism = GenshinItems.register("lightning_prism", new Item(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * Kept empty on purpose: calling it only forces class initialization, which runs the field
     * registrations above.
     */
    static void init() {}
}
