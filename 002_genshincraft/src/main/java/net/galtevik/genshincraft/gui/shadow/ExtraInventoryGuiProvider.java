/*
 * Opens the artifact menu under the literal title artifacts, building an ExtraInventoryMenu over
 * the container that the player's getArtifacts returns.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3908;

import org.jetbrains.annotations.NotNull;

public class ExtraInventoryGuiProvider implements class_3908 {
    @Override
    public @NotNull class_2561 method_5476() {
        return class_2561.method_43470("artifacts");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new ExtraInventoryMenu(syncId, inventory, player.getArtifacts());
    }
}
