/*
 * Declares the Instructor set's goblet piece, a GobletOfEonothemItem with default Properties whose
 * getSet returns ArtifactSets.INSTRUCTOR, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.goblet;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.GobletOfEonothemItem;

/**
 * Instructor goblet piece.
 */
public class InstructorSTeaCup extends GobletOfEonothemItem {
    public InstructorSTeaCup() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.INSTRUCTOR;
    }
}
