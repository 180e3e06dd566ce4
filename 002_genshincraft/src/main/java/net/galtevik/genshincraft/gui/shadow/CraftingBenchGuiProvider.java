/*
 * Supplies the crafting bench menu for one page. The title is the literal text "crafting_bench".
 * Each created menu gets a new 12-slot class_1277 container plus the stored access and page.
 * writeData writes page into the buffer as a single int.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IExtendMenuProvider;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;

public class CraftingBenchGuiProvider implements class_3908, IExtendMenuProvider {
    private final class_3914 access;
    private final int page;

    public CraftingBenchGuiProvider(class_3914 access, int page) {
        this.access = access;
        this.page = page;
    }

    @Override
    public @NotNull class_2561 method_5476() {
        return class_2561.method_43470("crafting_bench");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        // A new container is built on every call, so two menus never share one through this
        // provider.
        return new CraftingBenchMenu(containerId, playerInventory, new class_1277(12), access, page);
    }

    @Override
    public void writeData(class_9129 buf) {
        buf.method_53002(page);
    }
}
