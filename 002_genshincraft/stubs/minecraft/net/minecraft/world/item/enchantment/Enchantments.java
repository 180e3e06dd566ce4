// Stand-in for Minecraft's Enchantments: only the members this project calls, and the game's data
// for them.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.effects.AddValue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    /**
     * The key is minecraft:loyalty in the enchantment registry.
     */
    public static final ResourceKey<Enchantment> LOYALTY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("minecraft", "loyalty"));

    /** The enchantments the stand-in's code names, as the game's built-in data registers them (tridents stand for their tag). */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // Only tridents qualify. The maximum level is 3 and the anvil cost 2, and the return
        // acceleration grows by 1 per level, so level 2 adds 2.
        context.register(LOYALTY, new Enchantment(Component.translatable("enchantment.minecraft.loyalty"),
                new Enchantment.EnchantmentDefinition(HolderSet.direct(Items.TRIDENT.builtInRegistryHolder()), 3, 2),
                DataComponentMap.builder().set(EnchantmentEffectComponents.TRIDENT_RETURN_ACCELERATION, new AddValue(LevelBasedValue.perLevel(1.0F))).build()));
    }
}
