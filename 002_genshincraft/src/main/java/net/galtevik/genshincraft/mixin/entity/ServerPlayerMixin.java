/*
 * Extends the server-side player with a down-attack flag, wish points, and a tick counter that
 * hands out original_resin items. Wish points are saved under the WishPoints tag and carried
 * across restoreFrom. The down-attack flag is set through IServerPlayer and consumed on landing in
 * one of two places. causeFallDamage deals area damage and sends DownAttackPacket.Done to every
 * player in the level. doCheckFallDamage only sends that packet, as a fallback.
 */
package net.galtevik.genshincraft.mixin.entity;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.interfaces.IArtifactLink;
import net.galtevik.genshincraft.interfaces.IServerPlayer;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.ParticlePacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends Player implements IServerPlayer {
    @Unique
    private boolean downAttacking;
    /**
     * timer counts ticks toward the next resin grant and is not saved, so it restarts at 0 for
     * each new player object; points is the wish-point balance.
     */
    @Unique
    private int timer, points;

    public ServerPlayerMixin(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(level, pos, yRot, gameProfile);
    }

    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("HEAD"))
    private void addAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        tag.putInt("WishPoints", points);
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("HEAD"))
    private void readAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        // CompoundTag.getInt yields 0 for a missing key, so saves without the tag start with no
        // points.
        points = tag.getInt("WishPoints");
    }

    @Inject(method = "doCheckFallDamage(DDDZ)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;checkFallDamage(DZLnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)V", shift = At.Shift.AFTER))
    private void doCheckFallDamage(double x, double y, double z, boolean onGround, CallbackInfo ci) {
        // If causeFallDamage already handled this landing, the flag is false here and the packet
        // is not sent twice.
        if (onGround && downAttacking) {
            downAttacking = false;
            Networking.createPacket(new DownAttackPacket.Done((ServerPlayer) (Object) this)).send(((ServerLevel) level()).players());
        }
    }

    @Inject(method = "tick()V", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        if (containerMenu instanceof IArtifactLink) {
            getArtifactLinkChannel().update(getArtifactInventory(), (ServerPlayer) (Object) this);
        }
        // The check runs before the increment, so the first grant comes on the 2401st tick. After
        // the reset to 0, the same tick increments to 1, so later grants come every 2399 ticks.
        if (timer == 2400) {
            var stack = GenshinItems.original_resin.getDefaultInstance();
            if (!isAlive() || hasDisconnected()) {
                drop(stack, false);
            } else {
                getInventory().placeItemBackInInventory(stack);
            }
            timer = 0;
        }
        timer++;
    }

    @Inject(method = "restoreFrom(Lnet/minecraft/server/level/ServerPlayer;Z)V", at = @At("HEAD"))
    private void restore(ServerPlayer oldPlayer, boolean alive, CallbackInfo ci) {
        // Copies the balance at the head of restoreFrom, so it carries over for both a respawn and
        // a dimension change.
        points = oldPlayer.getWishPoints();
    }

    @Inject(method = "restoreFrom(Lnet/minecraft/server/level/ServerPlayer;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;replaceWith(Lnet/minecraft/world/entity/player/Inventory;)V"))
    private void restoreFrom(ServerPlayer oldPlayer, boolean alive, CallbackInfo ci) {
        // Injected just before the inventory replaceWith call, so the five artifact slots are
        // copied only on the path where the main inventory is too.
        for (var i = 0; i < 5; i++) {
            getArtifacts().getItems().set(i, oldPlayer.getArtifacts().getItem(i));
        }
        getArtifacts().setChanged();
        getArtifactInventory().restore(oldPlayer);
    }

    @Unique
    private Element.Type getElement() {
        // The body only throws IllegalStateException; causeFallDamage calls it on every
        // down-attack landing.
        throw new IllegalStateException("Mixin failed to apply");
    }

    @SuppressWarnings("all")
    @Override
    public boolean causeFallDamage(float f, float g, @NotNull DamageSource ds) {
        if (downAttacking) {
            var stack = getMainHandItem();
            var elemental = getElement();
            // Targets lie in a box reaching 3 blocks out horizontally and 2 up from the feet.
            // getEntities excludes the player, and items, experience orbs and elemental particles
            // are filtered out.
            List<Entity> entities = level().getEntities(this, new AABB(position().subtract(3, 0, 3), position().add(3, 2, 3)), t -> !(t instanceof ItemEntity) && !(t instanceof ExperienceOrb) && !(t instanceof ElementalParticle));
            DamageSource source = new DamageSource(damageSources().damageTypes.getHolderOrThrow(DamageTypes.DownAttack), this);
            // An element other than Null wraps the source in an ElementDamageSource. Otherwise
            // Helper.getSpecialDamage may replace it based on the held stack; its color tints the
            // particle burst, which is white when there is none.
            if (elemental != Element.Type.Null) {
                source = new ElementDamageSource(source, Element.fromType(elemental, 1, Element.getDelta(1)));
            } else {
                source = Helper.getSpecialDamage(stack, source);
            }
            level().playSound(null, getX(), getY(), getZ(), GenshinSounds.DONG, SoundSource.PLAYERS, 1, 1);
            Networking.createPacket(new ParticlePacket(position(), 0, 0, 0, source instanceof SpecialDamageSource s ? s.color() : 0xFFFFFF).type(4)).send(((ServerLevel) level()).players());
            Networking.createPacket(new DownAttackPacket.Done((ServerPlayer) (Object) this)).send(((ServerLevel) level()).players());
            for (var entity : entities) {
                var damage = getAttackDamage(entity);
                // Falls over 15 blocks multiply attack damage by 4, others by 2.5, and half the
                // item's bonus is added. With 6 damage and no bonus, a 20-block fall deals 24 and
                // a 12-block fall deals 15.
                entity.hurt(source, damage * (f > 15 ? 4 : 2.5f) + stack.getItem().getAttackDamageBonus(entity, damage, source) / 2);
                stack.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
            }
            // Each target costs one durability, plus one for the slam, so three targets cost four.
            stack.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
            // Falls under 10 blocks take no fall damage. Longer falls run vanilla fall damage, and
            // the flag is cleared in both branches.
            if (f < 10) {
                downAttacking = false;
                return false;
            } else {
                var res = super.causeFallDamage(f, g, ds);
                downAttacking = false;
                return res;
            }
        } else {
            return super.causeFallDamage(f, g, ds);
        }
    }

    @Shadow
    public abstract boolean hasDisconnected();

    @Override
    public void setDownAttack(boolean value) {
        downAttacking = value;
    }

    @Override
    public boolean isDownAttacking() {
        return downAttacking;
    }

    @Override
    public int getWishPoints() {
        return points;
    }

    @Override
    public void addWishPoints() {
        points++;
    }

    @Override
    public void subWishPoints() {
        // Each call removes 30 points, the amount that 30 addWishPoints calls add.
        points -= 30;
    }
}
