/*
 * Declares the Berserker set's plume piece, a PlumeOfDeathItem with default Properties whose
 * getSet returns ArtifactSets.BERSERKER, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.plume;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.PlumeOfDeathItem;

/**
 * Berserker plume piece.
 */
public class BerserkerSIndigoFeather extends PlumeOfDeathItem {
    public BerserkerSIndigoFeather() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BERSERKER;
    }
}
