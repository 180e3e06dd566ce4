/*
 * Base for the three permitted artifact menus. Its validity check returns only the player's
 * method_5805 result, with no distance or block test.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;

public abstract sealed class ArtifactMenu extends class_1703 permits ArtifactInventoryMenu, CraftingBenchMenu, ExtraInventoryMenu {
    protected ArtifactMenu(@Nullable class_3917<?> pType, int pContainerId) {
        super(pType, pContainerId);
    }

    @Override
    public boolean method_7597(class_1657 pPlayer) {
        return pPlayer.method_5805();
    }
}
