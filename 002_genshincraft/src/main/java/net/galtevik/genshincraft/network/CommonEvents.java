/*
 * Adds vanilla-namespace entity type tags (living_entity, mob, monster, enemy, animal,
 * water_animal) by building one throwaway entity of each given type and testing which classes it
 * extends. Creating an entity needs a level, so the work happens only on the server thread once a
 * server with an overworld exists; otherwise the call does nothing.
 */
package net.galtevik.genshincraft.network;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class CommonEvents {
    private static void addEntityTypeTag(EntityType<?> type, TagKey<EntityType<?>> tagKey) {
        // bindTags replaces the holder's whole tag set, so the existing tags are merged in first.
        // Collecting to a set means adding the same tag twice leaves one copy.
        final var reference = type.builtInRegistryHolder();
        reference.bindTags(Stream.concat(reference.tags(), Stream.of(tagKey)).collect(Collectors.toSet()));
    }

    public static void onTagsUpdated(Collection<EntityType<?>> entityTypes) {
        if (ServerEvents.Server != null && ServerEvents.Server.isSameThread()) {
            final var level = ServerEvents.Server.getLevel(Level.OVERWORLD);
            if (level != null) {
                final var living_entity = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("living_entity"));
                final var mob = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("mob"));
                final var monster = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("monster"));
                final var enemy = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("enemy"));
                final var animal = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("animal"));
                final var water_animal = TagKey.create(Registries.ENTITY_TYPE,  ResourceLocation.withDefaultNamespace("water_animal"));
                entityTypes.forEach(type -> {
                    // The entity is only constructed to inspect its class and is never added to
                    // the level. A null result fails every instanceof test, so that type gets no
                    // tags.
                    final var entity = type.create(level);
                    if (entity instanceof LivingEntity) addEntityTypeTag(type, living_entity);
                    if (entity instanceof Mob) addEntityTypeTag(type, mob);
                    if (entity instanceof Monster) addEntityTypeTag(type, monster);
                    if (entity instanceof Enemy) addEntityTypeTag(type, enemy);
                    if (entity instanceof Animal) addEntityTypeTag(type, animal);
                    if (entity instanceof WaterAnimal) addEntityTypeTag(type, water_animal);
                });
                // The player type is tagged here directly, whatever its create call returned in
                // the loop.
                addEntityTypeTag(EntityType.PLAYER, living_entity);
            }
        }
    }
}
