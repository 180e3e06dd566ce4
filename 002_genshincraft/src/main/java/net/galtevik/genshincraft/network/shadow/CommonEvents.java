/*
 * Adds category tags to entity types by creating one instance of each type in the level returned
 * by method_3847(class_1937.field_25179) and testing it against six classes. The work runs only
 * when ServerEvents.Server is set, its method_18854() is true and that level is non-null. Each
 * match adds a tag through addEntityTypeTag, which keeps the tags the holder already has. A type
 * can therefore gain several tags: one whose instance is both a class_1309 and a class_1308 gets
 * living_entity and mob.
 */
package net.galtevik.genshincraft.network.shadow;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1480;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class CommonEvents {

    // Binds the tag to the entity type's built-in holder, keeping its existing tags
    private static void addEntityTypeTag(class_1299<?> entityType, class_6862<class_1299<?>> tag) {
        class_6880.class_6883<class_1299<?>> holder = entityType.method_40124();
        // Collecting into a set means a tag the holder already has stays a single entry, so
        // calling this twice with the same pair changes nothing.
        holder.method_40235(Stream.concat(holder.method_40228(), Stream.of(tag)).collect(Collectors.toSet()));
    }

    public static void onTagsUpdated(Collection<class_1299<?>> es) {
        if(ServerEvents.Server != null && ServerEvents.Server.method_18854()) {
            class_3218 level = ServerEvents.Server.method_3847(class_1937.field_25179);
            if(level != null) {
                // Each key is built with class_2960.method_60656 from a bare path in the
                // class_7924.field_41266 registry; the six keys are made once per call, not once
                // per entity type.
                class_6862<class_1299<?>> livingTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("living_entity"));
                class_6862<class_1299<?>> mobTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("mob"));
                class_6862<class_1299<?>> monsterTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("monster"));
                class_6862<class_1299<?>> enemyTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("enemy"));
                class_6862<class_1299<?>> animalTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("animal"));
                class_6862<class_1299<?>> waterAnimalTag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("water_animal"));
                // Instantiate each type once to decide which category tags it gets
                es.forEach((entityType) -> {
                    // If method_5883 returns null, every instanceof test below is false and the
                    // type gets no tag.
                    class_1297 entity = entityType.method_5883(level);
                    if(entity instanceof class_1309) {
                        addEntityTypeTag(entityType, livingTag);
                    }
                    if(entity instanceof class_1308) {
                        addEntityTypeTag(entityType, mobTag);
                    }
                    // The tests are separate ifs rather than else-if, so one instance collects
                    // every tag whose class it extends.
                    if(entity instanceof class_1588) {
                        addEntityTypeTag(entityType, monsterTag);
                    }
                    if(entity instanceof class_1569) {
                        addEntityTypeTag(entityType, enemyTag);
                    }
                    if(entity instanceof class_1429) {
                        addEntityTypeTag(entityType, animalTag);
                    }
                    if(entity instanceof class_1480) {
                        addEntityTypeTag(entityType, waterAnimalTag);
                    }
                });
                // field_6097 is tagged outside the loop, so it gets living_entity even when es
                // does not contain it.
                addEntityTypeTag(class_1299.field_6097, livingTag);
            }
        }
    }
}
