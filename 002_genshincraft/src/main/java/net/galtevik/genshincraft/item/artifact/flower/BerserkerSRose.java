/*
 * Declares the Berserker set's flower piece, a FlowerOfLifeItem with default Properties whose
 * getSet returns ArtifactSets.BERSERKER, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.flower;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.FlowerOfLifeItem;

/**
 * Berserker flower piece.
 */
public class BerserkerSRose extends FlowerOfLifeItem {
    public BerserkerSRose() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BERSERKER;
    }
}
