/*
 * Declares the Instructor set's sands piece, a SandsOfEonItem with default Properties whose getSet
 * returns ArtifactSets.INSTRUCTOR, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.sands;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.SandsOfEonItem;

/**
 * Instructor sands piece.
 */
public class InstructorSPocketWatch extends SandsOfEonItem {
    public InstructorSPocketWatch() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.INSTRUCTOR;
    }
}
