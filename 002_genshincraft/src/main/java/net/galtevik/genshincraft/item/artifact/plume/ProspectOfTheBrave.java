/*
 * Declares the Brave Heart set's plume piece, a PlumeOfDeathItem with default Properties whose
 * getSet returns ArtifactSets.BRAVE_HEART, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.plume;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.PlumeOfDeathItem;

/**
 * Brave Heart plume piece.
 */
public class ProspectOfTheBrave extends PlumeOfDeathItem {
    public ProspectOfTheBrave() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.BRAVE_HEART;
    }
}
