// Stand-in for Minecraft's DamageSource: only the members this project calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a damage type holder plus up to two entities: the direct one that touched the victim and
 * the causing one behind it. Either entity may be null.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    /**
     * The other constructors all funnel into this one, so it is the only place the three fields
     * are set.
     */
    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 damageSourcePosition) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    /**
     * One entity serves as both the direct and the causing entity.
     */
    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    /**
     * Sources with no entity leave both entities null.
     */
    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    public Entity getDirectEntity() {
        return this.directEntity;
    }

    public Entity getEntity() {
        return this.causingEntity;
    }

    /**
     * The translation key is "death.attack." plus the type's msgId. When an entity is attached,
     * the causing one first and otherwise the direct one, ".player" is appended and that entity's
     * name becomes a second argument. An arrow with a shooter gives death.attack.arrow.player; a
     * source with no entities stays death.attack.arrow.
     */
    public Component getLocalizedDeathMessage(LivingEntity livingEntity) {
        String s = "death.attack." + this.type().msgId();
        Entity entity = this.causingEntity == null ? this.directEntity : this.causingEntity;
        return entity == null ? Component.translatable(s, livingEntity.getDisplayName()) : Component.translatable(s + ".player", livingEntity.getDisplayName(), entity.getDisplayName());
    }

    /**
     * Both is overloads ask the holder, so tag membership and key identity follow the registry the
     * holder came from.
     */
    public boolean is(TagKey<DamageType> damageTypeKey) {
        return this.type.is(damageTypeKey);
    }

    public boolean is(ResourceKey<DamageType> damageTypeKey) {
        return this.type.is(damageTypeKey);
    }

    public DamageType type() {
        return this.type.value();
    }

    public Holder<DamageType> typeHolder() {
        return this.type;
    }
}
