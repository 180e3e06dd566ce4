/*
 * Defines an arrow-like projectile type with a Collapse flag. The flag is copied from the firing
 * stack's CustomComponents.COLLAPSE component, kept in field_6011 and saved under the "Collapse"
 * NBT key. Damage sources made through method_48923 are wrapped as TypeDamageSource of type
 * QUANTUM. When a collapsing arrow owned by a class_1309 in a class_3218 world registers a hit
 * other than field_1333, it fires one CustomExplosion scaled by the owner's field_23721 attribute.
 * The entity never holds a real stack except briefly while saving.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.misc.shadow.CustomExplosion;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5455;
import net.minecraft.class_8109;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumArrowEntity extends class_1665 {
    /**
     * Built once and shared; getEntityType returns this instance, with a 0.5 by 0.5 size and the
     * string "quantum_arrow" passed to method_5905.
     */
    private static final class_1299<QuantumArrowEntity> TYPE = class_1299.class_1300.<QuantumArrowEntity>method_5903(QuantumArrowEntity::new, class_1311.field_17715).method_17687(0.5F, 0.5F)
            .method_55687(0.13F).method_27299(4).method_27300(20).method_5901().method_5905("quantum_arrow");
    /**
     * method_5693 gives this key the default false before either full constructor overwrites it.
     */
    private static final class_2940<Boolean> Collapse = class_2945.method_12791(QuantumArrowEntity.class, class_2943.field_13323);
    /**
     * Not written to NBT, so an arrow loaded from disk starts with it false again.
     */
    private boolean exploded;

    public QuantumArrowEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Both full constructors pass field_8037 to the base and read COLLAPSE with false as the
     * fallback, so a stack without the component gives a plain arrow.
     */
    public QuantumArrowEntity(class_1937 world, double x, double y, double z, class_1799 stack, @Nullable class_1799 shotFrom) {
        super(TYPE, x, y, z, world, class_1799.field_8037, shotFrom);
        field_6011.method_12778(Collapse, stack.method_57825(CustomComponents.COLLAPSE, false));
    }

    public QuantumArrowEntity(class_1937 world, class_1309 owner, class_1799 stack, @Nullable class_1799 shotFrom) {
        super(TYPE, owner, world, class_1799.field_8037, shotFrom);
        field_6011.method_12778(Collapse, stack.method_57825(CustomComponents.COLLAPSE, false));
    }

    public boolean isCollapse() {
        return field_6011.method_12789(Collapse);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(Collapse, false);
    }

    @Override
    @NotNull
    public class_8109 method_48923() {
        // method_48803 takes the base result and wraps it with type QUANTUM; a new factory is
        // built from the world's registry manager on every call.
        class QuantumDamageSources extends class_8109 {
            QuantumDamageSources(class_5455 registryManager) {
                super(registryManager);
            }

            @Override
            @NotNull
            public class_1282 method_48803(class_1665 projectile, @Nullable class_1297 attacker) {
                return new TypeDamageSource(super.method_48803(projectile, attacker), TypeDamageSource.Type.QUANTUM);
            }
        }
        return new QuantumDamageSources(method_37908().method_30349());
    }

    @Override
    public void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Every condition must hold for the explosion; if any fails, the hit only gets the base
        // handling from the line above.
        if (!exploded && hitResult.method_17783() != class_239.class_240.field_1333 && isCollapse() && method_37908() instanceof class_3218 world
                && method_24921() instanceof class_1309 owner) {
            // The value passed as attack * 2 is twice the owner's attribute, so an attribute of 6
            // gives 12, alongside the 2.4F argument.
            float attack = (float) owner.method_45325(class_5134.field_23721);
            CustomExplosion.explode(world, owner, new TypeDamageSource(method_48923().method_48819(this, owner), TypeDamageSource.Type.QUANTUM), null,
                    method_23317(), method_23318(), method_23321(), 2.4F, false, class_1927.class_4179.field_40878, attack * 2, CustomExplosion.Callback.EMPTY);
            // Set after the explosion so a later hit by the same arrow cannot explode again.
            exploded = true;
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // the arrow does not stay stuck in the target
        if (entityHitResult.method_17782() instanceof class_1309 entity) entity.method_6097(entity.method_6022() - 1);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // give the arrow a temporary stack so the base class can write it
        field_7572 = class_1665.class_1666.field_7592;
        method_57313(new class_1799(class_1802.field_8107));
        super.method_5652(nbt);
        // The temporary stack is swapped back to field_8037 straight after the base write, before
        // the flag is added.
        method_57313(class_1799.field_8037);
        nbt.method_10556("Collapse", isCollapse());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // After the base read, the pickup mode and stack are reset to the values used when saving,
        // discarding whatever the base restored; the flag comes back from "Collapse", false when
        // the key is absent.
        field_7572 = class_1665.class_1666.field_7592;
        method_57313(class_1799.field_8037);
        field_6011.method_12778(Collapse, nbt.method_10577("Collapse"));
    }

    /**
     * Returns the same empty stack given to the base constructors.
     */
    @NotNull
    protected class_1799 method_57314() {
        return class_1799.field_8037;
    }

    public static class_1299<QuantumArrowEntity> getEntityType() {
        return TYPE;
    }
}
