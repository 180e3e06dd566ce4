/*
 * Supplies the artifact inventory screen: a literal "artifact_inventory" title, plus an
 * ArtifactInventoryMenu built from the player's own artifact inventory.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.jetbrains.annotations.NotNull;

public class ArtifactInventoryGuiProvider implements class_3908 {
    @NotNull
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("artifact_inventory");
    }

    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        // The player is cast to class_3222 because the menu sends UpdateScreenStatePacket to it.
        return new ArtifactInventoryMenu(id, inv, player.getArtifactInventory(), (class_3222) player);
    }
}
