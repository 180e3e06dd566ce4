// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which of an advancement's criterion names have been obtained. The copy constructor copies
 * both sets, so granting on the copy leaves the source unchanged.
 */
public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) {
        // Set.copyOf makes an unmodifiable copy and rejects null names.
        this.criteria = Set.copyOf(criteria);
    }

    public AdvancementProgress(AdvancementProgress other) {
        this(other.criteria);
        this.obtained.addAll(other.obtained);
    }

    public boolean isDone() {
        // With no criteria at all, the progress counts as done at once.
        return this.obtained.containsAll(this.criteria);
    }

    public boolean grantProgress(String criterion) {
        // Returns true only for a known criterion obtained for the first time; unknown or repeated
        // names give false.
        return this.criteria.contains(criterion) && this.obtained.add(criterion);
    }
}
