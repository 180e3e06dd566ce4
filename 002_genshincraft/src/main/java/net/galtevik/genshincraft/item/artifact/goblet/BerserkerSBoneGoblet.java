/*
 * Declares the Berserker set's goblet piece, a GobletOfEonothemItem with default Properties whose
 * getSet returns ArtifactSets.BERSERKER, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.goblet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.GobletOfEonothemItem;

/**
 * Berserker goblet piece.
 */
public class BerserkerSBoneGoblet extends GobletOfEonothemItem {
    public BerserkerSBoneGoblet() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BERSERKER;
    }
}
