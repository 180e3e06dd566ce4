/*
 * Opens the primogems anvil menu: it gives an empty display name and, on each open, builds a
 * PrimogemsAnvilMenu over a new 4-slot inventory with the stored access context.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3914;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvilGuiProvider implements class_3908 {
    private final class_3914 access;

    public PrimogemsAnvilGuiProvider(class_3914 access) {
        this.access = access;
    }

    @NotNull
    public class_2561 method_5476() {
        return class_2561.method_43473();
    }

    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        // A new inventory per open means inputs are not shared between players. The menu drops
        // them to the player on close.
        return new PrimogemsAnvilMenu(containerId, playerInventory, new class_1277(4), access);
    }
}
