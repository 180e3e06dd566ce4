// Stand-in for Minecraft's LootPoolEntryContainer: only the members this project calls; an entry of
// a pool, written {"type": id, ...} (the stand-in reads minecraft:item).
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Base of loot pool entries. CODEC reads the "type" id and hands the rest of the object to the
 * codec of that entry kind.
 */
public abstract class LootPoolEntryContainer {
    private static final ResourceLocation ITEM = ResourceLocation.withDefaultNamespace("item");
    /**
     * Decoding accepts only minecraft:item, which goes to LootItem.CODEC; any other id fails with
     * "Unknown loot entry type". Encoding writes minecraft:item for every entry, whatever its
     * codec.
     */
    public static final Codec<LootPoolEntryContainer> CODEC = ResourceLocation.CODEC.<MapCodec<? extends LootPoolEntryContainer>>flatXmap(
            id -> id.equals(ITEM) ? DataResult.success(LootItem.CODEC) : DataResult.error(() -> "Unknown loot entry type " + id),
            codec -> DataResult.success(ITEM))
            .dispatch(LootPoolEntryContainer::codec, codec -> codec);

    /**
     * Conditions are accepted but not stored, so they never affect picking.
     */
    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
    }

    protected abstract MapCodec<? extends LootPoolEntryContainer> codec();

    /**
     * Builders give their entry through build(); LootPool.Builder.add calls it once for each
     * builder added.
     */
    public abstract static class Builder<T extends LootPoolEntryContainer.Builder<T>> {
        public abstract LootPoolEntryContainer build();
    }
}
