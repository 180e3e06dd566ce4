/*
 * Declares the Brave Heart set's flower piece, a FlowerOfLifeItem with default Properties whose
 * getSet returns ArtifactSets.BRAVE_HEART, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.flower;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.FlowerOfLifeItem;

/**
 * Brave Heart flower piece.
 */
public class MedalOfTheBrave extends FlowerOfLifeItem {
    public MedalOfTheBrave() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BRAVE_HEART;
    }
}
