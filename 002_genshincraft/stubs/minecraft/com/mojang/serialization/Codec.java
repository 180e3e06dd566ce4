// Stand-in for DataFixerUpper's Codec: only the members this project calls (encodes and decodes through DynamicOps).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.IntStream;

/**
 * A Codec writes a value into the format of a DynamicOps and reads it back. decode returns the
 * value together with the leftover input, and encode merges into a prefix. The constants cover
 * single primitive values, the static methods combine codecs, and each default method wraps this
 * codec in a new anonymous codec that delegates to it, so calls chain, as in
 * Codec.INT.listOf().fieldOf("values").
 */
public interface Codec<A> extends Encoder<A>, Decoder<A> {
    /**
     * The primitive constants hand both directions straight to the DynamicOps. Their toString
     * names show up inside the names of wrapping codecs, such as ListCodec[Int].
     */
    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }

        @Override
        public String toString() {
            return "Bool";
        }
    };
    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) {
            // Any number is accepted and narrowed with intValue: if the ops yields the Double 3.9,
            // this reads 3. Input that is not a number fails inside getNumberValue.
            return ops.getNumberValue(input).map(Number::intValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Integer value) {
            return ops.createInt(value);
        }

        @Override
        public String toString() {
            return "Int";
        }
    };
    PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Float> read(DynamicOps<T> ops, T input) {
            // floatValue narrows, so a double 0.1 becomes the nearest float.
            return ops.getNumberValue(input).map(Number::floatValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Float value) {
            return ops.createFloat(value);
        }

        @Override
        public String toString() {
            return "Float";
        }
    };
    PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Double> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::doubleValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Double value) {
            return ops.createDouble(value);
        }

        @Override
        public String toString() {
            return "Double";
        }
    };
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }

        @Override
        public String toString() {
            return "String";
        }
    };
    PrimitiveCodec<IntStream> INT_STREAM = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<IntStream> read(DynamicOps<T> ops, T input) {
            // An IntStream can be traversed only once, so a decoded value can be consumed a single
            // time.
            return ops.getIntStream(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, IntStream value) {
            return ops.createIntList(value);
        }

        @Override
        public String toString() {
            return "IntStream";
        }
    };

    // A codec that can refer to itself: the function is given this codec and builds the real one on first use.
    static <A> Codec<A> recursive(String name, Function<Codec<A>, Codec<A>> wrapped) {
        return new Codec<>() {
            private Codec<A> codec;

            // The real codec is built on the first decode or encode, not when recursive is called.
            // This lets the wrapped function refer to this codec without recursing forever, and
            // later calls reuse the stored result.
            private Codec<A> wrapped() {
                if (this.codec == null) {
                    // Passing this makes every self-reference inside the built codec loop back
                    // through this same lazy holder.
                    this.codec = wrapped.apply(this);
                }
                return this.codec;
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return this.wrapped().decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return this.wrapped().encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return "RecursiveCodec[" + name + "]";
            }
        };
    }

    // Reads any map (such as {}) as the value; writes an empty map.
    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    // The first codec that reads the input wins.
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                // The second codec is tried only when the first one fails. For example,
                // either(INT, STRING) reads 5 as Left and "abc" as Right.
                DataResult<Pair<Either<F, S>, T>> firstRead = first.decode(ops, input).map(pair -> Pair.of(Either.left(pair.getFirst()), pair.getSecond()));
                if (firstRead.isSuccess()) {
                    return firstRead;
                }
                DataResult<Pair<Either<F, S>, T>> secondRead = second.decode(ops, input).map(pair -> Pair.of(Either.right(pair.getFirst()), pair.getSecond()));
                if (secondRead.isSuccess()) {
                    return secondRead;
                }
                // Both reads have failed at this point, so each one has an error to take its
                // message from.
                return DataResult.error(() -> "Failed to parse either. First: " + firstRead.error().orElseThrow().message() + "; Second: " + secondRead.error().orElseThrow().message());
            }

            @Override
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                // A Left is written with the first codec and a Right with the second, into the
                // same prefix.
                return input.map(left -> first.encode(left, ops, prefix), right -> second.encode(right, ops, prefix));
            }

            @Override
            public String toString() {
                return "Either[" + first + ", " + second + "]";
            }
        };
    }

    // Exactly one of the codecs must read the input.
    static <F, S> Codec<Either<F, S>> xor(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                // Unlike either, both codecs always decode the input, because the success of one
                // alone is not enough.
                DataResult<Pair<Either<F, S>, T>> firstRead = first.decode(ops, input).map(pair -> Pair.of(Either.left(pair.getFirst()), pair.getSecond()));
                DataResult<Pair<Either<F, S>, T>> secondRead = second.decode(ops, input).map(pair -> Pair.of(Either.right(pair.getFirst()), pair.getSecond()));
                // Example: xor(INT, DOUBLE) on 5 fails, since both read numbers through
                // getNumberValue and so both succeed.
                if (firstRead.isSuccess() && secondRead.isSuccess()) {
                    return DataResult.error(() -> "Both alternatives read successfully, can not pick the correct one; first: " + firstRead.result().orElseThrow().getFirst() + " second: " + secondRead.result().orElseThrow().getFirst());
                }
                if (firstRead.isSuccess()) {
                    return firstRead;
                }
                if (secondRead.isSuccess()) {
                    return secondRead;
                }
                return DataResult.error(() -> "Failed to parse either. First: " + firstRead.error().orElseThrow().message() + "; Second: " + secondRead.error().orElseThrow().message());
            }

            @Override
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                return input.map(left -> first.encode(left, ops, prefix), right -> second.encode(right, ops, prefix));
            }

            @Override
            public String toString() {
                return "Xor[" + first + ", " + second + "]";
            }
        };
    }

    // The first map codec that reads the map wins.
    static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> leftCodec, MapCodec<S> rightCodec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Either<F, S>> decode(DynamicOps<T> ops, MapLike<T> input) {
                // Both map codecs read the same MapLike, and the left codec does not use up any
                // keys, so the right one sees the whole map.
                DataResult<Either<F, S>> leftRead = leftCodec.decode(ops, input).map(Either::left);
                if (leftRead.isSuccess()) {
                    return leftRead;
                }
                DataResult<Either<F, S>> rightRead = rightCodec.decode(ops, input).map(Either::right);
                if (rightRead.isSuccess()) {
                    return rightRead;
                }
                return DataResult.error(() -> "Failed to parse either. First: " + leftRead.error().orElseThrow().message() + "; Second: " + rightRead.error().orElseThrow().message());
            }

            @Override
            public <T> RecordBuilder<T> encode(Either<F, S> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.map(left -> leftCodec.encode(left, ops, prefix), right -> rightCodec.encode(right, ops, prefix));
            }

            @Override
            public String toString() {
                return "EitherMapCodec[" + leftCodec + ", " + rightCodec + "]";
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        // Every value is read with the same codec, whatever its key.
        return dispatchedMap(keyCodec, key -> elementCodec);
    }

    // A map whose values are read with a codec chosen by their key.
    static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, Codec<? extends V>> valueCodecFunction) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> read = new LinkedHashMap<>();
                    List<String> errors = new ArrayList<>();
                    entries.forEach(entry -> {
                        // The key is read first and picks the codec for the value. If the key
                        // fails, its value is never read.
                        DataResult<Pair<K, V>> entryRead = keyCodec.parse(ops, entry.getFirst()).flatMap(key -> valueCodecFunction.apply(key).parse(ops, entry.getSecond()).map(value -> Pair.<K, V>of(key, value)));
                        // A failed entry is left out and its message is collected. If two entries
                        // read to equal keys, put keeps the later value at the earlier position.
                        entryRead.ifSuccess(pair -> read.put(pair.getFirst(), pair.getSecond())).ifError(error -> errors.add(error.message()));
                    });
                    // The leftover is the whole input, unlike listOf, which leaves ops.empty().
                    // The resulting map cannot be modified.
                    Pair<Map<K, V>, T> result = Pair.of(Collections.unmodifiableMap(read), input);
                    // The error carries the partial map: with INT values, {"a": 1, "b": "x"} gives
                    // {a=1} plus the message from "b".
                    return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                RecordBuilder<T> builder = ops.mapBuilder();
                // The cast is needed because the function returns Codec<? extends V>, and the
                // value being written is typed as V.
                input.forEach((key, value) -> builder.add(keyCodec.encodeStart(ops, key), ((Codec<V>) valueCodecFunction.apply(key)).encodeStart(ops, value)));
                return builder.build(prefix);
            }

            @Override
            public String toString() {
                return "DispatchedMapCodec[" + keyCodec + "]";
            }
        };
    }

    default Codec<List<A>> listOf() {
        // Asking for 0 to Integer.MAX_VALUE elements places no limit a list could reach.
        return this.listOf(0, Integer.MAX_VALUE);
    }

    // Elements that fail to read are reported; the ones that read are kept as the partial result.
    default Codec<List<A>> listOf(int minSize, int maxSize) {
        // The element codec is captured here because inside the anonymous class this would refer
        // to the list codec.
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    // The stream is collected first so that its size can be checked before any
                    // element is read.
                    List<T> elements = stream.toList();
                    // Both bounds are inclusive: listOf(1, 3) accepts one to three elements, while
                    // an empty list fails with no partial result.
                    if (elements.size() < minSize || elements.size() > maxSize) {
                        return DataResult.error(() -> "List size " + elements.size() + " is outside the range [" + minSize + "-" + maxSize + "]: " + input);
                    }
                    List<A> read = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    for (T value : elements) {
                        DataResult<A> result = element.parse(ops, value);
                        result.error().ifPresent(error -> errors.add(error.message()));
                        // resultOrPartial also keeps the partial value of an element that failed,
                        // and an element with no partial value is dropped: reading [1, "x", 3]
                        // with INT gives [1, 3] plus an error.
                        result.resultOrPartial().ifPresent(read::add);
                    }
                    // The leftover is ops.empty() because the list is read as a whole.
                    Pair<List<A>, T> result = Pair.of(Collections.unmodifiableList(read), ops.empty());
                    return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
                });
            }

            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                // Writing applies the same inclusive size range as reading.
                if (input.size() < minSize || input.size() > maxSize) {
                    return DataResult.error(() -> "List size " + input.size() + " is outside the range [" + minSize + "-" + maxSize + "]");
                }
                List<T> written = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (A value : input) {
                    DataResult<T> result = element.encodeStart(ops, value);
                    result.error().ifPresent(error -> errors.add(error.message()));
                    result.resultOrPartial().ifPresent(written::add);
                }
                DataResult<T> list = ops.mergeToList(prefix, written);
                // Element errors are joined and attached to the merged list as its partial value.
                return errors.isEmpty() ? list : list.flatMap(value -> DataResult.error(() -> String.join("; ", errors), value));
            }

            @Override
            public String toString() {
                return "ListCodec[" + element + "]";
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        // Both conversions are wrapped in success, so mapping never fails in either direction.
        return this.flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        // Decoding may fail through to, while encoding converts with from and cannot fail at that
        // step.
        return this.flatXmap(to, value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                // The inner decode runs first. If it succeeds, to converts the value and the
                // leftover is passed through unchanged, and a failure from to becomes the result.
                return self.decode(ops, input).flatMap(pair -> to.apply(pair.getFirst()).map(value -> Pair.<S, T>of(value, pair.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                // The value is converted back before it is encoded, so a failing from stops before
                // the inner codec runs.
                return from.apply(input).flatMap(value -> self.encode(value, ops, prefix));
            }

            @Override
            public String toString() {
                return self + "[mapped]";
            }
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        // The same checker runs in both directions: INT.validate(v -> v >= 0 ?
        // DataResult.success(v) : DataResult.error(() -> "negative")) rejects -1 both when reading
        // and when writing.
        return this.flatXmap(checker, checker);
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                // get returns null for a key that is absent, which is reported as an error naming
                // the key.
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return self.parse(ops, value);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // The encode result, error or not, is handed to the builder under the field's
                // name.
                return prefix.add(name, self.encodeStart(ops, input));
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + self + "]";
            }
        };
    }

    // A missing key reads as empty; a present key must read.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.success(Optional.empty());
                }
                return self.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // An empty Optional writes nothing and returns the prefix unchanged.
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }

            @Override
            public String toString() {
                return "OptionalField[" + name + ": " + self + "]";
            }
        };
    }

    // The default is read for a missing key and left out when written.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Example: INT.optionalFieldOf("count", 1) reads a missing key as 1, leaves the key out
        // when writing 1, and writes 2 as it is. A stored explicit 1 therefore disappears when the
        // value is written again.
        return this.optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        // Uses "type" as the key that picks the codec.
        return this.dispatch("type", type, codec);
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return this.dispatchMap(typeKey, type, codec).codec();
    }

    // The value under typeKey, read with this codec, picks the map codec that reads the rest of the map.
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, MapLike<T> input) {
                // The type key is required: a map without it fails before any codec is chosen.
                T element = input.get(typeKey);
                if (element == null) {
                    return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
                }
                // The chosen codec receives the whole input, typeKey included, and reads its own
                // fields by name.
                return self.parse(ops, element).flatMap(key -> {
                    MapCodec<? extends E> elementCodec = codec.apply(key);
                    // The identity map widens the value from a subtype of E to E.
                    return elementCodec.decode(ops, input).map(value -> value);
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> RecordBuilder<T> encode(E input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // The type entry is added before the value's own fields, and both go into the same
                // prefix.
                A key = type.apply(input);
                prefix.add(typeKey, self.encodeStart(ops, key));
                // The cast lets input, typed as E, be passed to a codec declared for a subtype. It
                // is the codec picked from type(input), so it matches that value's type key.
                return ((MapCodec<E>) codec.apply(key)).encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return "KeyDispatchCodec[" + self + "]";
            }
        };
    }
}
