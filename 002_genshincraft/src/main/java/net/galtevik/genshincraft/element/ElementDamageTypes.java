/*
 * Names nine elemental-reaction damage types as static keys under the "genshincraft" namespace, so
 * other code can refer to each one through a fixed constant. The keys are built once when the
 * class loads and hold no other state.
 */
package net.galtevik.genshincraft.element;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class ElementDamageTypes {
    /**
     * Each key pairs the registry given by Registries.f_268580_ with a lowercase path. Two keys
     * are equal only when both parts match, so a misspelt path yields a key that finds no entry.
     * Overload and ElectroCharged each have an Env key with its own distinct path.
     */
    public static final ResourceKey<DamageType>
                    Overload = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","overload")),
                    OverloadEnv = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","overload_env")),
                    ElectroCharged = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","electro_charged")),
                    ElectroChargedEnv = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","electro_charged_env")),
                    SuperConduct = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","super_conduct")),
                    Swirl = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","swirl")),
                    Burgeon = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","burgeon")),
                    Bloom = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","bloom")),
                    HyperBloom = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("genshincraft","hyper_bloom"));

}
