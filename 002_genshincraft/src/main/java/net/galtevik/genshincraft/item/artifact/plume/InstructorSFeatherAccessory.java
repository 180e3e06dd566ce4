/*
 * Declares the Instructor set's plume piece, a PlumeOfDeathItem built with default Properties
 * whose getSet returns ArtifactSets.INSTRUCTOR, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.plume;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.PlumeOfDeathItem;

/**
 * Instructor plume piece.
 */
public class InstructorSFeatherAccessory extends PlumeOfDeathItem {
    public InstructorSFeatherAccessory() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.INSTRUCTOR;
    }
}
