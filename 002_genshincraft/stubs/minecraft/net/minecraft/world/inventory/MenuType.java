// Stand-in for Minecraft's MenuType: only the members this project and the game stand-in call,
// and the game's menu the stand-in's chests open.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.neoforge.network.IContainerFactory;

/**
 * Holds the factory its menus are built with; the feature set passed in is not kept.
 */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", ChestMenu::threeRows);
    private final MenuType.MenuSupplier<T> constructor;

    public MenuType(MenuType.MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
    }

    /**
     * Every type made here requires only the vanilla feature set and is entered in the menu
     * registry under the default namespace.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> register(String key, MenuType.MenuSupplier<T> factory) {
        return Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace(key), new MenuType<>(factory, FeatureFlags.VANILLA_SET));
    }

    public T create(int containerId, Inventory playerInventory) {
        return this.constructor.create(containerId, playerInventory);
    }

    // NeoForge: a menu type made by IMenuTypeExtension.create reads the extra data its menu was opened with.
    public T create(int windowId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // Only a factory that is also an IContainerFactory sees the extra data; any other factory
        // gets the two-argument call, and the buffer goes unread.
        if (this.constructor instanceof IContainerFactory<T> factory) {
            return factory.create(windowId, playerInventory, extraData);
        }
        return this.create(windowId, playerInventory);
    }

    /**
     * Builds a menu from its container id and the opening player's inventory.
     */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);
    }
}
