/*
 * Declares the Berserker set's circlet piece, a CircletOfLogosItem with default Properties whose
 * getSet returns ArtifactSets.BERSERKER, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.circlet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.CircletOfLogosItem;

/**
 * Berserker circlet piece.
 */
public class BerserkerSBattleMask extends CircletOfLogosItem {
    public BerserkerSBattleMask() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BERSERKER;
    }
}
