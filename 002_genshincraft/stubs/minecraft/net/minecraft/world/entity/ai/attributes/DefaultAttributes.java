// Stand-in for Minecraft's DefaultAttributes: only the members this project calls; the vanilla living entities of the stand-in have theirs.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Holds the built attribute set for each living entity type that has one. Types not in the map
 * have none.
 */
public class DefaultAttributes {
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.createAttributes().build());
    }

    /**
     * Returns null for a type with no entry; hasSupplier tells the two cases apart.
     */
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> livingEntity) {
        return SUPPLIERS.get(livingEntity);
    }

    public static boolean hasSupplier(EntityType<?> entityType) {
        return SUPPLIERS.containsKey(entityType);
    }
}
