/*
 * Runs a timed crystallize shield on server players, stacked on their absorption. setCrystallize
 * adds the shield and setCrystallizeTick starts the countdown. subCrystallize shrinks the shield
 * as hits take absorption, and the m_7911_ override stops lower values from cutting into the
 * remaining shield. When the countdown reaches zero in tick, or on disconnect, the leftover shield
 * is subtracted from absorption.
 */
package net.galtevik.genshincraft.mixin;

import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.interfaces.IServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends Player implements IServerPlayer, ILivingEntity {
    public ServerPlayerMixin(Level level, BlockPos pos, float f, GameProfile gameProfile) {
        super(level, pos, f, gameProfile);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(CallbackInfo info) {
        // Positive means active, 0 means expire now, and -1 means idle. Expiry removes the
        // leftover shield once, then drops to -1 so the branch does not repeat.
        if (crystallizeTick > 0) {
            crystallizeTick--;
        } else if (crystallizeTick == 0) {
            crystallizeTick--;
            this.m_7911_(this.m_6103_() - this.crystallize);
            this.setLastAbsorption(this.m_6103_());
            crystallize = lastAbsorption = 0;
        }
    }

    @Inject(method = "disconnect", at = @At("HEAD"))
    private void disconnect(CallbackInfo info) {
        // Set to -1 first so the m_7911_ call below skips the shield-protection branch.
        crystallizeTick = -1;
        this.m_7911_(this.m_6103_() - this.crystallize);
    }

    @Unique
    private int crystallizeTick = -1;

    /**
     * crystallize is the shield left; lastAbsorption is the ordinary absorption beneath it.
     */
    @Unique
    private float crystallize, lastAbsorption;

    @Override
    public void m_7911_(float amount) {
        // Absorption above the shield is ordinary absorption and is remembered when it grows. A
        // lower value that would cut into the shield is raised to the shield and synced. With
        // shield 4, lastAbsorption 3 and amount 2, the stored value is 4.
        if (crystallizeTick > 0) {
            var add = amount - this.crystallize;
            if (add > lastAbsorption) {
                lastAbsorption = add;
            } else if (lastAbsorption > 0 && amount < crystallize) {
                lastAbsorption = 0;
                amount = crystallize;
                this.setLastAbsorption(crystallize);
            }
        }
        super.m_7911_(amount);
    }

    @Override
    public void setCrystallize(float amount) {
        this.crystallize = amount;
        // With no shield running, current absorption becomes the base: absorption 2 plus shield 5
        // gives 7.
        if (crystallizeTick <= 0) {
            lastAbsorption = this.m_6103_();
        }
        this.m_7911_(lastAbsorption + amount);
    }

    @Override
    public void setCrystallizeTick(int tick) {
        crystallizeTick = tick;
    }

    @Override
    public void subCrystallize(float amount) {
        // Losses arrive negative. Once the shield drops below zero, it and the tick are set to 0,
        // so the next tick ends it.
        if (crystallizeTick > 0) {
            this.crystallize += amount;
            if (crystallize < 0) crystallize = this.crystallizeTick = 0;
        }
    }
}
