// Stand-in for DataFixerUpper's DynamicOps: only the members this project's codecs call (how a format such as JSON builds and reads values).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * A format is defined by how it builds values, reads them back and merges into prefixes. Formats
 * implement a small core, and the defaults derive map views, int streams, list merging and
 * conversion from it.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    /**
     * All four sized creators default to createNumeric, so a format only has to implement that
     * one. Formats that keep number types apart can override each creator.
     */
    default T createInt(int value) {
        return this.createNumeric(value);
    }

    default T createLong(long value) {
        return this.createNumeric(value);
    }

    default T createFloat(float value) {
        return this.createNumeric(value);
    }

    default T createDouble(double value) {
        return this.createNumeric(value);
    }

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> input);

    T createMap(Stream<Pair<T, T>> map);

    default T createIntList(IntStream input) {
        // Each int goes through createInt before the list is built.
        return this.createList(input.mapToObj(this::createInt));
    }

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    /**
     * The entries are collected once into a list so that lookups can scan them repeatedly. A
     * single non-string key fails the whole map, for example key 5 gives "Map key is not a string:
     * 5".
     */
    default DataResult<MapLike<T>> getMap(T input) {
        return this.getMapValues(input).flatMap(entries -> {
            List<Pair<T, T>> list = entries.toList();
            for (Pair<T, T> entry : list) {
                if (this.getStringValue(entry.getFirst()).isError()) {
                    return DataResult.error(() -> "Map key is not a string: " + entry.getFirst());
                }
            }
            return DataResult.success(new MapLike<>() {
                @Override
                public T get(String key) {
                    // Each lookup is a linear scan, with the first matching entry winning when
                    // keys repeat. A missing key returns null rather than an error.
                    for (Pair<T, T> entry : list) {
                        if (DynamicOps.this.getStringValue(entry.getFirst()).result().filter(name -> name.equals(key)).isPresent()) {
                            return entry.getSecond();
                        }
                    }
                    return null;
                }

                @Override
                public Stream<Pair<T, T>> entries() {
                    return list.stream();
                }
            });
        });
    }

    default DataResult<IntStream> getIntStream(T input) {
        // Each element must read as a number, and the first one that does not fails the whole
        // stream. Values are narrowed with intValue, so 2.9 becomes 2.
        return this.getStream(input).flatMap(stream -> {
            List<T> list = stream.toList();
            int[] values = new int[list.size()];
            for (int i = 0; i < values.length; i++) {
                Optional<Number> number = this.getNumberValue(list.get(i)).result();
                if (number.isEmpty()) {
                    return DataResult.error(() -> "Some elements are not ints: " + input);
                }
                values[i] = number.get().intValue();
            }
            return DataResult.success(IntStream.of(values));
        });
    }

    // Adds one key and value to a map; an empty prefix starts a new map.
    DataResult<T> mergeToMap(T map, T key, T value);

    // Appends the values to a list; an empty prefix starts a new list.
    default DataResult<T> mergeToList(T list, List<T> values) {
        // The prefix counts as empty when Objects.equals matches it to this format's empty value,
        // so null matches null.
        if (Objects.equals(list, this.empty())) {
            return DataResult.success(this.createList(values.stream()));
        }
        // Otherwise the prefix must read as a list. Its elements are copied, the values are
        // appended, and a new list is built, so [1, 2] plus [3] gives [1, 2, 3].
        return this.getStream(list).map(stream -> {
            List<T> all = new ArrayList<>(stream.toList());
            all.addAll(values);
            return this.createList(all.stream());
        }).mapError(message -> "mergeToList called with not a list: " + list);
    }

    default RecordBuilder<T> mapBuilder() {
        // Each call returns a new builder bound to these ops.
        return new RecordBuilder.MapBuilder<>(this);
    }

    // Rewrites a value of this format in another format.
    <U> U convertTo(DynamicOps<U> outOps, T input);

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        // Input that is not a list is not treated as an error here, and it converts to an empty
        // list.
        return outOps.createList(this.getStream(input).result().orElse(Stream.empty()).map(element -> this.convertTo(outOps, element)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        // Input that is not a map likewise converts to an empty map, and each key and value is
        // converted through convertTo.
        return outOps.createMap(this.getMapValues(input).result().orElse(Stream.empty()).map(entry -> Pair.of(this.convertTo(outOps, entry.getFirst()), this.convertTo(outOps, entry.getSecond()))));
    }
}
