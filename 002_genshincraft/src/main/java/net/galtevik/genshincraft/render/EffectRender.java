/*
 * Pairs an effect with a level for display. The static table maps each displayable effect to the
 * highest level that may be shown. The static initializer fills it once: all vanilla effects get a
 * cap of 255, and three mod effects get their own caps.
 */
package net.galtevik.genshincraft.render;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.galtevik.genshincraft.effect.GenshinEffects;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

// 需要在Gui中渲染显示的效果及其最大显示等级
public record EffectRender(Holder<MobEffect> effect, int level) {

    static final Object2IntOpenHashMap<MobEffect> renderEffects = new Object2IntOpenHashMap<>();

    static {
        // Vanilla effects are picked out by the minecraft namespace of their registry key.
        BuiltInRegistries.MOB_EFFECT.holders().forEach(reference -> {
            if (reference.key().location().getNamespace().equals("minecraft")) {
                registerRenderEffect(reference, 255);
            }
        });
        registerRenderEffect(GenshinEffects.ENTANGLEMENT, 5);
        registerRenderEffect(GenshinEffects.ENLARGER, 255);
        registerRenderEffect(GenshinEffects.FRAGILE, 1);
    }

    public static void registerRenderEffect(Holder<MobEffect> effect, int maxLevel) {
        // The first registration for an effect wins, and only REFERENCE holders are accepted;
        // direct holders are ignored.
        if (!renderEffects.containsKey(effect.value()) && effect.kind() == Holder.Kind.REFERENCE) {
            renderEffects.put(effect.value(), maxLevel);
        }
    }

    public static boolean isRenderEffect(Holder<MobEffect> effect) {
        return renderEffects.containsKey(effect.value());
    }
}
