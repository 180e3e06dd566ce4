// Stand-in for Minecraft's DamageTypes: only the members this project calls, and the vanilla damage types the game registers.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Interface fields are implicitly public static final, so each key is created once, when the
 * interface initialises. Every key names the damage type registry and a path in the default
 * namespace, and DamageSources turns the keys into holders.
 */
public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("in_fire"));
    ResourceKey<DamageType> ON_FIRE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("on_fire"));
    ResourceKey<DamageType> GENERIC_KILL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("generic_kill"));
    ResourceKey<DamageType> IN_WALL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("in_wall"));
    ResourceKey<DamageType> DROWN = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("drown"));
    ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("mob_attack"));
    ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("mob_attack_no_aggro"));
    ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("player_attack"));
    ResourceKey<DamageType> ARROW = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("arrow"));
    ResourceKey<DamageType> FIREBALL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("fireball"));
    ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("unattributed_fireball"));
    ResourceKey<DamageType> EXPLOSION = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("explosion"));
    ResourceKey<DamageType> PLAYER_EXPLOSION = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("player_explosion"));
    ResourceKey<DamageType> FALL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("fall"));
    ResourceKey<DamageType> FALLING_BLOCK = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("falling_block"));
    ResourceKey<DamageType> FREEZE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("freeze"));
    ResourceKey<DamageType> FLY_INTO_WALL = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("fly_into_wall"));
    /**
     * The path here is "out_of_world", not the constant's name, so data and tags must use that id.
     */
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("out_of_world"));
    ResourceKey<DamageType> LAVA = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("lava"));
    ResourceKey<DamageType> LIGHTNING_BOLT = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("lightning_bolt"));
    ResourceKey<DamageType> WITHER = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("wither"));
    ResourceKey<DamageType> GENERIC = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("generic"));

    /** The vanilla damage types the stand-in's code names, as the game's built-in data registers them. */
    static void bootstrap(BootstrapContext<DamageType> context) {
        // Every key is registered exactly once, in the order the keys are declared. The camelCase
        // msgId is separate from the key path: IN_FIRE's path is in_fire but its msgId is inFire,
        // which gives death.attack.inFire.
        context.register(IN_FIRE, new DamageType("inFire", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.BURNING, DeathMessageType.DEFAULT));
        // ON_FIRE is what Entity.baseTick deals while fire ticks remain. It carries 0.0 exhaustion
        // where IN_FIRE carries 0.1, and both use BURNING effects.
        context.register(ON_FIRE, new DamageType("onFire", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.BURNING, DeathMessageType.DEFAULT));
        context.register(GENERIC_KILL, new DamageType("genericKill", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        context.register(IN_WALL, new DamageType("inWall", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // DROWN is the only type given DROWNING effects.
        context.register(DROWN, new DamageType("drown", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.DROWNING, DeathMessageType.DEFAULT));
        context.register(MOB_ATTACK, new DamageType("mob", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // This registers the same values as MOB_ATTACK, msgId "mob" included, so both produce the
        // same death message; only the key, and so is checks and tags, can tell them apart.
        context.register(MOB_ATTACK_NO_AGGRO, new DamageType("mob", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // playerAttack always attaches the player, so this msgId yields
        // death.attack.player.player.
        context.register(PLAYER_ATTACK, new DamageType("player", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        context.register(ARROW, new DamageType("arrow", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        context.register(FIREBALL, new DamageType("fireball", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.BURNING, DeathMessageType.DEFAULT));
        // UNATTRIBUTED_FIREBALL reuses msgId "onFire". DamageSources attaches the fireball itself
        // as its entity, so a fireball with no thrower gives the key death.attack.onFire.player,
        // with the fireball's name as second argument.
        context.register(UNATTRIBUTED_FIREBALL, new DamageType("onFire", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.BURNING, DeathMessageType.DEFAULT));
        // EXPLOSION and PLAYER_EXPLOSION are the only types scaling ALWAYS.
        context.register(EXPLOSION, new DamageType("explosion", DamageScaling.ALWAYS, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // DamageSources picks this type only when both entities are set, so
        // getLocalizedDeathMessage appends ".player" and the key becomes
        // death.attack.explosion.player.player.
        context.register(PLAYER_EXPLOSION, new DamageType("explosion.player", DamageScaling.ALWAYS, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // FALL alone uses FALL_VARIANTS; Entity.checkFallDamage passes this source to
        // causeFallDamage.
        context.register(FALL, new DamageType("fall", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.FALL_VARIANTS));
        context.register(FALLING_BLOCK, new DamageType("fallingBlock", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // FREEZE is the only type with FREEZING effects.
        context.register(FREEZE, new DamageType("freeze", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.FREEZING, DeathMessageType.DEFAULT));
        context.register(FLY_INTO_WALL, new DamageType("flyIntoWall", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // The msgId "outOfWorld" matches neither the constant nor the key path.
        context.register(FELL_OUT_OF_WORLD, new DamageType("outOfWorld", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        context.register(LAVA, new DamageType("lava", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.BURNING, DeathMessageType.DEFAULT));
        context.register(LIGHTNING_BOLT, new DamageType("lightningBolt", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.1F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // WitherMobEffect deals this type, one point per acting tick.
        context.register(WITHER, new DamageType("wither", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
        // The plain fallback type, handed out by DamageSources.generic().
        context.register(GENERIC, new DamageType("generic", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.0F, DamageEffects.HURT, DeathMessageType.DEFAULT));
    }
}
