/*
 * Defines seven named components in the genshincraft namespace and passes each one to register
 * while the class initializes. Each constant starts from class_9331.method_57873 and attaches a
 * Codec for saved data and a stream codec. The four custom types supply their own CODEC and
 * STREAM_CODEC, while the level and the two flags reuse library codecs. Calling init forces this
 * initialization.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5699;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class CustomComponents {
    /**
     * Builds the id genshincraft:<name>, passes it with the component to class_2378.method_10230,
     * and returns what that call gives back; the constants below keep it as their handle.
     */
    private static <T> class_9331<T> register(String name, class_9331<T> component) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("genshincraft", name), component);
    }

    public static final class_9331<VisionContent> VISION = register("vision", class_9331.<VisionContent>method_57873()
            .method_57881(VisionContent.CODEC).method_57882(VisionContent.STREAM_CODEC).method_57880());
    public static final class_9331<ElementalInfusionContent> ELEMENTAL_INFUSION = register("elemental_infusion", class_9331.<ElementalInfusionContent>method_57873()
            .method_57881(ElementalInfusionContent.CODEC).method_57882(ElementalInfusionContent.STREAM_CODEC).method_57880());
    public static final class_9331<PermanentInfusion> PERMANENT_INFUSION = register("permanent_infusion", class_9331.<PermanentInfusion>method_57873()
            .method_57881(PermanentInfusion.CODEC).method_57882(PermanentInfusion.STREAM_CODEC).method_57880());
    public static final class_9331<ArtifactContents> ARTIFACT_CONTENTS = register("artifact_contents", class_9331.<ArtifactContents>method_57873()
            .method_57881(ArtifactContents.CODEC).method_57882(ArtifactContents.STREAM_CODEC).method_57880());
    public static final class_9331<Integer> ARTIFACT_LEVEL = register("artifact_level", class_9331.<Integer>method_57873()
            .method_57881(class_5699.method_48766(0, 5)).method_57882(class_9135.field_48550).method_57880());
    /**
     * WITHER_INJECT and COLLAPSE use the same pair of Boolean codecs and differ only in their ids.
     */
    public static final class_9331<Boolean> WITHER_INJECT = register("wither_inject", class_9331.<Boolean>method_57873()
            .method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());
    public static final class_9331<Boolean> COLLAPSE = register("collapse", class_9331.<Boolean>method_57873()
            .method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());

    // Loading this class runs the static registrations above.
    public static void init() {}
}
