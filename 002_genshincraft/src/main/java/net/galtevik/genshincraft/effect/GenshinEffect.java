/*
 * Base mob effect class; its package-private constructor limits construction to classes in this
 * package.
 */
package net.galtevik.genshincraft.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class GenshinEffect extends MobEffect {
    GenshinEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
