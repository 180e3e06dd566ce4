// Stand-in for Minecraft's MenuType: only the members this project and the game stand-in call.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuType.MenuSupplier<T> constructor;

    public MenuType(MenuType.MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory playerInventory) {
        return this.constructor.create(containerId, playerInventory);
    }

    // NeoForge: a menu type made by IMenuTypeExtension.create reads the extra data its menu was opened with.
    public T create(int windowId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        if (this.constructor instanceof IContainerFactory<T> factory) {
            return factory.create(windowId, playerInventory, extraData);
        }
        return this.create(windowId, playerInventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);
    }
}
