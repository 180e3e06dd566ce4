// Stand-in for Minecraft's CreativeModeTabs: only the game's tabs this project's jobs need (the
// one the creative inventory opens on, and the player's own inventory).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = createKey("building_blocks");
    public static final ResourceKey<CreativeModeTab> INVENTORY = createKey("inventory");

    static {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, BUILDING_BLOCKS.location(), CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.translatable("itemGroup.buildingBlocks")).build());
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, INVENTORY.location(), CreativeModeTab.builder(CreativeModeTab.Row.BOTTOM, 6).title(Component.translatable("itemGroup.inventory")).hideTitle().type(CreativeModeTab.Type.INVENTORY).alignedRight().build());
    }

    private static ResourceKey<CreativeModeTab> createKey(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    }

    public static CreativeModeTab getDefaultTab() {
        // Throws if the building-blocks tab is not registered.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getHolderOrThrow(BUILDING_BLOCKS).value();
    }

    /** The tabs the creative inventory shows: every registered one. */
    public static List<CreativeModeTab> tabs() {
        // Order follows the registry's own.
        return BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList();
    }
}
