/*
 * Runs a thrown axe projectile that returns to its thrower like a trident, paced by a loyalty
 * value synced through the data tracker. The server reads loyalty from the stack's enchantments
 * when the axe is thrown and again on load. Once the axe has dealt damage or is in no-clip mode,
 * each tick it either flies back toward a living, non-spectator owner, or drops its item and is
 * discarded. Entity hits deal 32 plus the owner's attack-damage attribute as quantum-typed damage,
 * adjusted by enchantments. Only the DealtDamage flag is saved; pickup rules and the name colour
 * are also customised.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5250;

import org.jetbrains.annotations.NotNull;

public class ThrownQuantumAxe extends class_1665 {
    private static final class_1299<ThrownQuantumAxe> TYPE = class_1299.class_1300.method_5903(ThrownQuantumAxe::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_55687(0.13F).method_27299(4).method_27300(20).method_5901().method_5905("thrown_quantum_axe");
    /**
     * Return strength; it defaults to 0, which disables returning, and only the server writes a
     * nonzero value.
     */
    private static final class_2940<Byte> Loyalty = class_2945.method_12791(ThrownQuantumAxe.class, class_2943.field_13319);
    private boolean dealtDamage;
    /**
     * Counts the ticks spent returning so the return sound plays only on the first one; it is
     * never reset.
     */
    private int clientReturnTicks;

    public ThrownQuantumAxe(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    public ThrownQuantumAxe(class_1937 world, class_1309 thrower, class_1799 stack) {
        super(TYPE, thrower, world, stack, null);
        this.field_6011.method_12778(Loyalty, this.getLoyaltyFromItem(stack));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(Loyalty, (byte) 0);
    }

    @Override
    public void method_5773() {
        // Being stuck for more than 4 ticks counts as having dealt damage, so an axe that missed
        // still starts returning.
        if (this.field_7576 > 4) {
            this.dealtDamage = true;
        }

        class_1297 entity = this.method_24921();
        byte loyalty = this.field_6011.method_12789(Loyalty);
        if (loyalty > 0 && (this.dealtDamage || this.method_7441()) && entity != null) {
            // An owner that is dead, removed or a spectator player cannot take it back: the server
            // drops the stack if pickup is allowed, and the axe is discarded either way.
            if (!this.acceptReturn()) {
                if (!this.method_37908().field_9236 && this.field_7572 == class_1665.class_1666.field_7593) {
                    this.method_5699(this.method_7445(), 0.1F);
                }

                this.method_31472();
            } else {
                // No-clip lets the returning axe pass through blocks, and it also keeps this
                // branch active on later ticks.
                this.method_7433(true);
                class_243 vec3d = entity.method_33571().method_1020(this.method_19538());
                // Vertical catch-up grows with loyalty: with loyalty 3 and the owner's eyes 10
                // blocks higher, y rises by 10*0.015*3 = 0.45 this tick.
                this.method_23327(this.method_23317(), this.method_23318() + vec3d.field_1351 * 0.015 * (double) loyalty, this.method_23321());
                if (this.method_37908().field_9236) {
                    this.field_5971 = this.method_23318();
                }

                double d = 0.05 * (double) loyalty;
                // Keeps 95% of the old velocity and adds a pull of 0.05*loyalty toward the owner;
                // loyalty 3 adds 0.15 per tick.
                this.method_18799(this.method_18798().method_1021(0.95).method_1019(vec3d.method_1029().method_1021(d)));
                if (this.clientReturnTicks == 0) {
                    this.method_5783(class_3417.field_14698, 10.0F, 1.0F);
                }

                this.clientReturnTicks++;
            }
        }

        // The parent tick runs last so that movement uses the velocity set above.
        super.method_5773();
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 hit = result.method_17782();
        float f = 32;

        class_1297 owner = this.method_24921();
        if (owner instanceof class_1309 livingOwner) {
            f = 32 + (float) livingOwner.method_45325(class_5134.field_23721);
        }

        TypeDamageSource damageSource = new TypeDamageSource(this.method_48923().field_42296.method_40290(DamageTypes.QuantumAxe), this, owner == null ? this : owner, TypeDamageSource.Type.QUANTUM);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Enchantments can adjust damage only in the server world; on the client the base
            // value stands.
            f = class_1890.method_60120(serverWorld, this.method_59958(), hit, damageSource, f);
        }
        // Set before damage is tried, so a hit the target rejects still makes the axe return.
        this.dealtDamage = true;

        if (hit.method_5643(damageSource, f)) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                class_1890.method_60619(serverWorld, hit, damageSource, this.method_59958());
            }

            if (hit instanceof class_1309 livingEntity) {
                this.method_59957(livingEntity, damageSource);
                this.method_7450(livingEntity);
            }
        }

        // Bounces back by reversing the velocity and keeping 1% of it horizontally and 10%
        // vertically, so (1, 0.5, 0) becomes (-0.01, -0.05, 0).
        this.method_18799(this.method_18798().method_18805(-0.01, -0.1, -0.01));
        this.method_5783(class_3417.field_15213, 1.0F, 1.0F);
    }

    @Override
    protected void method_59956(class_3218 world, class_3965 hitResult, class_1799 stack) {
        class_243 vec = hitResult.method_17777().method_60913(hitResult.method_17784());
        // Runs block-hit enchantment effects at the exact hit point; the callback discards the axe
        // if the effects break the item.
        class_1890.method_60124(world, stack, this.method_24921() instanceof class_1309 livingOwner ? livingOwner : null, this, null, vec, world.method_8320(hitResult.method_17777()), item -> this.method_31472());
    }

    @Override
    @NotNull
    public class_2561 method_5477() {
        // Colours the parent's display name with RGB 0x4F47BE.
        return ((class_5250) super.method_5477()).method_54663(0x4F47BE);
    }

    @Override
    @NotNull
    public class_1799 method_59958() {
        return this.method_54759();
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // Besides the normal rule, a no-clip (returning) axe is picked up by its owner if the
        // stack fits into their inventory.
        return super.method_34713(player) || this.method_7441() && this.method_34714(player) && player.method_31548().method_7394(this.method_7445());
    }

    @Override
    @NotNull
    protected class_1799 method_57314() {
        // Stack used when the axe has no stack of its own: a fresh quantum axe.
        return new class_1799(MiscItems.quantum_axe);
    }

    @Override
    protected void method_7446() {
        // Axes whose pickup is allowed skip the parent's ageing, so they are not removed for lying
        // around; other pickup modes age normally.
        if (this.field_7572 != class_1665.class_1666.field_7593) {
            super.method_7446();
        }
    }

    @Override
    @NotNull
    protected class_3414 method_7440() {
        return class_3417.field_15104;
    }

    @Override
    public void method_5694(class_1657 player) {
        // Only the owner, or anyone when there is no owner, collects the axe on touch.
        if (this.method_34714(player) || this.method_24921() == null) {
            super.method_5694(player);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.dealtDamage = nbt.method_10577("DealtDamage");
        // Loyalty is not saved itself, so it is rebuilt from the stored stack on load.
        this.field_6011.method_12778(Loyalty, this.getLoyaltyFromItem(this.method_54759()));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("DealtDamage", this.dealtDamage);
    }

    private byte getLoyaltyFromItem(class_1799 stack) {
        // Clamped to 0..127 so the enchantment value fits the byte field; off the server the
        // result is always 0.
        return this.method_37908() instanceof class_3218 serverWorld ? (byte) class_3532.method_15340(class_1890.method_60169(serverWorld, stack, this), 0, 127) : 0;
    }

    private boolean acceptReturn() {
        class_1297 entity = this.method_24921();
        // Spectator players are refused, while any other living owner qualifies.
        return entity != null && entity.method_5805() && (!(entity instanceof class_3222) || !entity.method_7325());
    }

    @Override
    protected float method_7436() {
        // Keeps 99% of its speed per tick in water.
        return 0.99F;
    }

    public static class_1299<ThrownQuantumAxe> getEntityType() {
        return TYPE;
    }

    @Override
    public boolean method_5727(double x, double y, double z) {
        // Reports that it should render at any distance.
        return true;
    }
}
