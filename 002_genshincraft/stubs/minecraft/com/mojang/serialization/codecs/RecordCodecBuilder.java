// Stand-in for DataFixerUpper's RecordCodecBuilder: only the members this project calls (one field or a group of fields of a record, read and written as a map).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.function.Function;

/**
 * Builds a map codec for a record out of one builder per field. Each builder pairs a writer, which
 * adds that field's part of the whole record O, with a reader, which yields a value F from the
 * map. Instance's map and ap combine builders, so a call such as Advancement.CODEC's
 * group(...).apply(instance, Advancement::new) ends as one builder. That builder's reader yields
 * the finished record, and its writer adds every field in turn. mapCodec applies the caller's
 * function once and wraps the resulting builder; create turns that into a Codec. The Mu classes
 * are markers that let builders travel as App values.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    // Writes this builder's fields of the whole record O.
    private final FieldsEncoder<O> encoder;
    // Reads this builder's value F from the map.
    private final FieldsDecoder<F> decoder;

    private RecordCodecBuilder(FieldsEncoder<O> encoder, FieldsDecoder<F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    /**
     * The getter is used only when writing; reading goes straight to the field codec.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(new FieldsEncoder<>() {
            @Override
            public <T> RecordBuilder<T> encode(O object, DynamicOps<T> ops, RecordBuilder<T> builder) {
                return codec.encode(getter.apply(object), ops, builder);
            }
        }, new FieldsDecoder<>() {
            @Override
            public <T> DataResult<F> decode(DynamicOps<T> ops, MapLike<T> input) {
                return codec.decode(ops, input);
            }
        });
    }

    static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        // The cast holds for builders made by of, map and ap here, since all of them return
        // RecordCodecBuilder.
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        // The builder function runs once, when the codec is created, with a fresh Instance; later
        // encodes and decodes reuse the resulting builder.
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                // The top-level builder's reader already produces the finished record O.
                return record.decoder.decode(ops, input);
            }

            @Override
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return record.encoder.encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return "RecordCodec";
            }
        };
    }

    private interface FieldsEncoder<O> {
        <T> RecordBuilder<T> encode(O object, DynamicOps<T> ops, RecordBuilder<T> builder);
    }

    private interface FieldsDecoder<F> {
        <T> DataResult<F> decode(DynamicOps<T> ops, MapLike<T> input);
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        @Override
        public <T1, R> App<RecordCodecBuilder.Mu<O>, R> map(Function<? super T1, ? extends R> func, App<RecordCodecBuilder.Mu<O>, T1> ts) {
            RecordCodecBuilder<O, T1> builder = unbox(ts);
            // The writer is kept because the same fields of O are still written; only the decoded
            // value is transformed by func.
            return new RecordCodecBuilder<>(builder.encoder, new FieldsDecoder<R>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    return builder.decoder.decode(ops, input).map(func);
                }
            });
        }

        // Both sides are read, so the errors of every field are reported together.
        @Override
        public <A, R> App<RecordCodecBuilder.Mu<O>, R> ap(App<RecordCodecBuilder.Mu<O>, Function<A, R>> func, App<RecordCodecBuilder.Mu<O>, A> arg) {
            RecordCodecBuilder<O, Function<A, R>> function = unbox(func);
            RecordCodecBuilder<O, A> argument = unbox(arg);
            return new RecordCodecBuilder<>(new FieldsEncoder<>() {
                @Override
                public <T> RecordBuilder<T> encode(O object, DynamicOps<T> ops, RecordBuilder<T> builder) {
                    // The function side's fields are added to the builder first, then the
                    // argument's fields, on the same builder.
                    return argument.encoder.encode(object, ops, function.encoder.encode(object, ops, builder));
                }
            }, new FieldsDecoder<>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    // apply2 pairs the decoded function, such as a partly applied constructor,
                    // with the decoded argument and applies one to the other.
                    return function.decoder.decode(ops, input).apply2(Function::apply, argument.decoder.decode(ops, input));
                }
            });
        }

        public static final class Mu<O> implements Applicative.Mu {
        }
    }
}
