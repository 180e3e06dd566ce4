// Stand-in for Minecraft's NbtIo: reads a gzipped binary NBT file (a structure template), into the
// tags the stand-in has (no shorts, byte arrays or long arrays are read).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    /** The root compound of the file (the game also counts the bytes read against a limit). */
    public static CompoundTag readCompressed(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(new GZIPInputStream(stream));
        // The root type byte must be 10, a compound. Anything else is refused before any more is
        // read.
        byte type = input.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        // The root's name is read and dropped; only its payload is returned.
        input.readUTF();
        return (CompoundTag) readPayload(input, type);
    }

    private static Tag readPayload(DataInput input, byte type) throws IOException {
        return switch (type) {
            case 1 -> ByteTag.valueOf(input.readByte());
            case 3 -> IntTag.valueOf(input.readInt());
            case 4 -> LongTag.valueOf(input.readLong());
            case 5 -> FloatTag.valueOf(input.readFloat());
            case 6 -> DoubleTag.valueOf(input.readDouble());
            case 8 -> StringTag.valueOf(input.readUTF());
            case 9 -> {
                // A list gives one element type, then an int count. A count of zero or less gives
                // an empty list.
                byte elementType = input.readByte();
                int length = input.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < length; i++) {
                    list.add(i, readPayload(input, elementType));
                }
                yield list;
            }
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                byte entryType;
                // Entries run until a type byte of 0, which ends the compound and carries no name.
                while ((entryType = input.readByte()) != 0) {
                    String name = input.readUTF();
                    compound.put(name, readPayload(input, entryType));
                }
                yield compound;
            }
            case 11 -> {
                int[] data = new int[input.readInt()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = input.readInt();
                }
                yield new IntArrayTag(data);
            }
            // Any type without a case above fails the whole read, not just that entry.
            default -> throw new IOException("NBT tag type " + type + " is not read by the stand-in");
        };
    }
}
