/*
 * Tracks effect levels in insertion order and sets a dirty flag when an effect is added, changes
 * level or is removed. A caller can then send the list only after a change and clear the flag with
 * reset. write emits a count followed by pairs of raw registry id and level, and read turns them
 * back into EffectRender records in the same order.
 */
package net.galtevik.genshincraft.render.shadow;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1291;
import net.minecraft.class_2540;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class EffectsCache {
    private final Object2IntLinkedOpenHashMap<class_1291> effects = new Object2IntLinkedOpenHashMap<>();
    private boolean dirty;

    public EffectsCache() {
        // -1 marks absence, which remove relies on; a stored level of -1 would therefore look
        // absent.
        this.effects.defaultReturnValue(-1);
    }

    public EffectsCache copy() {
        EffectsCache cache = new EffectsCache();
        // The copy starts with dirty false, whatever this cache's flag is.
        cache.effects.putAll(this.effects);
        return cache;
    }

    public void update(class_6880<class_1291> effect, int level) {
        // Adding an effect or changing its level sets dirty; writing the same level again does
        // not.
        if (!this.effects.containsKey(effect.comp_349())) {
            this.effects.put(effect.comp_349(), level);
            this.dirty = true;
        } else if (this.effects.getInt(effect.comp_349()) != level) {
            this.effects.put(effect.comp_349(), level);
            this.dirty = true;
        }
    }

    public void remove(class_6880<class_1291> effect) {
        // removeInt returns the default -1 for a missing key, so removing an absent effect leaves
        // dirty unchanged.
        if (this.effects.removeInt(effect.comp_349()) != -1) this.dirty = true;
    }

    public void write(class_2540 buf) {
        buf.method_53002(this.effects.size());
        for (Object2IntMap.Entry<class_1291> entry : this.effects.object2IntEntrySet()) {
            buf.method_53002(class_7923.field_41174.method_10206(entry.getKey()));
            buf.method_53002(entry.getIntValue());
        }
    }

    public static ImmutableList<EffectRender> read(class_2540 buf) {
        int len = buf.readInt();
        ImmutableList.Builder<EffectRender> builder = ImmutableList.builder();
        for (int i = 0; i < len; i++) {
            // Java evaluates arguments left to right, so each pair is read as id then level,
            // matching write.
            builder.add(new EffectRender(class_7923.field_41174.method_40295().method_10200(buf.readInt()), buf.readInt()));
        }
        return builder.build();
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void reset() {
        this.dirty = false;
    }
}
