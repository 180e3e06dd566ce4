/*
 * Holds item fields that register themselves through GenshinItems.register when the class is
 * loaded. The items are fruits, block-backed items for GenshinBlocks entries, a colored gemstone,
 * and a prism whose rarity is set to class_1814.field_8904.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_5251;

@SuppressWarnings("unused")
public class Materials {
    /**
     * Static initializers run in declaration order, so these registrations happen from top to
     * bottom.
     */
    public static final class_1792
            sunsettia = GenshinItems.register("sunsettia", new GenshinFruit()),
            valberry = GenshinItems.register("valberry", new GenshinFruit()),
            wolfhook = GenshinItems.register(new GenshinFruit.BlockWrap(GenshinBlocks.wolfhook)),
            berry = GenshinItems.register("berry", new GenshinFruit()),
            sweet_flower = GenshinItems.register(GenshinBlocks.sweet_flower, new class_1792.class_1793()),
            mint = GenshinItems.register(GenshinBlocks.mint, new class_1792.class_1793()),
            vajrada_amethyst_gemstone = GenshinItems.register("vajrada_amethyst_gemstone", new ColoredItem(class_5251.method_27717(0xFFB915), new class_1792.class_1793())),
            lightning_prism = GenshinItems.register("lightning_prism", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8904)));

    /**
     * The empty body is enough, because calling any static method initializes the class and runs
     * the registrations above.
     */
    static void init() {

    }
}
