// Stand-in for GeckoLib's BakedGeoModel: only the members this project calls.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    /**
     * Searches depth-first through each top-level bone's subtree, in list order. The first bone
     * whose name matches is returned, so duplicate names resolve to the earliest one reached.
     */
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : this.topLevelBones) {
            GeoBone found = searchForChildBone(bone, name);
            if (found != null) {
                return Optional.of(found);
            }
        }
        return Optional.empty();
    }

    /**
     * Recursive. It checks the parent before its children and returns null when nothing in the
     * subtree matches.
     */
    @Nullable
    public GeoBone searchForChildBone(GeoBone parent, String name) {
        if (parent.getName().equals(name)) {
            return parent;
        }
        for (GeoBone bone : parent.getChildBones()) {
            GeoBone found = searchForChildBone(bone, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
