/*
 * A falling block with a horizontal facing. Its outline is chosen from two prebuilt unions
 * depending on whether the facing lies on the field_11048 axis. Server-side use hands the player a
 * PrimogemsAnvilGuiProvider through state.method_26196; client-side use only returns field_5812.
 * Landing and breaking while falling play events 1031 and 1029 unless method_5701 is true. A hit
 * from the falling block builds a class_1282 from DamageTypes.FallingPrimogemsAnvil.
 */
package net.galtevik.genshincraft.block.shadow;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.gui.shadow.PrimogemsAnvilGuiProvider;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.minecraft.class_10;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvil extends class_2346 implements ICustomNameColor {

    private static final MapCodec<PrimogemsAnvil> CODEC = method_54094(PrimogemsAnvil::new);
    /**
     * Shared by both unions below.
     */
    private static final class_265 BASE = class_2248.method_9541(2.0D, 0.0D, 2.0D, 14.0D, 4.0D, 14.0D);
    /**
     * The X_ pieces run long along x (X_TOP spans 0 to 16 in x). Each Z_ piece is the same box
     * with x and z swapped.
     */
    private static final class_265 X_LEG1 = class_2248.method_9541(3.0D, 4.0D, 4.0D, 13.0D, 5.0D, 12.0D);
    private static final class_265 X_LEG2 = class_2248.method_9541(4.0D, 5.0D, 6.0D, 12.0D, 10.0D, 10.0D);
    private static final class_265 X_TOP = class_2248.method_9541(0.0D, 10.0D, 3.0D, 16.0D, 16.0D, 13.0D);
    private static final class_265 Z_LEG1 = class_2248.method_9541(4.0D, 4.0D, 3.0D, 12.0D, 5.0D, 13.0D);
    private static final class_265 Z_LEG2 = class_2248.method_9541(6.0D, 5.0D, 4.0D, 10.0D, 10.0D, 12.0D);
    private static final class_265 Z_TOP = class_2248.method_9541(3.0D, 10.0D, 0.0D, 13.0D, 16.0D, 16.0D);
    private static final class_265 X_AXIS_AABB = class_259.method_17786(BASE, new class_265[]{X_LEG1, X_LEG2, X_TOP});
    private static final class_265 Z_AXIS_AABB = class_259.method_17786(BASE, new class_265[]{Z_LEG1, Z_LEG2, Z_TOP});

    private PrimogemsAnvil(class_4970.class_2251 settings) {
        super(settings);
        // Starts from field_10647's base state, so the default facing is field_11043.
        method_9590(field_10647.method_11664().method_11657(class_2383.field_11177, class_2350.field_11043));
    }

    public PrimogemsAnvil() {
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_29292()
                .method_9629(5.0F, 1200.0F)
                .method_9626(class_2498.field_11531)
                .method_50012(class_3619.field_15972));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only the facing is registered; no super call adds other properties.
        builder.method_11667(new class_2769[]{class_2383.field_11177});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Stores ctx.method_8042() after method_10170, not the raw direction.
        return method_9564().method_11657(class_2383.field_11177, ctx.method_8042().method_10170());
    }

    @Override
    @NotNull
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only facings on the field_11048 axis get X_AXIS_AABB; every other facing gets
        // Z_AXIS_AABB.
        return state.method_11654(class_2383.field_11177).method_10166() == class_2350.class_2351.field_11048 ? X_AXIS_AABB : Z_AXIS_AABB;
    }

    @Override
    @NotNull
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Keeps the outline in step with rotation, because method_9530 reads this same facing.
        return state.method_11657(class_2383.field_11177, rotation.method_10503(state.method_11654(class_2383.field_11177)));
    }

    @Override
    protected void method_10132(class_1540 fallingBlockEntity) {
        // Applied to each falling entity as it starts; 1296 is 64.8 times 20.
        fallingBlockEntity.method_6965(64.8F, 1296);
    }

    @Override
    public void method_10127(class_1937 world, class_2338 pos, class_2680 fallingBlockState, class_2680 currentStateInPos, class_1540 fallingBlockEntity) {
        if (!fallingBlockEntity.method_5701()) {
            // anvil landing event
            world.method_20290(1031, pos, 0);
        }
    }

    @Override
    public void method_10129(class_1937 world, class_2338 pos, class_1540 fallingBlockEntity) {
        if (!fallingBlockEntity.method_5701()) {
            // anvil destroyed event
            world.method_20290(1029, pos, 0);
        }
    }

    @Override
    @NotNull
    public class_1282 method_32898(class_1297 attacker) {
        // The attacker supplies both the registry used to look up the damage type and the source
        // of the damage.
        return new class_1282(attacker.method_48923().field_42296.method_40290(DamageTypes.FallingPrimogemsAnvil), attacker);
    }

    @Override
    @NotNull
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        } else {
            player.method_17355(state.method_26196(world, pos));
            return class_1269.field_21466;
        }
    }

    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return new PrimogemsAnvilGuiProvider(class_3914.method_17392(world, pos));
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 navigationType) {
        // Returns false for every state and navigation type.
        return false;
    }

    @Override
    public int method_10130(class_2680 state, class_1922 world, class_2338 pos) {
        // Gives field_16011 of the state's map color, which the settings set to field_16005.
        return state.method_26205(world, pos).field_16011;
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        // The same color for every stack; stack is not read.
        return class_5251.method_27717(16759061);
    }

    @Override
    @NotNull
    protected MapCodec<? extends class_2346> method_53969() {
        return CODEC;
    }
}
