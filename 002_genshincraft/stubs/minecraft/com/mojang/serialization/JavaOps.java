// Stand-in for DataFixerUpper's JavaOps: only the members this project calls (plain Java values: null, Number, Boolean, String, List, Map).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Data is held as ordinary Java objects: null is empty, numbers, booleans and strings stand for
 * themselves, lists are Lists and maps are insertion-ordered LinkedHashMaps. The private
 * constructor leaves INSTANCE as the only instance.
 */
public class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {
    }

    @Override
    public Object empty() {
        // Because empty is null, mergeToMap and mergeToList treat a null prefix as the start of a
        // new container.
        return null;
    }

    @Override
    public Object createNumeric(Number value) {
        return value;
    }

    @Override
    public Object createBoolean(boolean value) {
        return value;
    }

    @Override
    public Object createString(String value) {
        return value;
    }

    @Override
    public Object createList(Stream<Object> input) {
        // Stream.toList returns an unmodifiable list, which is why mergeToList copies into a new
        // ArrayList rather than adding to the prefix.
        return input.toList();
    }

    @Override
    public Object createMap(Stream<Pair<Object, Object>> map) {
        // Entry order is kept, and a repeated key keeps its first position but takes the last
        // value.
        Map<Object, Object> result = new LinkedHashMap<>();
        map.forEach(entry -> result.put(entry.getFirst(), entry.getSecond()));
        return result;
    }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number number ? DataResult.success(number) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Object input) {
        return input instanceof Boolean bool ? DataResult.success(bool) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        return input instanceof String string ? DataResult.success(string) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Object>> getStream(Object input) {
        // Elements are only cast to Object, and their types are not checked.
        return input instanceof List<?> list ? DataResult.success(list.stream().map(element -> (Object) element)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<Object, Object>>> getMapValues(Object input) {
        return input instanceof Map<?, ?> map ? DataResult.success(map.entrySet().stream().map(entry -> Pair.of((Object) entry.getKey(), (Object) entry.getValue()))) : DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public DataResult<Object> mergeToMap(Object map, Object key, Object value) {
        // Any prefix other than null or a Map fails, and it is returned as the partial value.
        if (map != null && !(map instanceof Map<?, ?>)) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        // The result is a fresh copy, so the given map is left untouched. For example, {a=1} plus
        // b→2 gives a new {a=1, b=2}, and an existing key gets its value replaced.
        Map<Object, Object> result = new LinkedHashMap<>();
        if (map != null) {
            result.putAll((Map<?, ?>) map);
        }
        result.put(key, value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Object> mergeToList(Object list, List<Object> values) {
        // This follows the same rule as mergeToMap and overrides the default, which would compare
        // the prefix with null and then call getStream.
        if (list != null && !(list instanceof List<?>)) {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        List<Object> result = new ArrayList<>();
        if (list != null) {
            result.addAll((List<?>) list);
        }
        result.addAll(values);
        return DataResult.success(result);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Object input) {
        // Containers are checked first, then scalars. Integer, Long and Float keep their width
        // through the matching creator. Any other Number becomes a double, so a Short 7 is written
        // with createDouble(7.0).
        if (input instanceof Map<?, ?>) {
            return this.convertMap(outOps, input);
        }
        if (input instanceof List<?>) {
            return this.convertList(outOps, input);
        }
        if (input instanceof String string) {
            return outOps.createString(string);
        }
        if (input instanceof Boolean bool) {
            return outOps.createBoolean(bool);
        }
        if (input instanceof Integer number) {
            return outOps.createInt(number);
        }
        if (input instanceof Long number) {
            return outOps.createLong(number);
        }
        if (input instanceof Float number) {
            return outOps.createFloat(number);
        }
        if (input instanceof Number number) {
            return outOps.createDouble(number.doubleValue());
        }
        // Anything not matched above, including null, becomes the target format's empty value.
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "Java";
    }
}
