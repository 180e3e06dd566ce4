/*
 * Declares the Brave Heart set's sands piece, a SandsOfEonItem with default Properties whose
 * getSet returns ArtifactSets.BRAVE_HEART, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.sands;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.SandsOfEonItem;

/**
 * Brave Heart sands piece.
 */
public class FortitudeOfTheBrave extends SandsOfEonItem {
    public FortitudeOfTheBrave() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BRAVE_HEART;
    }
}
