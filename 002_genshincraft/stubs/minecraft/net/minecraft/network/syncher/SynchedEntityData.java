// Stand-in for Minecraft's SynchedEntityData: only the members this project calls (values kept in a map by id).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<? extends SyncedDataHolder>, Integer> NEXT_IDS = new HashMap<>();
    private final Map<Integer, Object> itemsById;

    private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> itemsById) {
        this.itemsById = itemsById;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = NEXT_IDS.merge(clazz, 1, Integer::sum) - 1;
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) itemsById.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        itemsById.put(key.id(), value);
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, Object> itemsById = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            itemsById.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, itemsById);
        }
    }
}
