// Stand-in for DataFixerUpper's JsonOps: only the members this project calls (reads and builds gson JsonElements).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Converts between gson JsonElement trees and the generic DynamicOps calls that codecs make. The
 * create methods build primitives, arrays and objects. The get methods read them back as
 * DataResult successes or errors. The merge methods return new objects or arrays with the added
 * entries. JsonNull serves as the empty value, and the merge methods accept it in place of a
 * missing object or array. convertTo turns primitives directly into another format and hands
 * objects and arrays to convertMap and convertList.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    /**
     * The class holds no fields, so this one instance serves every caller; the protected
     * constructor leaves it as the way in from outside the package.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        // mergeToMap and mergeToList test for this value with !=, so they treat this shared
        // JsonNull instance as "nothing yet".
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray array = new JsonArray();
        // Elements are added in stream order, so the array keeps the order in which the stream
        // produced them.
        input.forEach(array::add);
        return array;
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject object = new JsonObject();
        // Each key must be a primitive that getAsString can read. With duplicate keys,
        // JsonObject.add replaces the earlier value, so the last pair wins.
        map.forEach(entry -> object.add(entry.getFirst().getAsString(), entry.getSecond()));
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Booleans are also accepted as numbers: true reads as 1 and false as 0. A string fails
        // even when its text is numeric, such as "5".
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isNumber()) {
                return DataResult.success(primitive.getAsNumber());
            }
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean() ? 1 : 0);
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean());
            }
            if (primitive.isNumber()) {
                // A number is true when its byteValue is not zero, so 1 gives true and 0 gives
                // false.
                return DataResult.success(primitive.getAsNumber().byteValue() != 0);
            }
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        // Only JSON strings pass. Numbers and booleans are not turned into text and give an error
        // instead.
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return DataResult.success(primitive.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray array) {
            // The stream is sequential and runs over the array's elements in their order.
            return DataResult.success(StreamSupport.stream(array.spliterator(), false));
        }
        return DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (input instanceof JsonObject object) {
            // Keys are wrapped as string primitives so they have the same shape that createMap and
            // mergeToMap read keys in.
            return DataResult.success(object.entrySet().stream().map(entry -> Pair.of(new JsonPrimitive(entry.getKey()), entry.getValue())));
        }
        return DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject object)) {
            return DataResult.error(() -> "Not a JSON object: " + input);
        }
        return DataResult.success(new MapLike<>() {
            @Override
            public JsonElement get(String key) {
                JsonElement element = object.get(key);
                // A key mapped to JSON null reads the same as an absent key: both give null, so
                // {"a": null} looks like a map with no "a".
                return element instanceof JsonNull ? null : element;
            }

            @Override
            public Stream<Pair<JsonElement, JsonElement>> entries() {
                // Keys are wrapped the same way as in getMapValues.
                return object.entrySet().stream().map(entry -> Pair.of(new JsonPrimitive(entry.getKey()), entry.getValue()));
            }

            @Override
            public String toString() {
                return object.toString();
            }
        });
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        // JsonNull is allowed as a start, so a map can be built up from nothing. On error, the
        // unchanged map goes back as the partial result.
        if (!(map instanceof JsonObject) && map != this.empty()) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        // Only string keys are accepted. A numeric key such as 5 gives an error, with the original
        // map as the partial result.
        if (!(key instanceof JsonPrimitive primitive) || !primitive.isString()) {
            return DataResult.error(() -> "key is not a string: " + key, map);
        }
        // A new object is filled so the input map stays unchanged. The element values themselves
        // are added by reference, not deep-copied. A key that already exists gets the new value.
        JsonObject result = new JsonObject();
        if (map instanceof JsonObject object) {
            object.entrySet().forEach(entry -> result.add(entry.getKey(), entry.getValue()));
        }
        result.add(primitive.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, List<JsonElement> values) {
        if (!(list instanceof JsonArray) && list != this.empty()) {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        JsonArray result = new JsonArray();
        if (list instanceof JsonArray array) {
            // The existing elements come first and the new values are appended after them, in list
            // order.
            result.addAll(array);
        }
        values.forEach(result::add);
        return DataResult.success(result);
    }

    // Numbers keep the narrowest of int, long and double that holds them.
    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject) {
            return this.convertMap(outOps, input);
        }
        if (input instanceof JsonArray) {
            return this.convertList(outOps, input);
        }
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isString()) {
                return outOps.createString(primitive.getAsString());
            }
            if (primitive.isBoolean()) {
                return outOps.createBoolean(primitive.getAsBoolean());
            }
            // For example, 3 becomes int 3, 3000000000 becomes long, 1.0 becomes int 1 because its
            // fraction is zero, and 2.5 makes longValueExact throw and becomes double 2.5.
            BigDecimal value = primitive.getAsBigDecimal();
            try {
                long l = value.longValueExact();
                // Casting to int and comparing with the long checks whether the value fits in 32
                // bits.
                return (int) l == l ? outOps.createInt((int) l) : outOps.createLong(l);
            } catch (ArithmeticException e) {
                return outOps.createDouble(value.doubleValue());
            }
        }
        // JsonNull, and any element that is not an object, array or primitive, becomes the target
        // format's empty value.
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
