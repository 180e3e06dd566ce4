// Stand-in for NeoForge's EntityAttributeModificationEvent: only the members this project calls.
package net.neoforged.neoforge.event.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    /**
     * Builders keyed by entity type, held by reference; add fills this map in place, so the caller
     * that passed it sees every attribute added by listeners.
     */
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes;
    /**
     * Computed once in the constructor, so entity types registered after the event is built are
     * not listed.
     */
    private final List<EntityType<? extends LivingEntity>> entityTypes;

    /**
     * The registry stream yields EntityType<?>, so the unchecked cast is needed to produce the
     * living-entity element type; it is applied only to types that passed the DefaultAttributes
     * filter.
     */
    @SuppressWarnings("unchecked")
    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> mapIn) {
        this.entityAttributes = mapIn;
        // Every entity type that has default attributes.
        this.entityTypes = BuiltInRegistries.ENTITY_TYPE.stream().filter(DefaultAttributes::hasSupplier).<EntityType<? extends LivingEntity>>map(type -> (EntityType<? extends LivingEntity>) type).toList();
    }

    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute, double value) {
        // computeIfAbsent creates an empty builder the first time a type is seen, so the first add
        // for a type creates its entry and later adds for that type go into the same builder.
        entityAttributes.computeIfAbsent(entityType, type -> new AttributeSupplier.Builder()).add(attribute, value);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        // Stream.toList gives an unmodifiable list, so callers cannot add types through it.
        return entityTypes;
    }
}
