/*
 * Carries two class_1799 values, skill and burst, plus three public mutable floats, scd, bcd and
 * gen. CODEC maps them to five named fields, using class_1799.field_49266 for the two class_1799
 * values and Codec.FLOAT for the rest. STREAM_CODEC writes them in a fixed order and rebuilds the
 * object with the five-argument constructor. Instances compare by an id taken from a static
 * counter at construction, not by their contents.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class VisionContent {
    public static final Codec<VisionContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_49266.fieldOf("skill").forGetter(content -> content.skill),
            class_1799.field_49266.fieldOf("burst").forGetter(content -> content.burst),
            Codec.FLOAT.fieldOf("scd").forGetter(content -> content.scd),
            Codec.FLOAT.fieldOf("bcd").forGetter(content -> content.bcd),
            Codec.FLOAT.fieldOf("gen").forGetter(content -> content.gen)
            ).apply(instance, VisionContent::new));

    public static final class_9139<class_9129, VisionContent> STREAM_CODEC = class_9139.method_56437(((buffer, content) -> {
        // Order matters here: skill, then burst, then scd, bcd and gen, which is exactly the order
        // the decoder below reads them.
        class_1799.field_49268.encode(buffer, content.skill);
        class_1799.field_49268.encode(buffer, content.burst);
        buffer.method_52941(content.scd);
        buffer.method_52941(content.bcd);
        buffer.method_52941(content.gen);
    }), buffer -> {
        class_1799 skill = class_1799.field_49268.decode(buffer);
        class_1799 burst = class_1799.field_49268.decode(buffer);
        float scd, bcd, gen;
        scd = buffer.readFloat();
        bcd = buffer.readFloat();
        gen = buffer.readFloat();
        return new VisionContent(skill, burst, scd, bcd, gen);
    });

    public static final VisionContent EMPTY = new VisionContent();

    private final int id;
    public class_1799 skill;
    public class_1799 burst;
    public float scd, bcd, gen;

    private static int counter = 0;

    public VisionContent() {
        // Both class_1799 slots start as class_1799.field_8037 and the three floats start at 0.
        this(class_1799.field_8037, class_1799.field_8037, 0, 0, 0);
    }
    public VisionContent(class_1799 skill, class_1799 burst) {
        // Keeps the given skill and burst and sets scd, bcd and gen to zero.
        this(skill, burst, 0, 0, 0);
    }
    public VisionContent(class_1799 skill, class_1799 burst, float scd, float bcd, float gen) {
        this.skill = skill;
        this.burst = burst;
        this.scd = scd;
        this.bcd = bcd;
        this.gen = gen;
        // Every other constructor delegates here, so every instance takes the next counter value
        // as its id.
        this.id = counter++;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VisionContent content && id == content.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
