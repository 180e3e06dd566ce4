/*
 * Declares the Berserker set's sands piece, a SandsOfEonItem with default Properties whose getSet
 * returns ArtifactSets.BERSERKER, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.sands;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.SandsOfEonItem;

/**
 * Berserker sands piece.
 */
public class BerserkerSTimepiece extends SandsOfEonItem {
    public BerserkerSTimepiece() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BERSERKER;
    }
}
