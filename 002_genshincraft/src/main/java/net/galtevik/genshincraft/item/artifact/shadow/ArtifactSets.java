/*
 * Holds the three set singletons and a fixed order for them. createCounter returns a fresh map
 * with every set at 0, and compareSet orders sets by their position in SETS.
 */
package net.galtevik.genshincraft.item.artifact.shadow;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;

import net.galtevik.genshincraft.item.artifact.set.shadow.Berserker;
import net.galtevik.genshincraft.item.artifact.set.shadow.BraveHeart;
import net.galtevik.genshincraft.item.artifact.set.shadow.Instructor;

public final class ArtifactSets {
    public static final ArtifactSet BRAVE_HEART = new BraveHeart();
    public static final ArtifactSet INSTRUCTOR = new Instructor();
    public static final ArtifactSet BERSERKER = new Berserker();
    private static final List<ArtifactSet> SETS = ImmutableList.of(BRAVE_HEART, INSTRUCTOR, BERSERKER);

    public static Object2IntOpenHashMap<ArtifactSet> createCounter() {
        var counter = new Object2IntOpenHashMap<ArtifactSet>();
        counter.put(BRAVE_HEART, 0);
        counter.put(INSTRUCTOR, 0);
        counter.put(BERSERKER, 0);
        return counter;
    }

    /**
     * List.indexOf returns -1 for a set that is not in SETS, so such a set sorts before all three.
     */
    public static int compareSet(ArtifactSet s1, ArtifactSet s2) {
        return Integer.compare(SETS.indexOf(s1), SETS.indexOf(s2));
    }
}
