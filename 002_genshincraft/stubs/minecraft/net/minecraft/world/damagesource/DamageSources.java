// Stand-in for Minecraft's DamageSources: only the members this project calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;

/**
 * Built once per registry access. Each fixed source is looked up at construction, and the same
 * instance is returned on every call. Sources that carry an entity are built fresh on each call.
 */
public class DamageSources {
    public final Registry<DamageType> damageTypes;
    private final DamageSource inFire;
    private final DamageSource onFire;
    private final DamageSource inWall;
    private final DamageSource genericKill;
    private final DamageSource fall;
    private final DamageSource drown;
    private final DamageSource freeze;
    private final DamageSource flyIntoWall;
    private final DamageSource fellOutOfWorld;
    private final DamageSource lava;
    private final DamageSource lightningBolt;
    private final DamageSource wither;
    private final DamageSource generic;

    public DamageSources(RegistryAccess registry) {
        // Every key used below is fetched from this registry, so it must hold all of them before
        // this constructor runs.
        this.damageTypes = registry.registryOrThrow(Registries.DAMAGE_TYPE);
        this.inFire = this.source(DamageTypes.IN_FIRE);
        this.onFire = this.source(DamageTypes.ON_FIRE);
        this.inWall = this.source(DamageTypes.IN_WALL);
        this.genericKill = this.source(DamageTypes.GENERIC_KILL);
        this.fall = this.source(DamageTypes.FALL);
        this.drown = this.source(DamageTypes.DROWN);
        this.freeze = this.source(DamageTypes.FREEZE);
        this.flyIntoWall = this.source(DamageTypes.FLY_INTO_WALL);
        this.fellOutOfWorld = this.source(DamageTypes.FELL_OUT_OF_WORLD);
        this.lava = this.source(DamageTypes.LAVA);
        this.lightningBolt = this.source(DamageTypes.LIGHTNING_BOLT);
        this.wither = this.source(DamageTypes.WITHER);
        this.generic = this.source(DamageTypes.GENERIC);
    }

    /**
     * The three helpers differ only in how many entities they pass on to DamageSource.
     */
    private DamageSource source(ResourceKey<DamageType> damageTypeKey) {
        return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey));
    }

    private DamageSource source(ResourceKey<DamageType> damageTypeKey, Entity entity) {
        return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey), entity);
    }

    /**
     * The entities are forwarded in order to DamageSource(type, directEntity, causingEntity).
     * Whatever comes second here therefore ends up as the direct entity and whatever comes third
     * as the causing entity, whatever these parameters are named.
     */
    private DamageSource source(ResourceKey<DamageType> damageTypeKey, Entity causingEntity, Entity directEntity) {
        return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey), causingEntity, directEntity);
    }

    public DamageSource generic() {
        return this.generic;
    }

    public DamageSource inFire() {
        return this.inFire;
    }

    public DamageSource onFire() {
        return this.onFire;
    }

    public DamageSource genericKill() {
        return this.genericKill;
    }

    public DamageSource inWall() {
        return this.inWall;
    }

    public DamageSource fall() {
        return this.fall;
    }

    public DamageSource drown() {
        return this.drown;
    }

    public DamageSource freeze() {
        return this.freeze;
    }

    public DamageSource flyIntoWall() {
        return this.flyIntoWall;
    }

    public DamageSource fellOutOfWorld() {
        return this.fellOutOfWorld;
    }

    public DamageSource lava() {
        return this.lava;
    }

    public DamageSource lightningBolt() {
        return this.lightningBolt;
    }

    public DamageSource wither() {
        return this.wither;
    }

    /**
     * The mob is both the direct and the causing entity.
     */
    public DamageSource mobAttack(LivingEntity mob) {
        return this.source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return this.source(DamageTypes.PLAYER_ATTACK, player);
    }

    /**
     * The arrow becomes the direct entity and the shooter the causing one.
     */
    public DamageSource arrow(AbstractArrow arrow, Entity shooter) {
        return this.source(DamageTypes.ARROW, arrow, shooter);
    }

    /**
     * Without a thrower, the fireball alone stands as both entities under UNATTRIBUTED_FIREBALL.
     * With a thrower, the fireball is the direct entity and the thrower the causing one, under
     * FIREBALL.
     */
    public DamageSource fireball(Fireball fireball, Entity thrower) {
        return thrower == null ? this.source(DamageTypes.UNATTRIBUTED_FIREBALL, fireball) : this.source(DamageTypes.FIREBALL, fireball, thrower);
    }

    /**
     * PLAYER_EXPLOSION is chosen only when both entities are non-null; explosion(a, b) with both
     * set gives a as the direct entity and b as the causing one. If either is null, for example
     * explosion(null, null), the type is EXPLOSION.
     */
    public DamageSource explosion(Entity causingEntity, Entity directEntity) {
        return this.source(directEntity != null && causingEntity != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, causingEntity, directEntity);
    }

    /**
     * The entity is both the direct and the causing entity.
     */
    public DamageSource fallingBlock(Entity entity) {
        return this.source(DamageTypes.FALLING_BLOCK, entity);
    }
}
