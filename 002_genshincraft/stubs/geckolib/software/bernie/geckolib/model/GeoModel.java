// Stand-in for GeckoLib's GeoModel: only the members this project and the stand-in call. Baked
// models are read from the geo file the first time they are asked for (GeckoLib reads them all at
// resource load): only the bones, with their names and the pivots' heights; cubes are not baked.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Subclasses name the model and texture. This class bakes geo files into bone trees and drives the
 * animatable's controllers.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    /**
     * Static, so it is shared by all models and keyed by model location. Each file is parsed once
     * and its entry is never removed.
     */
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    /**
     * Loads on the first request for a location. If loading throws, computeIfAbsent stores no
     * entry, so the next call tries again.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return BAKED_MODELS.computeIfAbsent(location, key -> {
            try (InputStream in = Minecraft.getInstance().getResourceManager().getResourceOrThrow(key).open()) {
                // Only the first entry of the minecraft:geometry array is used. A missing key or
                // an empty array throws a runtime exception here, not the IOException caught
                // below.
                JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
                // Name-to-bone index, used only to resolve parent names while reading.
                Map<String, GeoBone> bones = new HashMap<>();
                List<GeoBone> topLevelBones = new ArrayList<>();
                // A geometry with no bones key gives a model with no bones.
                JsonArray boneList = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
                for (JsonElement element : boneList) {
                    JsonObject json = element.getAsJsonObject();
                    // Parents are resolved against bones already read, so a parent must come
                    // earlier in the list. An unknown or later parent leaves parent null, and the
                    // bone becomes top-level.
                    GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
                    GeoBone bone = new GeoBone(parent, json.get("name").getAsString(), false, null, null, null);
                    if (json.has("pivot")) {
                        // Only index 1 of the pivot, the height, is kept. Example: a pivot of [0,
                        // 24, 0] sets pivotY to 24.
                        bone.setPivotY(json.getAsJsonArray("pivot").get(1).getAsFloat());
                    }
                    // A repeated name replaces the index entry. Later children then attach to the
                    // most recent bone with that name, while both bones stay in the tree.
                    bones.put(bone.getName(), bone);
                    (parent != null ? parent.getChildBones() : topLevelBones).add(bone);
                }
                return new BakedGeoModel(topLevelBones);
            } catch (IOException e) {
                // A missing resource or a failed read becomes an unchecked exception that names
                // the location.
                throw new IllegalArgumentException("Unable to find model " + key, e);
            }
        });
    }

    // Each controller of the animatable's manager decides, from the state, which animation plays.
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // The instance id selects the manager. InstancedAnimatableInstanceCache returns its single
        // manager whatever the id, building it on the first call.
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            // Every controller gets the same state object. process rebinds it to each controller
            // before that controller's handler runs.
            controller.process(animationState);
        }
    }
}
