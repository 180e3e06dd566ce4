/*
 * Creates a short-lived Cryo skill entity that is placed just ahead of a player. The owner
 * constructor does all the hitting at once. It turns to the owner's yaw and stands one block ahead
 * and half a block up. It then damages what lies in a flat area around it, drops Cryo particles if
 * a living target was hit, and infuses the owner's main-hand item. attach() must then add it to
 * the world, where each server tick renews the infusion until the entity expires.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ChonghuasLayeredFrostSword extends class_1297 implements BypassEntity {
    private static final class_1299<ChonghuasLayeredFrostSword> TYPE = class_1299.class_1300
            .<ChonghuasLayeredFrostSword>method_5903(ChonghuasLayeredFrostSword::new, class_1311.field_17715)
            .method_17687(1F, 1F)
            .method_5901()
            .method_27299(4)
            .method_27300(10)
            .method_5905("chonghuas_layered_frost_sword");
    /**
     * Only the owner constructor sets this. A copy built from the type alone keeps null, as does
     * one restored from data the empty NBT methods never write, and it is removed on its first
     * server tick.
     */
    private class_1657 owner;

    public ChonghuasLayeredFrostSword(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public ChonghuasLayeredFrostSword(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        method_36456(this.owner.method_36454());
        // A zero-pitch polar vector at the owner's yaw, normalised, is a flat unit step, so the
        // sword lands one block ahead of the owner's feet and 0.5 above them.
        method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029()).method_1031(0, 0.5, 0));
        boolean success = false;
        // Growing the 1x1 box by 3 on x and z and lowering it 0.5 gives a 7x7 area one block tall.
        // The owner and every BypassEntity, this sword included, are left out.
        List<class_1297> list = this.method_37908()
                .method_8333(
                        this.owner,
                        this.method_5829().method_1009(3, 0, 3).method_1012(0, -0.5, 0),
                        entity -> !(entity instanceof BypassEntity));
        for (class_1297 entity : list) {
            // Dropped items and experience orbs never take damage.
            if (entity instanceof class_1542 || entity instanceof class_1303) {
                continue;
            }
            float damage = this.owner.getAttackDamage(entity);
            // Element-capable targets take the skill source at 172% of the owner's attack damage,
            // so 10 becomes 17.2. Others take a plain player attack at 100%. Only a living
            // element-capable target counts toward the particle reward.
            if (entity instanceof ElementDamageAble) {
                entity.method_5643(new SkillDamageSource(this.owner, GenshinItems.chonghuas_layered_frost.get()), damage * 1.72f);
                if (entity instanceof class_1309) {
                    success = true;
                }
            } else {
                entity.method_5643(method_48923().method_48802(this.owner), damage);
            }
        }
        if (success) {
            // The cast assumes the owner is a server player whenever a living target was hit.
            ElementalParticle.summon((class_3222) this.owner, Element.Type.Cryo, method_19538().method_1031(0, 0.5, 0), 6);
        }
        // The main-hand item is infused once on cast, even when nothing was hit.
        ElementalInfusionMenu.infusionItem(this.owner.method_6047(), Element.Type.Cryo, 1);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Lifetime is about 200 ticks, and the null check also covers copies that never had an
            // owner.
            if (this.owner == null || this.field_6012 > 200) {
                method_31472();
                return;
            }
            // Every 20 ticks the infusion is renewed, but only while the owner is within 4 blocks,
            // since 16 is the squared distance.
            if (this.field_6012 % 20 == 0) {
                if (owner.method_5858(this) <= 16) {
                    ElementalInfusionMenu.infusionItem(this.owner.method_6047(), Element.Type.Cryo, 1);
                }
            }

        }
    }

    /**
     * Nothing is read or written, so no state outlives a save.
     */
    @Override
    protected void method_5749(@NotNull class_2487 nbt) {
    }

    @Override
    protected void method_5652(@NotNull class_2487 nbt) {
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public static class_1299<ChonghuasLayeredFrostSword> getEntityType() {
        return TYPE;
    }

    /**
     * The constructor has already dealt its damage, so this only puts the sword in the world,
     * where it can tick.
     */
    public void attach() {
        method_37908().method_8649(this);
    }

}
