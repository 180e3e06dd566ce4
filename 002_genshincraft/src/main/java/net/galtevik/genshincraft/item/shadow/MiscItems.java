/*
 * Registers many items as static fields, each through GenshinItems.register with either a string
 * id or a GenshinBlocks block. These are the quantum tools, bow and arrow, the cuihua block items,
 * the wands, a plain compress_tnt item and the electro musket. Nothing is registered until the
 * class is first initialized, and calling init is what triggers that. The two ColoredItem entries
 * carry their own name colors.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_5251;

public class MiscItems {
    /**
     * The fields are set in declaration order. Reading GenshinBlocks fields makes Java initialize
     * that class first, so the block-backed entries see their blocks already created.
     */
    public static final class_1792
            primogems_stick = GenshinItems.register("primogems_stick", new ColoredItem(class_5251.method_27717(0xFFB915), new class_1792.class_1793())),
            quantum_core = GenshinItems.register("quantum_core", new ColoredItem(class_5251.method_27717(0x4F47BE), new class_1792.class_1793().method_24359())),
            quantum_sword = GenshinItems.register("quantum_sword", new QuantumSword()),
            quantum_pickaxe = GenshinItems.register("quantum_pickaxe", new QuantumPickaxe()),
            quantum_axe = GenshinItems.register("quantum_axe", new QuantumAxe()),
            quantum_shovel = GenshinItems.register("quantum_shovel", new QuantumShovel()),
            quantum_hoe = GenshinItems.register("quantum_hoe", new QuantumHoe()),
            quantum_bow = GenshinItems.register("quantum_bow", new QuantumBow()),
            quantum_arrow = GenshinItems.register("quantum_arrow", new QuantumArrow()),
            cuihua_leaves = GenshinItems.register(GenshinBlocks.cuihua_leaves, new class_1792.class_1793()),
            cuihua_wood = GenshinItems.register(GenshinBlocks.cuihua_wood, new class_1792.class_1793()),
            cuihua_planks = GenshinItems.register(GenshinBlocks.cuihua_planks, new class_1792.class_1793()),
            cuihua_sapling = GenshinItems.register(GenshinBlocks.cuihua_sapling, new class_1792.class_1793()),
            compress_tnt = GenshinItems.register("compress_tnt", new class_1792(new class_1792.class_1793())),
            lightning_wand = GenshinItems.register("lightning_wand", new LightningWand()),
            fireball_wand = GenshinItems.register("fireball_wand", new FireballWand()),
            tnt_wand = GenshinItems.register("tnt_wand", new TntWand()),
            teleport_wand = GenshinItems.register("teleport_wand", new TeleportWand()),
            electro_musket = GenshinItems.register("electro_musket", new ElectroMusket());

    /**
     * Invoking this static method initializes the class, which runs every register call above; the
     * method body itself does nothing.
     */
    static void init() {

    }
}
