/*
 * Registers the remaining tools, weapons, wands and cuihua block items when this class first
 * initializes, which happens when GenshinItems.init() calls the empty init(). Fields register in
 * declaration order under genshincraft ids, while the cuihua items take the ids of their blocks.
 * The quantum tools, wands and musket are separate item classes whose behavior lives in those
 * classes.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;

public class MiscItems {
    public static final Item primogems_stick = GenshinItems.register("primogems_stick", new ColoredItem(TextColor.fromRgb(0xFFB915), new Item.Properties()));
    /**
     * Fire resistance keeps a dropped quantum core from burning up in fire or lava, unlike the
     * other materials here.
     */
    public static final Item quantum_core = GenshinItems.register("quantum_core", new ColoredItem(TextColor.fromRgb(0x4F47BE), new Item.Properties().fireResistant()));
    public static final Item quantum_sword = GenshinItems.register("quantum_sword", new QuantumSword());
    public static final Item quantum_pickaxe = GenshinItems.register("quantum_pickaxe", new QuantumPickaxe());
    public static final Item quantum_axe = GenshinItems.register("quantum_axe", new QuantumAxe());
    public static final Item quantum_shovel = GenshinItems.register("quantum_shovel", new QuantumShovel());
    public static final Item quantum_hoe = GenshinItems.register("quantum_hoe", new QuantumHoe());
    public static final Item quantum_bow = GenshinItems.register("quantum_bow", new QuantumBow());
    public static final Item quantum_arrow = GenshinItems.register("quantum_arrow", new QuantumArrow());
    /**
     * Each cuihua item wraps its block with default properties and shares that block's id, so
     * placing the item puts down the matching block.
     */
    public static final Item cuihua_leaves = GenshinItems.register(GenshinBlocks.cuihua_leaves, new Item.Properties());
    public static final Item cuihua_wood = GenshinItems.register(GenshinBlocks.cuihua_wood, new Item.Properties());
    public static final Item cuihua_planks = GenshinItems.register(GenshinBlocks.cuihua_planks, new Item.Properties());
    public static final Item cuihua_sapling = GenshinItems.register(GenshinBlocks.cuihua_sapling, new Item.Properties());
    /**
     * A plain item with default properties. Any use it has comes from recipes or other code that
     * checks for it.
     */
    public static final Item compress_tnt = GenshinItems.register("compress_tnt", new Item(new Item.Properties()));
    /**
     * Wand items; the lightning wand spends a diamond and one durability point per use.
     */
    public static final Item lightning_wand = GenshinItems.register("lightning_wand", new LightningWand());
    public static final Item fireball_wand = GenshinItems.register("fireball_wand", new FireballWand());
    public static final Item tnt_wand = GenshinItems.register("tnt_wand", new TntWand());
    public static final Item teleport_wand = GenshinItems.register("teleport_wand", new TeleportWand());
    public static final Item electro_musket = GenshinItems.register("electro_musket", new ElectroMusket());

    /**
     * Kept empty on purpose: calling it only triggers this class's static initialization and
     * thereby its registrations.
     */
    static void init() {}
}
