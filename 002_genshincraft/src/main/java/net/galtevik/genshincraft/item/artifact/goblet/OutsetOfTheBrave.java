/*
 * Declares the Brave Heart set's goblet piece, a GobletOfEonothemItem with default Properties
 * whose getSet returns ArtifactSets.BRAVE_HEART, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.goblet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.GobletOfEonothemItem;

/**
 * Brave Heart goblet piece.
 */
public class OutsetOfTheBrave extends GobletOfEonothemItem {
    public OutsetOfTheBrave() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BRAVE_HEART;
    }
}
