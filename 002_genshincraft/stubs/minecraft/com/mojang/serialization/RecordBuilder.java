// Stand-in for DataFixerUpper's RecordBuilder: only the members this project's codecs call (collects the fields of a map being encoded, and their errors).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Accumulates key and value pairs, and any errors, while a map is encoded; build then merges them
 * onto a prefix through the ops' mergeToMap. The default add overloads funnel string keys and
 * DataResult keys into the single abstract add(T, DataResult<T>). MapBuilder keeps entries and
 * error messages in the order they were added until build runs.
 */
public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    DataResult<T> build(T prefix);

    default RecordBuilder<T> add(T key, T value) {
        return this.add(key, DataResult.success(value));
    }

    default RecordBuilder<T> add(String key, T value) {
        return this.add(this.ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return this.add(this.ops().createString(key), value);
    }

    default RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
        // If the key failed, the value is not added at all; only the key's error is recorded.
        return key.result().isPresent() ? this.add(key.result().get(), value) : this.withErrorsFrom(key);
    }

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        /**
         * Entries are merged in insertion order, so with JsonOps a later pair with the same key
         * replaces an earlier one.
         */
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private final List<String> errors = new ArrayList<>();

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return this.ops;
        }

        // A failed value is left out of the map; its message makes the built result an error.
        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            value.error().ifPresent(error -> this.errors.add(error.message()));
            // The error and the value are handled separately: a message is recorded if there is
            // one, and whatever resultOrPartial yields is stored as an entry.
            value.resultOrPartial().ifPresent(element -> this.entries.add(Pair.of(key, element)));
            return this;
        }

        @Override
        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            result.error().ifPresent(error -> this.errors.add(error.message()));
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = DataResult.success(prefix);
            for (Pair<T, T> entry : this.entries) {
                result = result.flatMap(map -> this.ops.mergeToMap(map, entry.getFirst(), entry.getSecond()));
            }
            if (this.entries.isEmpty()) {
                // With no entries and an empty prefix, the result becomes an empty map, so a
                // record with no written fields encodes as {} rather than JsonNull.
                result = result.flatMap(map -> Objects.equals(map, this.ops.empty()) ? DataResult.success(this.ops.createMap(Stream.empty())) : DataResult.success(map));
            }
            if (this.errors.isEmpty()) {
                return result;
            }
            String message = String.join("; ", this.errors);
            // Messages are joined with "; ", so two failed fields give "msg1; msg2". The merged
            // map is kept as the partial result when one exists.
            return result.resultOrPartial().<DataResult<T>>map(map -> DataResult.error(() -> message, map)).orElseGet(() -> DataResult.error(() -> message));
        }
    }
}
