package net.galtevik.genshincraft.fabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.galtevik.genshincraft.entity.mob.shadow.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.CryoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.DendroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.GeoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.HydroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.PyroSlime;
import net.galtevik.genshincraft.entity.shadow.AnemoButterfly;
import net.galtevik.genshincraft.entity.shadow.AnemoSlashZone;
import net.galtevik.genshincraft.entity.shadow.BaronBunny;
import net.galtevik.genshincraft.entity.shadow.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.shadow.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.shadow.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.shadow.ColorLight;
import net.galtevik.genshincraft.entity.shadow.CuileinAnbarZone;
import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.galtevik.genshincraft.entity.shadow.ElectroEnergyField;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.entity.shadow.FieryRainArrow;
import net.galtevik.genshincraft.entity.shadow.FireArrow;
import net.galtevik.genshincraft.entity.shadow.FloralRing;
import net.galtevik.genshincraft.entity.shadow.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.shadow.Guoba;
import net.galtevik.genshincraft.entity.shadow.IntertwinedFate;
import net.galtevik.genshincraft.entity.shadow.JadeScreenEntity;
import net.galtevik.genshincraft.entity.shadow.LightningRoseLantern;
import net.galtevik.genshincraft.entity.shadow.MagicFireball;
import net.galtevik.genshincraft.entity.shadow.MusketBullet;
import net.galtevik.genshincraft.entity.shadow.PortableExplosives;
import net.galtevik.genshincraft.entity.shadow.PyronadoEntity;
import net.galtevik.genshincraft.entity.shadow.QuantumArrowEntity;
import net.galtevik.genshincraft.entity.shadow.RaincutterSword;
import net.galtevik.genshincraft.entity.shadow.SanctifyingRingEntity;
import net.galtevik.genshincraft.entity.shadow.StarshatterGem;
import net.galtevik.genshincraft.entity.shadow.ThrownQuantumAxe;
import net.galtevik.genshincraft.entity.shadow.VioletArcBall;
import net.galtevik.genshincraft.render.entity.mob.shadow.AnemoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.CryoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.DendroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.ElectroHypostasisRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.ElectroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.GeoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.HydroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.shadow.PyroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.shadow.AnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.shadow.AnemoSlashZoneRenderer;
import net.galtevik.genshincraft.render.entity.shadow.BaronBunnyRenderer;
import net.galtevik.genshincraft.render.entity.shadow.BigAnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.shadow.ChonghuasLayeredFrostSwordRenderer;
import net.galtevik.genshincraft.render.entity.shadow.CloudPartingStarSwordRenderer;
import net.galtevik.genshincraft.render.entity.shadow.ColorLightRenderer;
import net.galtevik.genshincraft.render.entity.shadow.CuileinAnbarZoneRenderer;
import net.galtevik.genshincraft.render.entity.shadow.ElectroEnergyFieldRenderer;
import net.galtevik.genshincraft.render.entity.shadow.ElementalParticleRenderer;
import net.galtevik.genshincraft.render.entity.shadow.FieryRainArrowRenderer;
import net.galtevik.genshincraft.render.entity.shadow.FireArrowRenderer;
import net.galtevik.genshincraft.render.entity.shadow.FloralRingRenderer;
import net.galtevik.genshincraft.render.entity.shadow.GlacialWaltzIceRenderer;
import net.galtevik.genshincraft.render.entity.shadow.IntertwinedFateRenderer;
import net.galtevik.genshincraft.render.entity.shadow.JadeScreenRenderer;
import net.galtevik.genshincraft.render.entity.shadow.LightningRoseLanternRenderer;
import net.galtevik.genshincraft.render.entity.shadow.MusketBulletRenderer;
import net.galtevik.genshincraft.render.entity.shadow.PyronadoRenderer;
import net.galtevik.genshincraft.render.entity.shadow.QuantumArrowRenderer;
import net.galtevik.genshincraft.render.entity.shadow.RaincutterSwordRenderer;
import net.galtevik.genshincraft.render.entity.shadow.SanctifyingRingEntityRenderer;
import net.galtevik.genshincraft.render.entity.shadow.StarshatterGemRenderer;
import net.galtevik.genshincraft.render.entity.shadow.ThrownQuantumAxeRenderer;
import net.galtevik.genshincraft.render.entity.shadow.VioletArcBallRenderer;
import net.minecraft.class_953;

/**
 * Client-only registry of entity renderers. All registration runs in the static initializer, so it
 * happens once, the first time the class is initialized; calling init() is what triggers it.
 */
@Environment(EnvType.CLIENT)
public class EntityRenderers {
    static {
        // DendroCore and Guoba get platform-specific renderer subclasses defined in this package
        // rather than the shared renderer classes.
        EntityRendererRegistry.register(DendroCore.getEntityType(), DendroCoreRendererImpl::new);
        EntityRendererRegistry.register(IntertwinedFate.getEntityType(), IntertwinedFateRenderer::new);
        EntityRendererRegistry.register(ColorLight.getEntityType(), ColorLightRenderer::new);
        // PortableExplosives has no renderer of its own and reuses class_953 through its
        // context-only constructor.
        EntityRendererRegistry.register(PortableExplosives.getEntityType(), class_953::new);
        EntityRendererRegistry.register(GlacialWaltzIce.getEntityType(), GlacialWaltzIceRenderer::new);
        EntityRendererRegistry.register(VioletArcBall.getEntityType(), VioletArcBallRenderer::new);
        EntityRendererRegistry.register(LightningRoseLantern.getEntityType(), LightningRoseLanternRenderer::new);
        EntityRendererRegistry.register(AnemoButterfly.getEntityType(), AnemoButterflyRenderer::new);
        EntityRendererRegistry.register(BigAnemoButterfly.getEntityType(), BigAnemoButterflyRenderer::new);
        EntityRendererRegistry.register(RaincutterSword.getEntityType(), RaincutterSwordRenderer::new);
        EntityRendererRegistry.register(ChonghuasLayeredFrostSword.getEntityType(), ChonghuasLayeredFrostSwordRenderer::new);
        EntityRendererRegistry.register(CloudPartingStarSword.getEntityType(), CloudPartingStarSwordRenderer::new);
        EntityRendererRegistry.register(BaronBunny.getEntityType(), BaronBunnyRenderer::new);
        EntityRendererRegistry.register(FieryRainArrow.getEntityType(), FieryRainArrowRenderer::new);
        EntityRendererRegistry.register(FireArrow.getEntityType(), FireArrowRenderer::new);
        EntityRendererRegistry.register(FloralRing.getEntityType(), FloralRingRenderer::new);
        EntityRendererRegistry.register(CuileinAnbarZone.getEntityType(), CuileinAnbarZoneRenderer::new);
        EntityRendererRegistry.register(JadeScreenEntity.getEntityType(), JadeScreenRenderer::new);
        EntityRendererRegistry.register(StarshatterGem.getEntityType(), StarshatterGemRenderer::new);
        EntityRendererRegistry.register(SanctifyingRingEntity.getEntityType(), SanctifyingRingEntityRenderer::new);
        EntityRendererRegistry.register(ElectroEnergyField.getEntityType(), ElectroEnergyFieldRenderer::new);
        EntityRendererRegistry.register(AnemoSlashZone.getEntityType(), AnemoSlashZoneRenderer::new);
        // Guoba's renderer draws an OBJ model, so its model is loaded and baked when
        // GuobaRendererImpl is first initialized, not here.
        EntityRendererRegistry.register(Guoba.getEntityType(), GuobaRendererImpl::new);
        EntityRendererRegistry.register(PyronadoEntity.getEntityType(), PyronadoRenderer::new);
        EntityRendererRegistry.register(ElementalParticle.getEntityType(), ElementalParticleRenderer::new);
        EntityRendererRegistry.register(AnemoSlime.getEntityType(), AnemoSlimeRenderer::new);
        EntityRendererRegistry.register(HydroSlime.getEntityType(), HydroSlimeRenderer::new);
        EntityRendererRegistry.register(PyroSlime.getEntityType(), PyroSlimeRenderer::new);
        EntityRendererRegistry.register(ElectroSlime.getEntityType(), ElectroSlimeRenderer::new);
        EntityRendererRegistry.register(CryoSlime.getEntityType(), CryoSlimeRenderer::new);
        EntityRendererRegistry.register(DendroSlime.getEntityType(), DendroSlimeRenderer::new);
        EntityRendererRegistry.register(GeoSlime.getEntityType(), GeoSlimeRenderer::new);
        EntityRendererRegistry.register(ThrownQuantumAxe.getEntityType(), ThrownQuantumAxeRenderer::new);
        EntityRendererRegistry.register(QuantumArrowEntity.getEntityType(), QuantumArrowRenderer::new);
        // MagicFireball also reuses class_953, but through the three-argument constructor with
        // 3.0F and true instead of the defaults used for PortableExplosives.
        EntityRendererRegistry.register(MagicFireball.getEntityType(), (c) -> new class_953(c, 3.0F, true));
        EntityRendererRegistry.register(ElectroHypostasis.getEntityType(), ElectroHypostasisRenderer::new);
        EntityRendererRegistry.register(MusketBullet.getEntityType(), MusketBulletRenderer::new);
    }
    /**
     * Empty on purpose: calling it forces the static block above to run, and a second call
     * registers nothing again.
     */
    public static void init() {}
}
