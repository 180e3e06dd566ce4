/*
 * Creates seven player triggers for advancements and registers them under the mod namespace as
 * static fields, so registration happens when the class is initialized. Calling the empty init
 * forces that initialization. Game code fires a trigger for a player, for example CraftingBench
 * fires CRAFTING_BENCH when its menu opens.
 */
package net.galtevik.genshincraft.advancement;

import net.galtevik.genshincraft.GenshinCraft;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class CustomTriggers {
    public static final PlayerTrigger LOGGED_IN = register("player_logged_in", new PlayerTrigger());
    public static final PlayerTrigger WISH_GOLDEN = register("wish_golden", new PlayerTrigger());
    public static final PlayerTrigger VISION_LOST = register("vision_lost", new PlayerTrigger());
    public static final PlayerTrigger VISION_ACTIVATE = register("vision_activate", new PlayerTrigger());
    public static final PlayerTrigger CRAFTING_BENCH = register("crafting_bench", new PlayerTrigger());
    public static final PlayerTrigger CRAFTING_BENCH_CRAFT = register("crafting_bench_craft", new PlayerTrigger());
    public static final PlayerTrigger JUDGMENT_TIME = register("judgment_time", new PlayerTrigger());

    @SuppressWarnings("unused")
    public static void init() {
    }

    /**
     * Registers the trigger in the built-in trigger-type registry as genshincraft:<name> and
     * returns the same instance, which lets each field initializer stay a single call.
     */
    @SuppressWarnings("SameParameterValue")
    private static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        return Registry.register(BuiltInRegistries.TRIGGER_TYPES, ResourceLocation.fromNamespaceAndPath(GenshinCraft.MOD_ID, name), trigger);
    }
}
