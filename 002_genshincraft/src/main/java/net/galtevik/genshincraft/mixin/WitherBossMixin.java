/*
 * Makes the wither report through IBossBarRenderer that its boss bar is rendered, always returning
 * true.
 */
package net.galtevik.genshincraft.mixin;

import net.galtevik.genshincraft.interfaces.IBossBarRenderer;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(WitherBoss.class)
public class WitherBossMixin implements IBossBarRenderer {
    @Override
    public boolean shouldRenderBossBar() {
        return true;
    }
}
