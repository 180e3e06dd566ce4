// Stand-in for Minecraft's SynchedEntityData: only the members this project calls (values kept in a map by id; changed values are sent to clients).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Stores an entity's synced values by accessor id. set marks changed ids as dirty, packDirty hands
 * those ids out once and then clears them, and getNonDefaultValues lists every stored value.
 */
public class SynchedEntityData {
    /**
     * This map is shared across all classes and instances and gives the next free id for each
     * holder class. It is a plain HashMap, so calls to defineId must not run concurrently.
     */
    private static final Map<Class<? extends SyncedDataHolder>, Integer> NEXT_IDS = new HashMap<>();
    private final Map<Integer, Object> itemsById;
    /**
     * A LinkedHashSet keeps ids in the order they first changed and drops repeats. An id set twice
     * before packing is therefore sent once, with its latest value.
     */
    private final Set<Integer> dirty = new LinkedHashSet<>();

    /**
     * The entity argument is not stored, and the builder's map is used directly rather than
     * copied.
     */
    private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> itemsById) {
        this.itemsById = itemsById;
    }

    /** Ids continue from the superclass's, so a class and its subclasses never share one. */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        // Only the nearest ancestor that has an entry counts, so a superclass must finish defining
        // its ids before a subclass defines its own. Example: if Entity defines ids 0 and 1, its
        // entry becomes 2; a subclass with no entry walks up, finds 2, takes id 2 and stores 3 for
        // itself.
        Integer next = NEXT_IDS.get(clazz);
        for (Class<?> c = clazz.getSuperclass(); next == null && c != null; c = c.getSuperclass())
            next = NEXT_IDS.get(c);
        // A class with no defining ancestor starts at 0.
        int id = next == null ? 0 : next;
        NEXT_IDS.put(clazz, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        // Returns null for an id that was never defined. The cast is unchecked, so a value of the
        // wrong type fails only where the caller uses it.
        return (T) itemsById.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        // put returns the old value, and the id is marked dirty only when that old value differs
        // from the new one by equals. The new value is stored either way, so setting an equal
        // value sends nothing.
        if (!Objects.equals(itemsById.put(key.id(), value), value))
            dirty.add(key.id());
    }

    @Nullable
    public List<SynchedEntityData.DataValue<?>> packDirty() {
        // Returns null rather than an empty list when nothing has changed, so callers must check
        // before they build a packet.
        if (dirty.isEmpty())
            return null;
        List<SynchedEntityData.DataValue<?>> values = new ArrayList<>();
        for (int id : dirty)
            values.add(new DataValue<>(id, itemsById.get(id)));
        // Clearing the set means each change is reported once.
        dirty.clear();
        return values;
    }

    @Nullable
    public List<SynchedEntityData.DataValue<?>> getNonDefaultValues() {
        // Returns every stored value, including values never changed, and never returns null; the
        // order follows the HashMap.
        List<SynchedEntityData.DataValue<?>> values = new ArrayList<>();
        itemsById.forEach((id, value) -> values.add(new DataValue<>(id, value)));
        return values;
    }

    public void assignValues(List<SynchedEntityData.DataValue<?>> entries) {
        // Values are written straight in without being marked dirty, so the ones received are not
        // packed again. Ids that are not yet in the map are added.
        for (DataValue<?> entry : entries)
            itemsById.put(entry.id(), entry.value());
    }

    public record DataValue<T>(int id, T value) {
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        /**
         * The built SynchedEntityData takes this same map, so any define called after build still
         * changes it.
         */
        private final Map<Integer, Object> itemsById = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            // Defining the same id twice keeps the last value.
            itemsById.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, itemsById);
        }
    }
}
