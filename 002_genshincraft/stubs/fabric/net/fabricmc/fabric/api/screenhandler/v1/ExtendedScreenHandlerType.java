// Stand-in for Fabric API's ExtendedScreenHandlerType: only the members this project and Fabric API's stand-in call.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * A menu type whose menus need extra opening data of type D. The data travels with the codec
 * below, and the factory turns it into the menu.
 */
public class ExtendedScreenHandlerType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    /**
     * Makes a menu from the sync id, the inventory and the decoded opening data.
     */
    private final ExtendedFactory<T, D> factory;
    /**
     * Writes and reads the opening data D for the open-screen payload.
     */
    private final StreamCodec<? super RegistryFriendlyByteBuf, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> packetCodec) {
        // The vanilla factory is null because the two-argument create is overridden below and goes
        // nowhere near it.
        super(null, FeatureFlags.VANILLA_SET);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    @Override
    public final T create(int syncId, Inventory inventory) {
        // Without opening data no menu can be made, so callers must use the three-argument create.
        throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, PlayerInventory, data)!");
    }

    public T create(int syncId, Inventory inventory, D data) {
        // Delegates straight to the factory. The data is whatever the codec decoded, possibly null
        // if the codec allows it.
        return factory.create(syncId, inventory, data);
    }

    /**
     * ClientNetworking's payload relies on this codec to carry D.
     */
    public StreamCodec<? super RegistryFriendlyByteBuf, D> getPacketCodec() {
        return packetCodec;
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int syncId, Inventory inventory, D data);
    }
}
