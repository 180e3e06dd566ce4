/*
 * Creates a coloured, lightning-like strike owned by a player. The constructor rolls a random seed
 * and 1 to 3 flashes, and attach() spawns it and sends the colour's ordinal so clients set the
 * same colour. On the first tick the client plays two sounds, while the server powers a lightning
 * rod below and calls a world helper on that block. After that, on each tick where life is 0 or
 * more, the client flashes the sky and the server damages living entities nearby. One strike that
 * reaches the owner can charge a single vision item entity. Between flashes life counts into the
 * negatives until a random threshold rearms it.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1311;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5554;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ColorLight extends class_1297 implements EntityEventHandler, BypassEntity {
    private static final class_1299<ColorLight> TYPE = class_1299.class_1300
            .<ColorLight>method_5903(ColorLight::new, class_1311.field_17715)
            .method_5904()
            .method_17687(0, 0)
            .method_5901()
            .method_27299(16)
            .method_27300(Integer.MAX_VALUE)
            .method_5905("color_light");
    /**
     * These are RGB components from 0 to 1, set on the server from the constructor's Color and on
     * clients from event 0.
     */
    public final Vector3f color = new Vector3f();
    /**
     * This counts down each tick: 2 on the first tick, 0 or 1 while a flash is active, and
     * negative while waiting for the next flash.
     */
    protected int life;
    /**
     * A new value is rolled for each new flash.
     */
    public long seed;
    /**
     * These are the flashes still to come after the current one, and the constructor picks 1 to 3.
     */
    protected int flashes;
    private class_1657 owner;
    /**
     * This is the ordinal of the chosen Color, which attach() sends to clients.
     */
    private int index;
    /**
     * This keeps the vision charge to one over the strike's whole life, across all flashes.
     */
    private boolean used;

    public ColorLight(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5985 = true;
        this.life = 2;
        this.seed = this.field_5974.method_43055();
        this.flashes = this.field_5974.method_43048(3) + 1;
    }

    public ColorLight(class_1937 world, class_1657 owner, Color color) {
        this(TYPE, world);
        this.color.set(color.value);
        this.owner = owner;
        this.index = color.ordinal();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only the server copy is given an owner, so the ownerless check runs only there.
        if (!this.method_37908().field_9236 && this.owner == null) {
            this.method_31472();
            return;
        }
        // The first-tick effects run only once, because rearming sets life to 1 and never back to
        // 2.
        if (this.life == 2) {
            if (this.method_37908().method_8608()) {
                // A volume of 10000 makes the first sound carry far, and its pitch varies from 0.8
                // to 1.0.
                this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, class_3419.field_15252, 10000.0F, 0.8F + this.field_5974.method_43057() * 0.2F, false);
                this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14956, class_3419.field_15252, 2.0F, 0.5F + this.field_5974.method_43057() * 0.2F, false);
            } else {
                powerLightningRod();
                class_243 vec3d = method_19538();
                // Lowering y by 1.0E-6 picks the block under the strike when it stands exactly on
                // a block top.
                class_2338 blockPos = class_2338.method_49637(vec3d.field_1352, vec3d.field_1351 - 1.0E-6, vec3d.field_1350);
                class_1538.method_34707(this.method_37908(), blockPos);
            }
        }
        this.life--;
        // A worked trace: life 2 on the first tick becomes 1, then 0 on the second tick, then -1.
        // While flashes remain, each tick compares life with minus a fresh roll of 0 to 9, and
        // once life is lower it rearms to 1, so the new flash is active on that tick and the next.
        // With no flashes left, the first negative life removes the strike.
        if (this.life < 0) {
            if (this.flashes == 0) {
                method_31472();
            } else if (this.life < -this.field_5974.method_43048(10)) {
                this.flashes--;
                this.life = 1;
                this.seed = this.field_5974.method_43055();
            }
        }
        if (this.life >= 0) {
            if (this.method_37908().field_9236) {
                // This sets the client world's sky-flash timer to 2 ticks.
                this.method_37908().method_8509(2);
            } else {
                // The box reaches 3 blocks out horizontally and from 3 below to 9 above the
                // strike, and only live entities pass.
                List<class_1297> list = this.method_37908().method_8333(this, new class_238(method_23317() - 3, method_23318() - 3, method_23321() - 3, method_23317() + 3, method_23318() + 6 + 3, method_23321() + 3), class_1297::method_5805);
                // A strike that hits its owner charges one nearby vision once
                boolean flag = !used && list.contains(owner);
                for (class_1297 entity : list) {
                    // While the flag holds, the first vision item under 3 charges gains one, and
                    // at exactly 3 it is activated and fires the owner's advancement trigger. That
                    // entity takes no damage this tick.
                    if (flag && entity instanceof VisionItemEntity item && item.charge < 3) {
                        used = true;
                        flag = false;
                        item.charge++;
                        if (item.charge == 3) {
                            item.activate();
                            CustomTriggers.VISION_ACTIVATE.method_9141((class_3222) owner);
                        }
                    } else {
                        // Other dropped items and experience orbs are skipped, and vision items
                        // land here once the flag is spent.
                        if (entity instanceof class_1542 || entity instanceof class_1303) {
                            continue;
                        }
                        // Each hit deals a fixed 162 with a level-1 Electro element. It uses the
                        // self variant of the damage type when the target is the owner, with the
                        // cooldown flag on and no crit.
                        Element element = Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
                        entity.method_5643(new ElementDamageSource((class_6880) method_48923().field_42296.method_40290(entity == this.owner ? DamageTypes.FateSelf : DamageTypes.Fate), this, owner, element)
                                .setCooldown(true).setCritical(false), 162.0F);
                    }
                }
            }
        }
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        if (id == 0) {
            // The index from attach() picks the matching enum constant, so the constant order must
            // be the same on both sides.
            this.color.set(Color.values()[(int) args.value(0)].value);
        }
    }

    private void powerLightningRod() {
        class_243 vec3d = method_19538();
        class_2338 blockPos = class_2338.method_49637(vec3d.field_1352, vec3d.field_1351 - 1.0E-6, vec3d.field_1350);
        class_2680 blockState = method_37908().method_8320(blockPos);
        if (blockState.method_26204() instanceof class_5554 lightningRod) {
            lightningRod.method_31648(blockState, method_37908(), blockPos);
        }
    }

    @Override
    public boolean method_5640(double distance) {
        // The strike renders within 64 blocks times the render distance multiplier, compared
        // squared, so at multiplier 1 the limit is 4096, which is 64 blocks.
        double d = 64.0 * method_5824();
        return distance < d * d;
    }

    @Override
    protected void method_5749(@NotNull class_2487 nbt) {
    }

    @Override
    protected void method_5652(@NotNull class_2487 nbt) {
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public static class_1299<ColorLight> getEntityType() {
        return TYPE;
    }

    public void attach() {
        method_37908().method_8649(this);
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Int(this.index));
    }

    /**
     * Clients look a colour up by its ordinal, so the order of the constants matters.
     */
    public enum Color {
        GOLDEN(1, 0.792156F, 0.0941176F),
        PURPLE(0.772549F, 0.247058F, 0.8117647F),
        BLUE(0.2666666F, 0.7176471F, 0.9764705F);

        private final Vector3f value;

        Color(float r, float g, float b) {
            this.value = new Vector3f(r, g, b);
        }
    }

}
