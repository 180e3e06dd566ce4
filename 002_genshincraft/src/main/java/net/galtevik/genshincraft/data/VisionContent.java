/*
 * Holds the skill and burst item stacks plus three mutable floats, scd, bcd and gen. A Codec and a
 * StreamCodec carry all five fields. Both codecs use ItemStack's optional variants, so either
 * stack may be empty. Each construction takes a fresh id from a static counter, and instances
 * compare only by that id.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class VisionContent {
    public static final Codec<VisionContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(ItemStack.OPTIONAL_CODEC.fieldOf("skill").forGetter(content -> content.skill),
            ItemStack.OPTIONAL_CODEC.fieldOf("burst").forGetter(content -> content.burst),
            Codec.FLOAT.fieldOf("scd").forGetter(content -> content.scd),
            Codec.FLOAT.fieldOf("bcd").forGetter(content -> content.bcd),
            Codec.FLOAT.fieldOf("gen").forGetter(content -> content.gen))
            .apply(instance, VisionContent::new));
    /**
     * Encode and decode must keep the same order (skill, burst, scd, bcd, gen), since the buffer
     * carries no field names.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VisionContent> STREAM_CODEC = StreamCodec.of((buf, content) -> {
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, content.skill);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, content.burst);
        buf.writeFloat(content.scd);
        buf.writeFloat(content.bcd);
        buf.writeFloat(content.gen);
    }, buf -> {
        ItemStack skill = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        ItemStack burst = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        float scd = buf.readFloat();
        float bcd = buf.readFloat();
        float gen = buf.readFloat();
        return new VisionContent(skill, burst, scd, bcd, gen);
    });
    /**
     * This is the first instance created, so it takes id 0. It holds two empty stacks and three
     * zero floats.
     */
    public static final VisionContent EMPTY = new VisionContent();
    private static int counter;
    private final int id;
    public ItemStack skill;
    public ItemStack burst;
    public float scd;
    public float bcd;
    public float gen;

    public VisionContent() {
        this(ItemStack.EMPTY, ItemStack.EMPTY, 0, 0, 0);
    }

    /**
     * Sets the stacks only; scd, bcd and gen start at 0.
     */
    public VisionContent(ItemStack skill, ItemStack burst) {
        this(skill, burst, 0, 0, 0);
    }

    public VisionContent(ItemStack skill, ItemStack burst, float scd, float bcd, float gen) {
        this.skill = skill;
        this.burst = burst;
        this.scd = scd;
        this.bcd = bcd;
        this.gen = gen;
        // The id is in neither codec, so a saved or synced copy gets a new id and does not equal
        // the instance it came from.
        this.id = counter++;
    }

    // Each instance is distinct; equality goes by creation id
    @Override
    public boolean equals(Object obj) {
        return obj instanceof VisionContent content && this.id == content.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
