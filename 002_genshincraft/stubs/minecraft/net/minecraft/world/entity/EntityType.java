// Stand-in for Minecraft's EntityType: only the members this project calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * One kind of entity: its factory, mob category, fire immunity, whether it can be summoned, and
 * its size. The constants below are built with Builder and registered when the class initialises.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", EntityType.Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F).clientTrackingRange(6).updateInterval(20));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", EntityType.Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F).clientTrackingRange(10).updateInterval(20));
    public static final EntityType<ThrownPotion> POTION = register("potion", EntityType.Builder.<ThrownPotion>of(ThrownPotion::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10));
    public static final EntityType<ItemEntity> ITEM = register("item", EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F).clientTrackingRange(6).updateInterval(20));
    /**
     * Size 0 by 0 makes makeBoundingBox return a flat box with no volume at the bolt's position.
     */
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", EntityType.Builder.of(LightningBolt::new, MobCategory.MISC).noSave().sized(0.0F, 0.0F).clientTrackingRange(16).updateInterval(Integer.MAX_VALUE));
    /**
     * Built with createNothing, so create on PLAYER returns null; noSummon makes canSummon return
     * false.
     */
    public static final EntityType<Player> PLAYER = register("player", EntityType.Builder.<Player>createNothing(MobCategory.MISC).noSave().noSummon().sized(0.6F, 1.8F).eyeHeight(1.62F).clientTrackingRange(32).updateInterval(2));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F).clientTrackingRange(8));
    /**
     * TNT is the only constant here marked fire immune; its eye height is set after sized so that
     * it is kept.
     */
    public static final EntityType<PrimedTnt> TNT = register("tnt", EntityType.Builder.<PrimedTnt>of(PrimedTnt::new, MobCategory.MISC).fireImmune().sized(0.98F, 0.98F).eyeHeight(0.15F).clientTrackingRange(10).updateInterval(10));
    /**
     * Field initialisers run before the constructor body, so the registry gets this instance while
     * factory, category and the other fields are still unset.
     */
    private final Holder.Reference<EntityType<?>> builtInRegistryHolder = BuiltInRegistries.ENTITY_TYPE.createIntrusiveHolder(this);
    private final EntityType.EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean fireImmune;
    private final boolean canSummon;
    private final EntityDimensions dimensions;
    /**
     * Stays null until the first getDescriptionId call, then caches the result.
     */
    @Nullable
    private String descriptionId;

    private EntityType(EntityType.EntityFactory<T> factory, MobCategory category, boolean fireImmune, boolean canSummon, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.fireImmune = fireImmune;
        this.canSummon = canSummon;
        this.dimensions = dimensions;
    }

    /**
     * The id is the key in the default namespace; build ignores the key it is given, so the name
     * comes only from this registration.
     */
    private static <T extends Entity> EntityType<T> register(String key, EntityType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(key), builder.build(key));
    }

    /**
     * Passes this type to the factory so the new entity knows its type; the result is whatever the
     * factory returns, null for PLAYER.
     */
    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public boolean canSummon() {
        return this.canSummon;
    }

    public boolean fireImmune() {
        return this.fireImmune;
    }

    public EntityDimensions getDimensions() {
        return this.dimensions;
    }

    // From the registered id, as "entity.<namespace>.<path>".
    public String getDescriptionId() {
        // Built lazily because the key lookup finds this instance only after register has added
        // it, which happens after construction.
        if (this.descriptionId == null) {
            this.descriptionId = Util.makeDescriptionId("entity", BuiltInRegistries.ENTITY_TYPE.getKey(this));
        }
        return this.descriptionId;
    }

    public Holder.Reference<EntityType<?>> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }

    /**
     * Defaults are not fire immune, summonable, and 0.6 by 1.8 with an eye height of 1.53.
     */
    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;
        private final MobCategory category;
        private boolean fireImmune;
        private boolean summon = true;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityType.EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> factory, MobCategory category) {
            return new EntityType.Builder<>(factory, category);
        }

        public static <T extends Entity> EntityType.Builder<T> createNothing(MobCategory category) {
            // The factory ignores its arguments and always yields null, for types whose instances
            // are not made through create.
            return new EntityType.Builder<>((type, level) -> null, category);
        }

        public EntityType.Builder<T> sized(float width, float height) {
            // Replaces the whole size, including the eye height, so eyeHeight must be called after
            // sized: ITEM calls sized then eyeHeight(0.2125), and the reverse order would leave an
            // eye height of 0.2125.
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public EntityType.Builder<T> eyeHeight(float eyeHeight) {
            this.dimensions = this.dimensions.withEyeHeight(eyeHeight);
            return this;
        }

        public EntityType.Builder<T> noSummon() {
            this.summon = false;
            return this;
        }

        // Nothing reads whether the type can be saved, nor how it is tracked.
        public EntityType.Builder<T> noSave() {
            return this;
        }

        public EntityType.Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /**
         * The range is discarded; nothing is stored.
         */
        public EntityType.Builder<T> clientTrackingRange(int clientTrackingRange) {
            return this;
        }

        /**
         * The interval is discarded, so types that omit it, such as ZOMBIE, behave the same.
         */
        public EntityType.Builder<T> updateInterval(int updateInterval) {
            return this;
        }

        /**
         * Copies the builder's current values, and the dimensions record is immutable, so later
         * builder calls do not change a type that has already been built.
         */
        public EntityType<T> build(String key) {
            return new EntityType<>(this.factory, this.category, this.fireImmune, this.summon, this.dimensions);
        }
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /**
         * Takes the type as well as the level, so a two-argument constructor reference such as
         * Zombie::new fits this interface.
         */
        T create(EntityType<T> entityType, Level level);
    }
}
