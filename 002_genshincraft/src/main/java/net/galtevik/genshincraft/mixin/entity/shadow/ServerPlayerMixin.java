/*
 * Adds down-attack handling and a timed resin grant to the player class the mixin targets. A
 * downAttacking flag is set through setDownAttack, and both the ground-contact injection and the
 * overridden method_5747 clear it. While the flag is set, method_5747 damages nearby entities and
 * sends particle and done packets to the level's players. A tick counter hands out resin, and
 * restoreFrom copies five artifact slots from the old player.
 */
package net.galtevik.genshincraft.mixin.entity.shadow;

import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.interfaces.shadow.IServerPlayer;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.galtevik.genshincraft.network.packet.shadow.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.shadow.ParticlePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends class_1657 implements IServerPlayer {
    /**
     * Whichever of the ground-contact injection or method_5747 sees this flag first clears it, so
     * one down attack ends only once.
     */
    @Unique
    private boolean downAttacking;
    /**
     * Counts calls to tick. Starting from 0, it reaches 600 after 600 ticks, so the first grant
     * comes on tick 601. After the reset and increment it holds 1, so grants then repeat every 600
     * ticks.
     */
    @Unique
    private int timer;

    public ServerPlayerMixin(class_1937 level, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(level, pos, yaw, gameProfile);
    }

    /**
     * Runs after the parent checkFallDamage call returns. A done packet goes out here only if the
     * flag is still set once the player is on the ground.
     */
    @Inject(method = "doCheckFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;checkFallDamage(DZLnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)V", shift = At.Shift.AFTER))
    private void doCheckFallDamage(double movementX, double movementY, double movementZ, boolean onGround, CallbackInfo ci) {
        if (onGround && downAttacking) {
            downAttacking = false;
            Networking.createPacket(new DownAttackPacket.Done((class_3222) (Object) this)).send(((class_3218) method_37908()).method_18456());
        }
    }

    // Hands out one original resin every 600 ticks
    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        if (timer == 600) {
            var stack = GenshinItems.original_resin.method_7854();
            // The stack goes into the inventory only when method_5805 is true and method_14239 is
            // false. Otherwise it is passed to method_7328 with false.
            if (method_5805() && !method_14239()) {
                method_31548().method_7398(stack);
            } else {
                method_7328(stack, false);
            }
            timer = 0;
        }
        timer++;
    }

    @Inject(method = "restoreFrom", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;replaceWith(Lnet/minecraft/world/entity/player/Inventory;)V"))
    private void restoreFrom(class_3222 oldPlayer, boolean keepEverything, CallbackInfo ci) {
        // Injected just before the inventory replaceWith call. It copies slots 0 to 4 of the old
        // player's artifacts into this player's list, so both containers need at least five slots.
        // The method_5431 call then runs on the container.
        for (int i = 0; i < 5; i++) {
            getArtifacts().method_54454().set(i, oldPlayer.getArtifacts().method_5438(i));
        }
        getArtifacts().method_5431();
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, @NotNull class_1282 source) {
        if (downAttacking) {
            var weapon = method_6047();
            Element.Type element = getElement();
            // The box runs from the position minus (3, 0, 3) to plus (3, 2, 3), which is 6 by 2 by
            // 6 blocks. It skips class_1542, class_1303 and ElementalParticle instances.
            var list = method_37908().method_8333(this, new class_238(method_19538().method_1023(3.0, 0, 3.0), method_19538().method_1031(3.0, 2.0, 3.0)), entity -> !(entity instanceof class_1542) && !((Object) entity instanceof class_1303) && !(entity instanceof ElementalParticle));
            var damageSource = new class_1282(method_48923().field_42296.method_40290(DamageTypes.DownAttack), this);
            // Any element other than Null wraps the source in an ElementDamageSource at strength
            // 1.0. Null falls back to the weapon-based special damage from Helper.
            class_1282 finalSource = element != Element.Type.Null ? new ElementDamageSource(damageSource, Element.fromType(element, 1.0F, Element.getDelta(1.0F))) : Helper.getSpecialDamage(weapon, damageSource);
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), GenshinSounds.DONG, class_3419.field_15248, 1.0F, 1.0F);
            // Uses the special source's color if there is one, and white otherwise.
            Networking.createPacket(new ParticlePacket(method_19538(), 0, 0, 0, finalSource instanceof SpecialDamageSource specialDamageSource ? specialDamageSource.color() : 0xFFFFFF).type(4)).send(((class_3218) method_37908()).method_18456());
            Networking.createPacket(new DownAttackPacket.Done((class_3222) (Object) this)).send(((class_3218) method_37908()).method_18456());
            for (var target : list) {
                float attackDamage = getAttackDamage(target);
                // For example, attackDamage 6 with fallDistance 20 gives 6 × 4 = 24, and
                // fallDistance exactly 15 gives 6 × 2.5 = 15. Half of the weapon item's
                // method_58403 result is then added.
                target.method_5643(finalSource, attackDamage * (fallDistance > 15.0F ? 4.0F : 2.5F) + weapon.method_7909().method_58403(target, attackDamage, finalSource) / 2);
                weapon.method_7970(1, this, class_1304.field_6173);
            }
            // Called once more after the loop, so three targets mean four method_7970 calls.
            weapon.method_7970(1, this, class_1304.field_6173);
            // A fall under 10 returns false without calling super. Longer falls defer to super and
            // clear the flag only after it returns.
            if (fallDistance < 10) {
                downAttacking = false;
                return false;
            }
            var result = super.method_5747(fallDistance, multiplier, source);
            downAttacking = false;
            return result;
        }
        return super.method_5747(fallDistance, multiplier, source);
    }

    @Unique
    private Element.Type getElement() {
        throw new IllegalStateException("Mixin failed to apply");
    }

    @Override
    public void setDownAttack(boolean downAttacking) {
        this.downAttacking = downAttacking;
    }

    @Override
    public boolean isDownAttacking() {
        return downAttacking;
    }

    /**
     * Declares the target class's method so the tick injection can call it.
     */
    @Shadow
    public abstract boolean method_14239();
}
