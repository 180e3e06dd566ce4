/*
 * A leaves block that takes its settings from class_2246.field_10503 and adds a boolean FRUITED
 * property, false by default, next to the superclass's own properties.
 */
package net.galtevik.genshincraft.block.shadow;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public class GenshinLeaves extends class_2397 {

    private static final MapCodec<GenshinLeaves> CODEC = method_54094(GenshinLeaves::new);
    public static final class_2746 FRUITED = class_2746.method_11825("fruited");

    private GenshinLeaves(class_4970.class_2251 settings) {
        super(settings);
        // Set after super so the default state has FRUITED false.
        method_9590(method_9564().method_11657(FRUITED, false));
    }

    public GenshinLeaves() {
        this(class_4970.class_2251.method_9630(class_2246.field_10503));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Calling super first keeps the parent's properties. Adding only FRUITED would drop them
        // from the state.
        super.method_9515(builder);
        builder.method_11667(new class_2769[]{FRUITED});
    }

    @Override
    @NotNull
    public MapCodec<GenshinLeaves> method_53969() {
        return CODEC;
    }
}
