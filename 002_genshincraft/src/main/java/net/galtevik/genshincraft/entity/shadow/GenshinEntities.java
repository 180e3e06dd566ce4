/*
 * Registers every mod entity type in class_7923.field_41177 under the genshincraft namespace, from
 * the static block. init() has no body. Calling it makes Java initialise the class, and this
 * happens only once, so the registrations run a single time. Each entry takes its type from that
 * class's getEntityType.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.function.Supplier;

import net.galtevik.genshincraft.entity.mob.shadow.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.CryoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.DendroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.GeoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.HydroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.PyroSlime;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@SuppressWarnings("unused")
public class GenshinEntities {
    /**
     * Calls supplier.get() once. That call also initialises the named entity class, so its static
     * TYPE is built here.
     */
    private static <T extends class_1297> void register(String name, Supplier<class_1299<T>> supplier) {
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("genshincraft", name), supplier.get());
    }

    public static void init() {
    }

    static {
        // Names match the strings passed to method_5905 where shown, such as fiery_rain for
        // FieryRainArrow. A new entity needs a getEntityType method and a line in this list.
        register("dendro_core", DendroCore::getEntityType);
        register("intertwined_fate", IntertwinedFate::getEntityType);
        register("color_light", ColorLight::getEntityType);
        register("portable_explosives", PortableExplosives::getEntityType);
        register("glacial_waltz", GlacialWaltzIce::getEntityType);
        register("violet_arc", VioletArcBall::getEntityType);
        register("lightning_rose", LightningRoseLantern::getEntityType);
        register("anemo_butterfly", AnemoButterfly::getEntityType);
        register("big_anemo_butterfly", BigAnemoButterfly::getEntityType);
        register("raincutter", RaincutterSword::getEntityType);
        register("chonghuas_layered_frost_sword", ChonghuasLayeredFrostSword::getEntityType);
        register("cloud_parting_star", CloudPartingStarSword::getEntityType);
        register("baron_bunny", BaronBunny::getEntityType);
        register("fiery_rain", FieryRainArrow::getEntityType);
        register("fire_arrow", FireArrow::getEntityType);
        register("floral_ring", FloralRing::getEntityType);
        register("cuilein-anbar_zone", CuileinAnbarZone::getEntityType);
        register("jade_screen", JadeScreenEntity::getEntityType);
        register("starshatter_gem", StarshatterGem::getEntityType);
        register("sanctifying_ring", SanctifyingRingEntity::getEntityType);
        register("electro_energy_field", ElectroEnergyField::getEntityType);
        register("anemo_slash_zone", AnemoSlashZone::getEntityType);
        register("guoba", Guoba::getEntityType);
        register("pyronado", PyronadoEntity::getEntityType);
        register("elemental_particle", ElementalParticle::getEntityType);
        // The mob types come from the entity.mob.shadow package but are registered by the same
        // helper and namespace.
        register("anemo_slime", AnemoSlime::getEntityType);
        register("hydro_slime", HydroSlime::getEntityType);
        register("pyro_slime", PyroSlime::getEntityType);
        register("electro_slime", ElectroSlime::getEntityType);
        register("cryo_slime", CryoSlime::getEntityType);
        register("dendro_slime", DendroSlime::getEntityType);
        register("geo_slime", GeoSlime::getEntityType);
        register("thrown_quantum_axe", ThrownQuantumAxe::getEntityType);
        register("quantum_arrow", QuantumArrowEntity::getEntityType);
        register("magic_fireball", MagicFireball::getEntityType);
        register("electro_hypostasis", ElectroHypostasis::getEntityType);
        register("musket_bullet", MusketBullet::getEntityType);
    }
}
