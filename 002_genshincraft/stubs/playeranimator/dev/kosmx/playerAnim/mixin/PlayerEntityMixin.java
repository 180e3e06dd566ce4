// Stand-in for playerAnimator's mixin into Player: a client player gets its animation stack, with a
// layer from each registered factory, made with the player; the stack ticks with the player.
package dev.kosmx.playerAnim.mixin;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin implements IAnimatedPlayer {
    // Both made by the stack's initializer: the layers by id, then the stack that plays them.
    @Unique
    private Map<ResourceLocation, IAnimation> playerAnimator$animations;
    /**
     * The map field has no initializer of its own; it is set inside createAnimationStack, which
     * runs as this field's initializer.
     */
    @Unique
    private final AnimationStack playerAnimator$animationStack = this.playerAnimator$createAnimationStack();

    @Unique
    private AnimationStack playerAnimator$createAnimationStack() {
        this.playerAnimator$animations = new HashMap<>();
        AnimationStack stack = new AnimationStack();
        // The Object cast allows an instanceof test against a class this mixin does not extend.
        // Only client players get factory layers; other players keep an empty stack and map.
        if ((Object) this instanceof AbstractClientPlayer player) {
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.prepareAnimations(player, stack, this.playerAnimator$animations);
        }
        return stack;
    }

    @Override
    public AnimationStack getAnimationStack() {
        return this.playerAnimator$animationStack;
    }

    @Override
    public IAnimation playerAnimator_getAnimation(ResourceLocation id) {
        return this.playerAnimator$animations.get(id);
    }

    /**
     * TAIL runs after the body of Player.tick, so the stack advances exactly once per player tick.
     */
    @Inject(method = "tick()V", at = @At("TAIL"))
    private void playerAnimator$tick(CallbackInfo info) {
        this.playerAnimator$animationStack.tick();
    }
}
