/*
 * Holds the three set instances as shared constants, a factory for a per-set count map, and an
 * ordering of sets by their position in SETS.
 */
package net.galtevik.genshincraft.item.artifact;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;

import net.galtevik.genshincraft.item.artifact.set.Berserker;
import net.galtevik.genshincraft.item.artifact.set.BraveHeart;
import net.galtevik.genshincraft.item.artifact.set.Instructor;

public final class ArtifactSets {
    public static final ArtifactSet BRAVE_HEART = new BraveHeart();
    public static final ArtifactSet INSTRUCTOR = new Instructor();
    public static final ArtifactSet BERSERKER = new Berserker();

    private static final List<ArtifactSet> SETS = ImmutableList.of(BRAVE_HEART, INSTRUCTOR, BERSERKER);

    /**
     * Returns a new map on each call, with every known set preset to 0 so that counting can start
     * from a full key set.
     */
    public static Object2IntOpenHashMap<ArtifactSet> createCounter() {
        Object2IntOpenHashMap<ArtifactSet> counter = new Object2IntOpenHashMap<>();
        counter.put(BRAVE_HEART, 0);
        counter.put(INSTRUCTOR, 0);
        counter.put(BERSERKER, 0);
        return counter;
    }

    /**
     * Orders sets as BRAVE_HEART, then INSTRUCTOR, then BERSERKER. A set not in SETS gets index
     * -1, so it sorts before all three.
     */
    public static int compareSet(ArtifactSet set1, ArtifactSet set2) {
        return Integer.compare(SETS.indexOf(set1), SETS.indexOf(set2));
    }
}
