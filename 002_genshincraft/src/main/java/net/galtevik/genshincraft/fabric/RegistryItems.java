/*
 * Registers the mod's items under the genshincraft namespace, then registers its creative tab
 * under GenshinCraftTab.KEY, with a primogems stack as the icon and Items.creativeTab() as the
 * entries; both steps read data inherited from Items.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.item.shadow.GenshinCraftTab;
import net.galtevik.genshincraft.item.shadow.Items;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class RegistryItems extends Items {
    public static void init() {
        // Each pair in the inherited registers list gives the id path (first) and the item itself
        // (second).
        registers.forEach(p -> class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("genshincraft", p.getFirst()), p.getSecond()));
        class_2378.method_39197(class_7923.field_44687, GenshinCraftTab.KEY, class_1761.method_47307(class_1761.class_7915.field_41049, 1)
                .method_47321(class_2561.method_43471("itemGroup.GenshinCraft"))
                .method_47320(() -> new class_1799(primogems))
                .method_47317((displayParameters, output) -> Items.creativeTab().forEach(output::method_45421))
                .method_47324());
    }
}
