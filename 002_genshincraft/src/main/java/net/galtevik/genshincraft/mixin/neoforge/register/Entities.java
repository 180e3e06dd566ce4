/*
 * Sends each `GenshinEntities` registration to NeoForge's deferred `ENTITY_TYPES` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import java.util.function.Supplier;

import net.galtevik.genshincraft.entity.GenshinEntities;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinEntities.class)
public class Entities {

    @Overwrite
    private static <T extends Entity> void register(String id, Supplier<EntityType<T>> type) {
        // The supplier is passed through unchanged, so the entity type is built only when the
        // deferred register invokes it.
        GenshinCraftNeoForge.ENTITY_TYPES.register(id, type);
    }
}
