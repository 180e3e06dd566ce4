/*
 * Makes every wither answer true to shouldRenderBossBar from IBossBarRenderer, with no condition.
 */
package net.galtevik.genshincraft.mixin.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IBossBarRenderer;
import net.minecraft.class_1528;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1528.class)
public class WitherBossMixin implements IBossBarRenderer {
    @Override
    public boolean shouldRenderBossBar() {
        return true;
    }
}
