/*
 * Adds a timed crystallize shield to server players, layered on the absorption amount.
 * setCrystallize stores the shield and raises absorption to base plus shield, setCrystallizeTick
 * starts the countdown, and subCrystallize shrinks the shield as absorption is consumed. While the
 * countdown runs, the absorption setter spends the base share first; at expiry, tick removes what
 * is left of the shield.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.interfaces.shadow.IServerPlayer;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends class_1657 implements IServerPlayer, ILivingEntity {
    /**
     * -1 means inactive, a value above 0 counts down once per tick, and 0 means expire on the next
     * tick.
     */
    @Unique
    private int crystallizeTick = -1;
    /**
     * crystallize is the shield's share of absorption; lastAbsorption is the base share beneath
     * it.
     */
    @Unique
    private float crystallize, lastAbsorption;

    public ServerPlayerMixin(class_1937 level, class_2338 pos, float yRot, GameProfile profile) {
        super(level, pos, yRot, profile);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(CallbackInfo info) {
        // A countdown of 2 expires on the third tick: 2 to 1, then 1 to 0, then cleanup.
        if (crystallizeTick > 0)
            crystallizeTick--;
        else if (crystallizeTick == 0) {
            crystallizeTick--;
            method_6073(method_6067() - crystallize);
            setLastAbsorption(method_6067());
            crystallize = lastAbsorption = 0;
        }
    }

    @Inject(method = "disconnect", at = @At("HEAD"))
    private void disconnect(CallbackInfo info) {
        // Clears the countdown first so the override below passes the subtraction straight
        // through.
        crystallizeTick = -1;
        method_6073(method_6067() - crystallize);
    }

    @Override
    public void method_6073(float amount) {
        // With crystallize 4, base 3 and a new amount of 2, the base is used up, so the amount is
        // raised back to 4 and the base is cleared.
        if (crystallizeTick > 0) {
            final float i = amount - crystallize;
            if (i > lastAbsorption) {
                lastAbsorption = i;
            } else if (lastAbsorption > 0F && amount < crystallize) {
                lastAbsorption = 0F;
                amount = crystallize;
                setLastAbsorption(crystallize);
            }
        }
        super.method_6073(amount);
    }

    @Override
    public void setCrystallize(float crystallize) {
        this.crystallize = crystallize;
        // A fresh shield takes the current absorption as its base; an active one keeps its
        // existing base.
        if (crystallizeTick <= 0)
            lastAbsorption = method_6067();
        method_6073(lastAbsorption + crystallize);
    }

    @Override
    public void setCrystallizeTick(int crystallizeTick) {
        this.crystallizeTick = crystallizeTick;
    }

    @Override
    public void subCrystallize(float cr) {
        if (crystallizeTick > 0) {
            crystallize += cr;
            // A shield pushed below zero is cleared and set to expire on the next tick.
            if (crystallize < 0) {
                crystallizeTick = 0;
                crystallize = 0;
            }
        }
    }
}
