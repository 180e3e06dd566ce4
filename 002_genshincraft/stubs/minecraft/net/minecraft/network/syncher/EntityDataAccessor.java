// Stand-in for Minecraft's EntityDataAccessor: only the members this project needs.
package net.minecraft.network.syncher;

/**
 * id is the key into SynchedEntityData's value map, with serializer kept alongside it.
 */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
