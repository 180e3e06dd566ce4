/*
 * Maps each of the mod's entity types to the factory that builds its client renderer, through
 * Fabric's EntityRendererRegistry. All registrations sit in one static initializer, so they run
 * once, when the class is first initialized; the empty init() lets callers trigger that at a
 * chosen moment. Each entry pairs the type returned by a class's getEntityType() with a
 * constructor reference or lambda that takes the renderer context. Most entities get a dedicated
 * renderer class, two reuse vanilla's ThrownItemRenderer, and DendroCore and Guoba use Impl
 * renderers declared in this package.
 */
package net.galtevik.genshincraft.fabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.galtevik.genshincraft.entity.AnemoButterfly;
import net.galtevik.genshincraft.entity.AnemoSlashZone;
import net.galtevik.genshincraft.entity.BaronBunny;
import net.galtevik.genshincraft.entity.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.ColorLight;
import net.galtevik.genshincraft.entity.CuileinAnbarZone;
import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.entity.ElectroEnergyField;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.entity.FieryRainArrow;
import net.galtevik.genshincraft.entity.FireArrow;
import net.galtevik.genshincraft.entity.FloralRing;
import net.galtevik.genshincraft.entity.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.Guoba;
import net.galtevik.genshincraft.entity.IntertwinedFate;
import net.galtevik.genshincraft.entity.JadeScreenEntity;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.entity.MagicFireball;
import net.galtevik.genshincraft.entity.MusketBullet;
import net.galtevik.genshincraft.entity.PortableExplosives;
import net.galtevik.genshincraft.entity.PyronadoEntity;
import net.galtevik.genshincraft.entity.QuantumArrowEntity;
import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.entity.SanctifyingRingEntity;
import net.galtevik.genshincraft.entity.StarshatterGem;
import net.galtevik.genshincraft.entity.ThrownQuantumAxe;
import net.galtevik.genshincraft.entity.VioletArcBall;
import net.galtevik.genshincraft.render.entity.mob.AnemoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.CryoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.DendroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.ElectroHypostasisRenderer;
import net.galtevik.genshincraft.render.entity.mob.ElectroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.GeoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.HydroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.PyroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.AnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.AnemoSlashZoneRenderer;
import net.galtevik.genshincraft.render.entity.BaronBunnyRenderer;
import net.galtevik.genshincraft.render.entity.BigAnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.ChonghuasLayeredFrostSwordRenderer;
import net.galtevik.genshincraft.render.entity.CloudPartingStarSwordRenderer;
import net.galtevik.genshincraft.render.entity.ColorLightRenderer;
import net.galtevik.genshincraft.render.entity.CuileinAnbarZoneRenderer;
import net.galtevik.genshincraft.render.entity.ElectroEnergyFieldRenderer;
import net.galtevik.genshincraft.render.entity.ElementalParticleRenderer;
import net.galtevik.genshincraft.render.entity.FieryRainArrowRenderer;
import net.galtevik.genshincraft.render.entity.FireArrowRenderer;
import net.galtevik.genshincraft.render.entity.FloralRingRenderer;
import net.galtevik.genshincraft.render.entity.GlacialWaltzIceRenderer;
import net.galtevik.genshincraft.render.entity.IntertwinedFateRenderer;
import net.galtevik.genshincraft.render.entity.JadeScreenRenderer;
import net.galtevik.genshincraft.render.entity.LightningRoseLanternRenderer;
import net.galtevik.genshincraft.render.entity.MusketBulletRenderer;
import net.galtevik.genshincraft.render.entity.PyronadoRenderer;
import net.galtevik.genshincraft.render.entity.QuantumArrowRenderer;
import net.galtevik.genshincraft.render.entity.RaincutterSwordRenderer;
import net.galtevik.genshincraft.render.entity.SanctifyingRingEntityRenderer;
import net.galtevik.genshincraft.render.entity.StarshatterGemRenderer;
import net.galtevik.genshincraft.render.entity.ThrownQuantumAxeRenderer;
import net.galtevik.genshincraft.render.entity.VioletArcBallRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * Marked client-only with Fabric's Environment annotation, because renderer classes exist only on
 * the client; server-side code must not reference this class.
 */
@Environment(EnvType.CLIENT)
public class EntityRenderers {
    static {
        // Each register call stores a factory, not a renderer: Fabric later calls it with an
        // EntityRendererProvider.Context when it builds entity renderers. Every constructor
        // referenced here must therefore accept that context as its only argument.
        EntityRendererRegistry.register(DendroCore.getEntityType(), DendroCoreRendererImpl::new);
        EntityRendererRegistry.register(IntertwinedFate.getEntityType(), IntertwinedFateRenderer::new);
        // Each getEntityType() call is evaluated when this static block runs, not when a renderer
        // is built, so the type it returns at that moment is the one bound to the factory.
        EntityRendererRegistry.register(ColorLight.getEntityType(), ColorLightRenderer::new);
        // PortableExplosives has no renderer of its own and reuses ThrownItemRenderer through its
        // context-only constructor.
        EntityRendererRegistry.register(PortableExplosives.getEntityType(), ThrownItemRenderer::new);
        // Each line records a factory for its own type only and depends on no other line, so
        // entries can be added or reordered without affecting the rest.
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
        // GuobaRendererImpl loads and bakes its OBJ model into static fields, so that work is
        // shared by every renderer instance the factory creates.
        EntityRendererRegistry.register(Guoba.getEntityType(), GuobaRendererImpl::new);
        EntityRendererRegistry.register(PyronadoEntity.getEntityType(), PyronadoRenderer::new);
        EntityRendererRegistry.register(ElementalParticle.getEntityType(), ElementalParticleRenderer::new);
        // The seven slime types each get their own renderer class rather than one shared renderer,
        // so a new slime type needs its own register line here.
        EntityRendererRegistry.register(AnemoSlime.getEntityType(), AnemoSlimeRenderer::new);
        EntityRendererRegistry.register(HydroSlime.getEntityType(), HydroSlimeRenderer::new);
        EntityRendererRegistry.register(PyroSlime.getEntityType(), PyroSlimeRenderer::new);
        EntityRendererRegistry.register(ElectroSlime.getEntityType(), ElectroSlimeRenderer::new);
        EntityRendererRegistry.register(CryoSlime.getEntityType(), CryoSlimeRenderer::new);
        EntityRendererRegistry.register(DendroSlime.getEntityType(), DendroSlimeRenderer::new);
        EntityRendererRegistry.register(GeoSlime.getEntityType(), GeoSlimeRenderer::new);
        // ThrownQuantumAxe and QuantumArrowEntity are registered with separate renderer classes,
        // even though both are thrown or shot entities.
        EntityRendererRegistry.register(ThrownQuantumAxe.getEntityType(), ThrownQuantumAxeRenderer::new);
        EntityRendererRegistry.register(QuantumArrowEntity.getEntityType(), QuantumArrowRenderer::new);
        // MagicFireball also reuses ThrownItemRenderer, but through the three-argument constructor with
        // 3.0F and true instead of the defaults used for PortableExplosives.
        EntityRendererRegistry.register(MagicFireball.getEntityType(), (c) -> new ThrownItemRenderer(c, 3.0F, true));
        // Like the slimes above, ElectroHypostasis uses a renderer from the render.entity.mob
        // package; the other entries use render.entity.
        EntityRendererRegistry.register(ElectroHypostasis.getEntityType(), ElectroHypostasisRenderer::new);
        EntityRendererRegistry.register(MusketBullet.getEntityType(), MusketBulletRenderer::new);
    }
    /**
     * Has no body: its only effect is to make sure the class is initialized, which runs the static
     * block above. Later calls do nothing, because a class's static initializer runs only once per
     * class loader.
     */
    public static void init() {}
}
