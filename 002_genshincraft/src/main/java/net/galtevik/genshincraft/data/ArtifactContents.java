/*
 * Holds an artifact's main value and an array of addition values, and converts them for saved data
 * and for the network. CODEC accepts main only in 1 to 10, at most nine additions, and each
 * addition only in 1 to 40. STREAM_CODEC writes main, then the array length, then each addition,
 * and reads them back in that order.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;

import org.jetbrains.annotations.NotNull;

public record ArtifactContents(int main, int[] addition) {
    public static final Codec<ArtifactContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(ExtraCodecs.intRange(1, 10).fieldOf("main").forGetter(ArtifactContents::main),
            Codec.INT_STREAM.validate(s -> {
                int[] ints = s.toArray();
                if (ints.length > 9) {
                    return DataResult.error(() -> "Count of element must be within range [0,9]");
                }
                for (int i : ints) {
                    if (i < 1 || i > 40) {
                        return DataResult.error(() -> "Invalid number \"" + i + "\" in array");
                    }
                }
                return DataResult.success(Arrays.stream(ints));
            }).fieldOf("addition").forGetter(contents -> Arrays.stream(contents.addition)))
            .apply(instance, (integer, stream) -> new ArtifactContents(integer, stream.toArray())));
    public static final StreamCodec<RegistryFriendlyByteBuf, ArtifactContents> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ArtifactContents::main,
            new StreamCodec<RegistryFriendlyByteBuf, int[]>() {
                @Override
                public int @NotNull [] decode(RegistryFriendlyByteBuf buf) {
                    // The length prefix written by encode tells decode how many ints follow, and
                    // only 0 to 9 are allowed.
                    int size = buf.readInt();
                    if (size < 0 || size > 9) throw new IllegalArgumentException("Count of element must be within range [0,9]");
                    int[] array = new int[size];
                    for (int i = 0; i < size; i++) {
                        array[i] = buf.readInt();
                    }
                    return array;
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buf, int[] value) {
                    buf.writeInt(value.length);
                    for (int i : value) {
                        buf.writeInt(i);
                    }
                }
            }, ArtifactContents::addition,
            ArtifactContents::new);

    /**
     * Builds contents with no additions, and both codecs accept an empty array.
     */
    public ArtifactContents(int main) {
        this(main, new int[0]);
    }
}
