/*
 * Creates one star-sword of a Cryo burst that flies toward a target point. The owner constructor
 * places it at a start point, aims it at the target and gives it a unit velocity along that line.
 * attach() spawns it and sends the target and delay to clients, whose handleEntityEvent copies
 * them in. From tick `delay` on, both sides move it one velocity step per tick. On tick 10 + delay
 * the server damages what stands around the target once, and after tick 20 + delay it removes
 * itself.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class CloudPartingStarSword extends class_1297 implements BypassEntity, EntityEventHandler {
    private static final class_1299<CloudPartingStarSword> TYPE = class_1299.class_1300
            .<CloudPartingStarSword>method_5903(CloudPartingStarSword::new, class_1311.field_17715)
            .method_17687(0.5f, 0.5f)
            .method_5901()
            .method_27299(4)
            .method_27300(10)
            .method_5905("cloud_parting_star");
    private class_1657 owner;
    private class_243 target;
    /**
     * The burst item is the source of every skill hit this sword deals.
     */
    private final ElementalBurst skill = GenshinItems.cloud_parting_star.get();
    /**
     * This is how many ticks the sword waits before it moves, and it shifts the strike tick and
     * the removal tick by the same amount.
     */
    private int delay;

    public CloudPartingStarSword(class_1299<?> type, class_1937 world) {
        super(type, world);
        // No-clip lets the sword pass through blocks on its way to the target.
        this.field_5960 = true;
    }

    public CloudPartingStarSword(class_1937 world, class_1657 owner, class_243 pos, class_243 target, int delay) {
        this(TYPE, world);
        this.owner = owner;
        this.target = target;
        this.delay = delay;
        method_33574(pos);
        method_5702(class_2183.class_2184.field_9853, target);
        // The velocity is normalised, so the sword covers one block per tick toward the target.
        method_18799(target.method_1020(pos).method_1029());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // The sword is removed after tick 20 + delay, so with a delay of 5 that is after tick
            // 25.
            if (this.owner == null || this.field_6012 > 20 + this.delay) {
                method_31472();
                return;
            }
            // An equality test fires the strike on exactly one tick, so each sword damages a
            // target at most once.
            if (this.field_6012 == 10 + this.delay) {
                // The box spans 3 blocks either side of the target horizontally, from 1 below to 2
                // above it, a 6x3x6 volume. The owner and BypassEntity instances are skipped.
                List<class_1297> list = this.method_37908().method_8333(this.owner,
                        new class_238(this.target.method_1023(3, 1, 3), this.target.method_1031(3, 2, 3)),
                        entity -> !(entity instanceof BypassEntity));
                boolean success = false;
                for (class_1297 entity : list) {
                    if (entity instanceof class_1542 || entity instanceof class_1303) {
                        continue;
                    }
                    float damage = this.owner.getAttackDamage(entity);
                    if (entity instanceof ElementDamageAble) {
                        // Element-capable targets take 142.4% of the owner's attack damage through
                        // the skill source, and others take a plain player attack at 100%.
                        entity.method_5643(new SkillDamageSource(this.owner, this.skill), damage * 1.424f);
                        if (entity instanceof class_1309) {
                            success = true;
                        }
                    } else {
                        entity.method_5643(method_48923().method_48802(this.owner), damage);
                    }
                }
                if (success) {
                    // One Cryo particle is dropped at the sword's own position, not at the target,
                    // and only when a living element-capable target was hit.
                    ElementalParticle.summon((class_3222) this.owner, Element.Type.Cryo, method_19538().method_1031(0, 0.5, 0), 1);
                }
            }
        }
        // This sits outside the server-only block so that the client copy, once it has received
        // the delay, moves in step with the server.
        if (this.field_6012 >= this.delay) {
            this.method_5784(class_1313.field_6308, this.method_18798());
        }
    }

    public class_243 getTarget() {
        return this.target;
    }

    public int getDelay() {
        return this.delay;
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

    public static class_1299<CloudPartingStarSword> getEntityType() {
        return TYPE;
    }

    public void attach() {
        method_37908().method_8649(this);
        // Event 0 carries the target first and then the delay, which handleEntityEvent reads back
        // by index in that order.
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Vec3(this.target).Int(this.delay));
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        if (id == 0) {
            this.target = (class_243) args.value(0);
            this.delay = (Integer) args.value(1);
        }
    }
}
