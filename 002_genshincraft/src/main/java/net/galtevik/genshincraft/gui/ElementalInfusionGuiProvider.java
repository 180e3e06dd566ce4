/*
 * Opens the elemental infusion menu for one element stack. createMenu wraps the stack in an
 * ElementInfusionContainer, and writeData sends the same stack to the client, where
 * ElementalInfusionMenu's buffer constructor decodes it with the matching codec. The stack's
 * display name becomes the menu title.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.interfaces.IExtendMenuProvider;
import net.galtevik.genshincraft.item.ElementInfusionContainer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ElementalInfusionGuiProvider implements MenuProvider, IExtendMenuProvider {
    private final ItemStack itemStack;

    public ElementalInfusionGuiProvider(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        return new ElementalInfusionMenu(containerId, inventory, new ElementInfusionContainer(itemStack));
    }

    @Override
    public @NotNull Component getDisplayName() {
        return itemStack.getDisplayName();
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        // The optional codec also encodes an empty stack; it must match the decode in the menu's
        // buffer constructor.
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, itemStack);
    }
}
