/*
 * Declares the Instructor set's flower piece, a FlowerOfLifeItem with default Properties whose
 * getSet returns ArtifactSets.INSTRUCTOR, tying it to that set.
 */
package net.galtevik.genshincraft.item.artifact.flower;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.FlowerOfLifeItem;

/**
 * Instructor flower piece.
 */
public class InstructorSBrooch extends FlowerOfLifeItem {
    public InstructorSBrooch() {
        super(new Properties());
    }

    @Override
    public ArtifactSet getSet() {
        return ArtifactSets.INSTRUCTOR;
    }
}
