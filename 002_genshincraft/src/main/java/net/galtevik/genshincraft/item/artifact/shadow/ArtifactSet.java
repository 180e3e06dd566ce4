/*
 * Abstract per-set behavior: subclasses add and remove 2-piece and 4-piece effects on a class_1657
 * and add tooltip lines. highQuality is false unless a set overrides it.
 */
package net.galtevik.genshincraft.item.artifact.shadow;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

public abstract class ArtifactSet {
    public abstract void apply2Piece(class_1657 player);

    public abstract void apply4Piece(class_1657 player);

    public abstract void remove2Piece(class_1657 player);

    public abstract void remove4Piece(class_1657 player);

    public abstract void applyTooltips(List<class_2561> tooltips);

    public boolean highQuality() {
        return false;
    }
}
