/*
 * Declares the Instructor set's circlet piece, a CircletOfLogosItem with default Properties whose
 * getSet returns ArtifactSets.INSTRUCTOR, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.circlet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.CircletOfLogosItem;

/**
 * Instructor circlet piece.
 */
public class InstructorSCap extends CircletOfLogosItem {
    public InstructorSCap() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.INSTRUCTOR;
    }
}
