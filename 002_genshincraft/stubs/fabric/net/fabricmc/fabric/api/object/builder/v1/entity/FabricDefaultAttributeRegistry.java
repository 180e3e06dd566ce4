// Stand-in for Fabric API's FabricDefaultAttributeRegistry: only the members this project calls.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /**
     * The builder is built at the time of the call. The resulting supplier is stored under the
     * type in DefaultAttributes.SUPPLIERS, where lookups of that type's default attributes find
     * it.
     */
    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        DefaultAttributes.SUPPLIERS.put(type, builder.build());
    }
}
