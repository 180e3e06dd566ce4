/*
 * Creates and registers seven item data component types in the genshincraft namespace. Each has a
 * Codec for saved data and a StreamCodec for network sync. The static fields register themselves
 * when the class initializes, and init is what triggers that.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;

public class CustomComponents {
    //data component
    public static final DataComponentType<VisionContent> VISION = register("vision", DataComponentType.<VisionContent>builder().persistent(VisionContent.CODEC).networkSynchronized(VisionContent.STREAM_CODEC).build());
    public static final DataComponentType<ElementalInfusionContent> ELEMENTAL_INFUSION = register("elemental_infusion", DataComponentType.<ElementalInfusionContent>builder().persistent(ElementalInfusionContent.CODEC).networkSynchronized(ElementalInfusionContent.STREAM_CODEC).build());
    public static final DataComponentType<PermanentInfusion> PERMANENT_INFUSION = register("permanent_infusion", DataComponentType.<PermanentInfusion>builder().persistent(PermanentInfusion.CODEC).networkSynchronized(PermanentInfusion.STREAM_CODEC).build());
    public static final DataComponentType<ArtifactContents> ARTIFACT_CONTENTS = register("artifact_contents", DataComponentType.<ArtifactContents>builder().persistent(ArtifactContents.CODEC).networkSynchronized(ArtifactContents.STREAM_CODEC).build());
    /**
     * Saved levels must lie in 0 to 5 to pass the codec, while the VAR_INT network codec carries
     * any int.
     */
    public static final DataComponentType<Integer> ARTIFACT_LEVEL = register("artifact_level", DataComponentType.<Integer>builder().persistent(ExtraCodecs.intRange(0, 5)).networkSynchronized(ByteBufCodecs.VAR_INT).build());

    public static final DataComponentType<Boolean> WITHER_INJECT = register("wither_inject", DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> COLLAPSE = register("collapse", DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    /**
     * Builds the id from the namespace and the given path, so "vision" becomes
     * genshincraft:vision. Returns the type it registered so the field can hold it.
     */
    private static <T> DataComponentType<T> register(String id, DataComponentType<T> type) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("genshincraft", id), type);
    }

    /**
     * Has no body. Calling it forces class initialization, and with it every register call above,
     * before any field is read elsewhere.
     */
    public static void init() {

    }
}
