/*
 * Pairs a status effect entry with a level for display. It also keeps a static table of which
 * effects may be shown and the highest level drawn for each. At class load the table is filled,
 * subject to the check in registerRenderEffect, with registry effects in the minecraft namespace
 * capped at 255, plus three mod effects with their own caps.
 */
package net.galtevik.genshincraft.render.shadow;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.galtevik.genshincraft.effect.shadow.GenshinEffects;
import net.minecraft.class_1291;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public record EffectRender(class_6880<class_1291> effect, int level) {
    static final Object2IntOpenHashMap<class_1291> renderEffects = new Object2IntOpenHashMap<>();

    static {
        class_7923.field_41174.method_40270().forEach(entry -> {
            if (entry.method_40237().method_29177().method_12836().equals("minecraft"))
                registerRenderEffect(entry, 255);
        });
        registerRenderEffect(GenshinEffects.ENTANGLEMENT, 5);
        registerRenderEffect(GenshinEffects.ENLARGER, 255);
        // Capped at 1, so the boss bar never draws a level number for this effect.
        registerRenderEffect(GenshinEffects.FRAGILE, 1);
    }

    public static void registerRenderEffect(class_6880<class_1291> entry, int maxLevel) {
        // The first registration for an effect wins and later calls are ignored. Entries that fail
        // the comparison with class_6880.class_6882.field_36446 are never added.
        if (!renderEffects.containsKey(entry.comp_349()) && entry.method_40231() == class_6880.class_6882.field_36446)
            renderEffects.put(entry.comp_349(), maxLevel);
    }

    public static boolean isRenderEffect(class_6880<class_1291> entry) {
        return renderEffects.containsKey(entry.comp_349());
    }
}
