/*
 * Opens the vision menu for a vision item stack: createMenu builds a VisionMenu over a
 * VisionContainer wrapping the stack, and writeData sends the color and element type to the
 * client. The stack's item must be a VisionItem, because the constructor casts it and would throw
 * otherwise.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.IExtendMenuProvider;
import net.galtevik.genshincraft.item.VisionContainer;
import net.galtevik.genshincraft.item.VisionItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VisionGuiProvider implements MenuProvider, IExtendMenuProvider {

    private final int color;
    private final ItemStack stack;
    private final Element.Type type;

    public VisionGuiProvider(ItemStack stack, int color) {
        this.stack = stack;
        this.color = color;
        // The element type is read once, when the provider is built.
        type = ((VisionItem) stack.getItem()).type;
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("menu.genshincraft.vision");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new VisionMenu(pContainerId, pPlayerInventory, new VisionContainer(stack), color, type);
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        // Color is written before type; the reading side must use the same order.
        buf.writeInt(color);
        buf.writeEnum(type);
    }
}
