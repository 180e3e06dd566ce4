/*
 * Gives client-side players a frozen state and a down attack. While isFrozen() holds, getSkin
 * swaps the skin's texture for one looked up from DynamicTextureManager, and isNoGravity reports
 * true. setDownAttack stores a flag and starts or clears a keyframe animation on the mod's
 * animation layer. causeFallDamage reads that flag on landing to call the mod's down-attack damage
 * helper and to waive fall damage from short falls.
 */
package net.galtevik.genshincraft.mixin.client;

import com.mojang.authlib.GameProfile;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.render.DynamicTextureManager;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerMixin extends Player implements IPlayer {
    public AbstractClientPlayerMixin(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(level, pos, yRot, gameProfile);
    }

    /**
     * Runs after the vanilla method returns, so the original skin is available through cir; every
     * field except the texture is copied into the replacement.
     */
    @Inject(method = "getSkin()Lnet/minecraft/client/resources/PlayerSkin;", at = @At("RETURN"), cancellable = true)
    private void getSkin(CallbackInfoReturnable<PlayerSkin> cir) {
        if (isFrozen()) {
            cir.setReturnValue(new PlayerSkin(DynamicTextureManager.getTexture(cir.getReturnValue().texture()), cir.getReturnValue().textureUrl(), cir.getReturnValue().capeTexture(), cir.getReturnValue().elytraTexture(), cir.getReturnValue().model(), cir.getReturnValue().secure()));
        }
    }

    @Override
    public boolean isNoGravity() {
        return isFrozen() || super.isNoGravity();
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, @NotNull DamageSource damageSource) {
        // While down attacking, landing first calls Helper.getSpecialDamage with the held item and
        // a DownAttack damage source caused by this player.
        if (downAttacking) {
            Helper.getSpecialDamage(getMainHandItem(), new DamageSource(damageSources().damageTypes.getHolderOrThrow(DamageTypes.DownAttack), this));
            // During a down attack, falls shorter than 10 blocks deal no fall damage: a 6-block
            // drop returns false, while a 12-block drop takes the normal path.
            if (fallDistance < 10)
                return false;
            else
                return super.causeFallDamage(fallDistance, multiplier, damageSource);
        }
        return super.causeFallDamage(fallDistance, multiplier, damageSource);
    }

    @Override
    public void setDownAttack(boolean value) {
        downAttacking = value;
        // Passing null clears the layer, so ending the down attack stops the animation; true plays
        // the genshincraft:down_attack keyframe animation.
        animation.setAnimation(value ? new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(ResourceLocation.fromNamespaceAndPath("genshincraft", "down_attack"))) : null);
    }

    @Override
    public boolean isDownAttacking() {
        return downAttacking;
    }

    @Unique
    private final PlayerAnimationAccess.PlayerAssociatedAnimationData animationData = PlayerAnimationAccess.getPlayerAssociatedData((AbstractClientPlayer) (Object) this);
    @Unique
    private final ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) animationData.get(ResourceLocation.fromNamespaceAndPath("genshincraft", "animation"));
    @Unique
    private boolean downAttacking;
}
