/*
 * Creates and registers every block of the mod, each under the "genshincraft" namespace in
 * field_41175. Registration runs as static fields initialize, top to bottom, the first time the
 * class is used. init() has an empty body, so calling it only forces that initialization.
 * cuihua_sapling reads GenshinTrees.CUIHUA at that moment.
 */
package net.galtevik.genshincraft.block.shadow;

import net.galtevik.genshincraft.feature.shadow.GenshinTrees;
import net.minecraft.class_1294;
import net.minecraft.class_2248;
import net.minecraft.class_2356;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class GenshinBlocks {
    /**
     * register returns the block typed as T, so fields keep subclass types such as CraftingBench.
     */
    public static final CraftingBench crafting_bench = register("crafting_bench", new CraftingBench());
    public static final PrimogemsAnvil primogems_anvil = register("primogems_anvil", new PrimogemsAnvil());
    /**
     * These settings reach PlantBlock, whose outline is moved by the per-position offset from
     * method_26226.
     */
    public static final PlantBlock wolfhook = register("wolfhook", new PlantBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16004)
            .method_9626(class_2498.field_11535)
            .method_9618()
            .method_9634()
            .method_49229(class_4970.class_2250.field_10657)
            .method_50012(class_3619.field_15971)));
    /**
     * sweet_flower and mint get identical arguments (field_5904, 30.0F and the same settings);
     * only the name differs.
     */
    public static final class_2356 sweet_flower = register("sweet_flower", new class_2356(class_1294.field_5904, 30.0F, class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16004)
            .method_9626(class_2498.field_11535)
            .method_9618()
            .method_9634()
            .method_49229(class_4970.class_2250.field_10657)
            .method_50012(class_3619.field_15971)));
    public static final class_2356 mint = register("mint", new class_2356(class_1294.field_5904, 30.0F, class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16004)
            .method_9626(class_2498.field_11535)
            .method_9618()
            .method_9634()
            .method_49229(class_4970.class_2250.field_10657)
            .method_50012(class_3619.field_15971)));
    /**
     * GenshinLeaves copies its settings from class_2246.field_10503 itself.
     */
    public static final class_2248 cuihua_leaves = register("cuihua_leaves", new GenshinLeaves());
    /**
     * Wood sets one value through method_9632(2.0f), while the planks below pass two through
     * method_9629(2.0f, 3.0f).
     */
    public static final class_2248 cuihua_wood = register("cuihua_wood", new class_2465(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15996)
            .method_51368(class_2766.field_12651)
            .method_9632(2.0f)
            .method_9626(class_2498.field_11547)
            .method_50013()));
    public static final class_2248 cuihua_planks = register("cuihua_planks", new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15996)
            .method_51368(class_2766.field_12651)
            .method_9629(2.0f, 3.0f)
            .method_9626(class_2498.field_11547)
            .method_50013()));
    public static final class_2248 cuihua_sapling = register("cuihua_sapling", new class_2473(GenshinTrees.CUIHUA, class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16004)
            .method_9634()
            .method_9640()
            .method_9618()
            .method_9626(class_2498.field_11535)
            .method_50012(class_3619.field_15971)));
    public static final class_2248 berry_plant = register("berry_plant", new BerryPlant());
    public static final class_2248 valberry_plant = register("valberry_plant", new ValberryPlant());
    public static final class_2248 trounce_blossom = register("trounce_blossom", new TrounceBlossom());

    /**
     * Calling this only triggers class initialization, so each register call above runs once.
     */
    public static void init() {
    }

    private static <T extends class_2248> T register(String name, T block) {
        // Each name becomes part of the id, so the names must differ from one another.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("genshincraft", name), block);
    }
}
