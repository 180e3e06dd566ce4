/*
 * Declares the Brave Heart set's circlet piece, a CircletOfLogosItem with default Properties whose
 * getSet returns ArtifactSets.BRAVE_HEART, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.circlet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.CircletOfLogosItem;

/**
 * Brave Heart circlet piece.
 */
public class CrownOfTheBrave extends CircletOfLogosItem {
    public CrownOfTheBrave() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BRAVE_HEART;
    }
}
