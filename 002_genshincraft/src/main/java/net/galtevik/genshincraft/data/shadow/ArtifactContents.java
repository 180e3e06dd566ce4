/*
 * Holds one main number plus up to nine addition numbers, and defines two codecs for them. CODEC
 * checks the addition array as it is decoded, and STREAM_CODEC pairs main with a length-prefixed
 * addition array, then builds the record through the two-argument constructor.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;

import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ArtifactContents(int main, int[] addition) {
    /**
     * A record with only a main value gets an empty addition array, never null.
     */
    public ArtifactContents(int main) {
        this(main, new int[0]);
    }

    public static final Codec<ArtifactContents> CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(
                class_5699.method_48766(1, 10).fieldOf("main").forGetter(ArtifactContents::main),
                Codec.INT_STREAM.validate(stream -> {
                    // The stream can be read only once, so it is drained into an array for both
                    // checks.
                    var array = stream.toArray();
                    // The count is checked before any value, so ten entries fail here even when
                    // every value is in range.
                    if (array.length > 9) {
                        return DataResult.error(() -> "Count of element must be within range [0,9]");
                    } else {
                        for (int i : array) {
                            // For example, [3, 41] passes 3 and then fails on 41 with that number
                            // in the message.
                            if (i < 1 || i > 40) {
                                return DataResult.error(() -> "Invalid number \"" + i + "\" in array");
                            }
                        }
                        // The input stream was consumed by toArray, so a fresh stream over the
                        // checked array is returned.
                        return DataResult.success(Arrays.stream(array));
                    }
                }).fieldOf("addition").forGetter(contents -> Arrays.stream(contents.addition))
        ).apply(instance, (integer, stream) -> new ArtifactContents(integer, stream.toArray()));
    });

    public static final class_9139<class_9129, ArtifactContents> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_49675, ArtifactContents::main,
            // length-prefixed int array
            new class_9139<class_9129, int[]>() {
                @Override
                public int @NotNull [] decode(class_9129 buf) {
                    int len = buf.readInt();
                    // A negative or oversized count throws before the array is allocated.
                    if (len < 0 || len > 9) throw new IllegalArgumentException("Count of element must be within range [0,9]");
                    int[] values = new int[len];
                    for (int i = 0; i < len; i++) {
                        values[i] = buf.readInt();
                    }
                    return values;
                }

                @Override
                public void encode(class_9129 buf, int[] value) {
                    // The count goes first and the values follow, the order decode reads them back
                    // in.
                    buf.method_53002(value.length);
                    for (int i : value) {
                        buf.method_53002(i);
                    }
                }
            }, ArtifactContents::addition,
            ArtifactContents::new
    );
}
