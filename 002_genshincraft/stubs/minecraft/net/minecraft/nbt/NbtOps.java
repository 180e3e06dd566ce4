// Stand-in for Minecraft's NbtOps: codecs build and read NBT tags (numbers keep their type; a map is a
// CompoundTag keyed by strings, a list a ListTag, a boolean a byte).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    /**
     * One shared instance, which keeps no state, so codecs can use it freely.
     */
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        // Empty is the EndTag singleton, and mergeToMap below accepts it as the start of a map.
        return EndTag.INSTANCE;
    }

    @Override
    public Tag createNumeric(Number value) {
        // The result is always a DoubleTag whatever Number is passed, so a Byte 5 becomes
        // DoubleTag 5.0. The typed create methods below keep their type.
        return DoubleTag.valueOf(value.doubleValue());
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createLong(long value) {
        return LongTag.valueOf(value);
    }

    @Override
    public Tag createFloat(float value) {
        return FloatTag.valueOf(value);
    }

    @Override
    public Tag createDouble(double value) {
        return DoubleTag.valueOf(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        // True is stored as byte 1 and false as byte 0. getBooleanValue reads any numeric tag with
        // a nonzero byte as true.
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        ListTag list = new ListTag();
        // Elements are added in stream order.
        input.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag compound = new CompoundTag();
        // Each key is cast to StringTag, so a key of any other tag type throws ClassCastException.
        map.forEach(entry -> compound.put(((StringTag) entry.getFirst()).getAsString(), entry.getSecond()));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        // The boxed number keeps its tag's type, for example an Integer for an IntTag, and a
        // non-numeric tag gives an error result.
        return input instanceof NumericTag number ? DataResult.success(number.getAsNumber()) : DataResult.error(() -> "Not a number");
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        // Only the low byte counts, so an IntTag holding 256 reads as false because (byte) 256 is
        // 0.
        return input instanceof NumericTag number ? DataResult.success(number.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag string ? DataResult.success(string.getAsString()) : DataResult.error(() -> "Not a string");
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        // Any CollectionTag works, and each element is cast back to Tag for the stream.
        return input instanceof CollectionTag<?> list ? DataResult.success(list.stream().map(tag -> (Tag) tag)) : DataResult.error(() -> "Not a list");
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        // Each key is wrapped in a new StringTag and paired with its value.
        return input instanceof CompoundTag compound
                ? DataResult.success(compound.getAllKeys().stream().map(key -> Pair.of((Tag) StringTag.valueOf(key), compound.get(key))))
                : DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        // EndTag is accepted so that codecs can build a map starting from empty().
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        if (!(key instanceof StringTag string)) {
            return DataResult.error(() -> "key is not a string: " + key, map);
        }
        // Entries go into a new compound, so the compound passed in is not changed here.
        CompoundTag result = new CompoundTag();
        if (map instanceof CompoundTag compound) {
            compound.getAllKeys().forEach(k -> result.put(k, compound.get(k)));
        }
        result.put(string.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        // Compounds and collections are checked first, then each scalar type, and the first match
        // wins.
        if (input instanceof CompoundTag) {
            return this.convertMap(outOps, input);
        }
        if (input instanceof CollectionTag<?>) {
            return this.convertList(outOps, input);
        }
        if (input instanceof StringTag string) {
            return outOps.createString(string.getAsString());
        }
        if (input instanceof ByteTag number) {
            // A byte goes through createNumeric, so converting into this NbtOps turns a ByteTag 1
            // into a DoubleTag 1.0.
            return outOps.createNumeric(number.getAsByte());
        }
        if (input instanceof IntTag number) {
            return outOps.createInt(number.getAsInt());
        }
        if (input instanceof LongTag number) {
            return outOps.createLong(number.getAsLong());
        }
        if (input instanceof FloatTag number) {
            return outOps.createFloat(number.getAsFloat());
        }
        if (input instanceof DoubleTag number) {
            return outOps.createDouble(number.getAsDouble());
        }
        // Any other tag, such as EndTag, becomes the target's empty value.
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
