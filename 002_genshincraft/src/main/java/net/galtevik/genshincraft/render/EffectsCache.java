/*
 * Keeps an entity's current effects and levels in insertion order, with a dirty flag set whenever
 * an entry is added, changes level or is removed. A caller can poll isDirty, serialize with write
 * and clear the flag with reset. read decodes the same layout (a count, then registry id and level
 * pairs) into an immutable list of EffectRender.
 */
package net.galtevik.genshincraft.render;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.effect.MobEffect;

public class EffectsCache {
    private final Object2IntLinkedOpenHashMap<MobEffect> effects = new Object2IntLinkedOpenHashMap<>();
    private boolean dirty;

    public EffectsCache() {
        // A default of -1 lets remove tell an absent effect from a removed one by removeInt's
        // return value.
        this.effects.defaultReturnValue(-1);
    }

    public EffectsCache copy() {
        // Entries are copied, but the copy starts with its dirty flag clear.
        EffectsCache cache = new EffectsCache();
        cache.effects.putAll(effects);
        return cache;
    }

    public void update(Holder<MobEffect> effect, int level) {
        // The flag is set only for a new effect or a changed level, so repeating an update at the
        // same level leaves it clear.
        if (!effects.containsKey(effect.value())) {
            effects.put(effect.value(), level);
            dirty = true;
        } else if (effects.getInt(effect.value()) != level) {
            effects.put(effect.value(), level);
            dirty = true;
        }
    }

    public void remove(Holder<MobEffect> effect) {
        if (effects.removeInt(effect.value()) != -1) {
            dirty = true;
        }
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeInt(effects.size());
        for (Object2IntMap.Entry<MobEffect> entry : effects.object2IntEntrySet()) {
            // Effects travel as numeric registry ids, so both sides must share the same registry
            // ordering for read's byId lookup to match.
            buf.writeInt(BuiltInRegistries.MOB_EFFECT.getId(entry.getKey()));
            buf.writeInt(entry.getIntValue());
        }
    }

    public static ImmutableList<EffectRender> read(FriendlyByteBuf buf) {
        int length = buf.readInt();
        ImmutableList.Builder<EffectRender> builder = ImmutableList.builder();
        for (int i = 0; i < length; i++) {
            // Java evaluates arguments left to right, so the id is read before the level, matching
            // the order write uses.
            builder.add(new EffectRender(BuiltInRegistries.MOB_EFFECT.asHolderIdMap().byId(buf.readInt()), buf.readInt()));
        }
        return builder.build();
    }

    public boolean isDirty() {
        return dirty;
    }

    public void reset() {
        dirty = false;
    }
}
