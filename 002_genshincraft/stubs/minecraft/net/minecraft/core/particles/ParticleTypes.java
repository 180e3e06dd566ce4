// Stand-in for Minecraft's ParticleTypes: only the members this project calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers each particle type under the default namespace when the class initializes. BLOCK uses
 * an anonymous subclass because ParticleType is abstract and its constructor is protected. The
 * others are SimpleParticleType, which serves as both the type and its own options.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParticleType<BlockParticleOption>(false) {
    });
    public static final SimpleParticleType CLOUD = register("cloud", false);
    public static final SimpleParticleType END_ROD = register("end_rod", false);
    public static final SimpleParticleType EXPLOSION_EMITTER = register("explosion_emitter", true);
    public static final SimpleParticleType EXPLOSION = register("explosion", true);
    public static final SimpleParticleType FLAME = register("flame", false);
    public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", false);
    public static final SimpleParticleType PORTAL = register("portal", false);
    public static final SimpleParticleType SWEEP_ATTACK = register("sweep_attack", true);

    /**
     * Builds a SimpleParticleType with the given flag and registers it. The value returned is the
     * one Registry.register gives back.
     */
    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
    }

    /**
     * Overload for types that need their own options class, such as BLOCK with
     * BlockParticleOption.
     */
    private static <T extends ParticleOptions> ParticleType<T> register(String name, ParticleType<T> type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }
}
