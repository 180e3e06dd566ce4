/*
 * Wires the mod's client side into NeoForge and reacts to client input and tooltip building. The
 * outer class listens on the mod bus during startup, where it binds the animation layer, menu
 * screens, the vision key, entity renderers, tooltip components and three HUD layers. The nested
 * ForgeEvents class listens on the game bus while playing. It hides the vanilla health and armor
 * layers, which the custom health bar registered here replaces. It also turns attack clicks and
 * login into packets for the server and swaps placeholder tooltip lines for the custom components
 * registered earlier.
 */
package net.galtevik.genshincraft.neoforge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Either;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import java.util.List;
import java.util.Objects;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.data.PermanentInfusion;
import net.galtevik.genshincraft.element.Element;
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
import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.ArtifactInventoryScreen;
import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.CraftingBenchScreen;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.ElementalInfusionScreen;
import net.galtevik.genshincraft.gui.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.ExtraInventoryScreen;
import net.galtevik.genshincraft.gui.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.PrimogemsAnvilScreen;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.galtevik.genshincraft.gui.VisionScreen;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.item.QuantumSword;
import net.galtevik.genshincraft.linkage.Tags;
import net.galtevik.genshincraft.interfaces.ILeftClickEvent;
import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.network.KeyEvents;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.LoggedPacket;
import net.galtevik.genshincraft.network.packet.SweepAttackPacket;
import net.galtevik.genshincraft.render.BossBarOverlay;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.galtevik.genshincraft.render.HealthOverlay;
import net.galtevik.genshincraft.render.SkillOverlay;
import net.galtevik.genshincraft.render.TypeTooltip;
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
import net.galtevik.genshincraft.render.entity.mob.AnemoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.CryoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.DendroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.ElectroHypostasisRenderer;
import net.galtevik.genshincraft.render.entity.mob.ElectroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.GeoSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.HydroSlimeRenderer;
import net.galtevik.genshincraft.render.entity.mob.PyroSlimeRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "genshincraft", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Runs once at client setup and gives each player its own empty ModifierLayer under the
     * "genshincraft:animation" id, which later code can look up to play animations;
     * Integer.MAX_VALUE is the highest priority an int allows when ordering this layer against
     * other registered animation layers.
     */
    @SubscribeEvent
    protected static void onClientSetup(FMLClientSetupEvent event) {
        // The factory lambda ignores the player and makes a fresh layer each time, so no animation
        // state is shared between players.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ResourceLocation.fromNamespaceAndPath("genshincraft", "animation"), Integer.MAX_VALUE, player -> new ModifierLayer<>());
    }

    /**
     * Shares the onClientSetup name with the method above, but listens for
     * RegisterMenuScreensEvent; the event parameter type alone decides which event each overload
     * receives.
     */
    @SubscribeEvent
    protected static void onClientSetup(RegisterMenuScreensEvent event) {
        // Each menu type is paired with a screen constructor, so when the server opens a menu of
        // that type the client builds the matching screen; a menu type with no entry here has no
        // screen on the client.
        event.register(GenshinMenus.ElementalInfusionMenuType.get(), ElementalInfusionScreen::new);
        event.register(GenshinMenus.VisionMenuType.get(), VisionScreen::new);
        event.register(GenshinMenus.ExtraInventoryType.get(), ExtraInventoryScreen::new);
        event.register(GenshinMenus.CraftingBenchType.get(), CraftingBenchScreen::new);
        event.register(GenshinMenus.PrimogemsAnvilType.get(), PrimogemsAnvilScreen::new);
        event.register(GenshinMenus.ArtifactInventoryType.get(), ArtifactInventoryScreen::new);
    }

    /**
     * A key mapping must be registered in this event before the game lists it in the controls
     * screen and tracks its state, which the key handler in ForgeEvents depends on.
     */
    @SubscribeEvent
    protected static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyEvents.TOGGLE_VISION);
    }

    /**
     * Binds every custom entity type to the renderer the client uses to draw it; an entity type
     * left out here has no renderer on the client.
     */
    @SubscribeEvent
    protected static void onRegisterEntityRenderer(EntityRenderersEvent.RegisterRenderers renderers) {
        // DendroCore and Guoba use the platform-specific Impl renderers from this package, and
        // DendroCoreRendererImpl draws a NeoForge OBJ model.
        renderers.registerEntityRenderer(DendroCore.getEntityType(), DendroCoreRendererImpl::new);
        renderers.registerEntityRenderer(IntertwinedFate.getEntityType(), IntertwinedFateRenderer::new);
        renderers.registerEntityRenderer(ColorLight.getEntityType(), ColorLightRenderer::new);
        // PortableExplosives reuses the vanilla thrown-item renderer, so it is drawn as its item
        // sprite facing the camera.
        renderers.registerEntityRenderer(PortableExplosives.getEntityType(), ThrownItemRenderer::new);
        renderers.registerEntityRenderer(GlacialWaltzIce.getEntityType(), GlacialWaltzIceRenderer::new);
        renderers.registerEntityRenderer(VioletArcBall.getEntityType(), VioletArcBallRenderer::new);
        renderers.registerEntityRenderer(LightningRoseLantern.getEntityType(), LightningRoseLanternRenderer::new);
        renderers.registerEntityRenderer(AnemoButterfly.getEntityType(), AnemoButterflyRenderer::new);
        renderers.registerEntityRenderer(BigAnemoButterfly.getEntityType(), BigAnemoButterflyRenderer::new);
        renderers.registerEntityRenderer(RaincutterSword.getEntityType(), RaincutterSwordRenderer::new);
        renderers.registerEntityRenderer(ChonghuasLayeredFrostSword.getEntityType(), ChonghuasLayeredFrostSwordRenderer::new);
        renderers.registerEntityRenderer(CloudPartingStarSword.getEntityType(), CloudPartingStarSwordRenderer::new);
        renderers.registerEntityRenderer(BaronBunny.getEntityType(), BaronBunnyRenderer::new);
        renderers.registerEntityRenderer(FieryRainArrow.getEntityType(), FieryRainArrowRenderer::new);
        renderers.registerEntityRenderer(FireArrow.getEntityType(), FireArrowRenderer::new);
        renderers.registerEntityRenderer(FloralRing.getEntityType(), FloralRingRenderer::new);
        renderers.registerEntityRenderer(CuileinAnbarZone.getEntityType(), CuileinAnbarZoneRenderer::new);
        renderers.registerEntityRenderer(JadeScreenEntity.getEntityType(), JadeScreenRenderer::new);
        renderers.registerEntityRenderer(StarshatterGem.getEntityType(), StarshatterGemRenderer::new);
        renderers.registerEntityRenderer(SanctifyingRingEntity.getEntityType(), SanctifyingRingEntityRenderer::new);
        renderers.registerEntityRenderer(ElectroEnergyField.getEntityType(), ElectroEnergyFieldRenderer::new);
        renderers.registerEntityRenderer(AnemoSlashZone.getEntityType(), AnemoSlashZoneRenderer::new);
        renderers.registerEntityRenderer(Guoba.getEntityType(), GuobaRendererImpl::new);
        renderers.registerEntityRenderer(PyronadoEntity.getEntityType(), PyronadoRenderer::new);
        renderers.registerEntityRenderer(ElementalParticle.getEntityType(), ElementalParticleRenderer::new);
        renderers.registerEntityRenderer(AnemoSlime.getEntityType(), AnemoSlimeRenderer::new);
        renderers.registerEntityRenderer(HydroSlime.getEntityType(), HydroSlimeRenderer::new);
        renderers.registerEntityRenderer(PyroSlime.getEntityType(), PyroSlimeRenderer::new);
        renderers.registerEntityRenderer(ElectroSlime.getEntityType(), ElectroSlimeRenderer::new);
        renderers.registerEntityRenderer(CryoSlime.getEntityType(), CryoSlimeRenderer::new);
        renderers.registerEntityRenderer(DendroSlime.getEntityType(), DendroSlimeRenderer::new);
        renderers.registerEntityRenderer(GeoSlime.getEntityType(), GeoSlimeRenderer::new);
        renderers.registerEntityRenderer(ThrownQuantumAxe.getEntityType(), ThrownQuantumAxeRenderer::new);
        renderers.registerEntityRenderer(QuantumArrowEntity.getEntityType(), QuantumArrowRenderer::new);
        // The constructor arguments give the fireball's item sprite three times the normal size
        // and draw it at full brightness, whatever the light level around it.
        renderers.registerEntityRenderer(MagicFireball.getEntityType(), context -> new ThrownItemRenderer<>(context, 3.0F, true));
        renderers.registerEntityRenderer(ElectroHypostasis.getEntityType(), ElectroHypostasisRenderer::new);
        renderers.registerEntityRenderer(MusketBullet.getEntityType(), MusketBulletRenderer::new);
    }

    /**
     * Each factory returns its argument unchanged, so these tooltip classes must already be client
     * tooltip components that draw themselves; onGatherComponents below inserts instances of them
     * into tooltips.
     */
    @SubscribeEvent
    protected static void onRegister(RegisterClientTooltipComponentFactoriesEvent event) {
        // Without these registrations, the right-hand Either values added in onGatherComponents
        // would have no factory to render them.
        event.register(ElementTooltip.class, tooltip -> tooltip);
        event.register(ElementTooltip.CountLimit.class, limit -> limit);
        event.register(TypeTooltip.class, tooltip -> tooltip);
    }

    /**
     * Adds three HUD layers; each one skips drawing when the GUI is hidden (F1), and each turns
     * blending on just for its own draw and off again so later layers are not drawn translucent.
     */
    @SubscribeEvent
    protected static void onRegisterGuiOverlays(RegisterGuiLayersEvent event) {
        // The health bar sits just below the vanilla experience bar. It is drawn only when a game
        // mode exists and the player can be hurt, which hides it in creative and spectator just
        // like vanilla hearts.
        event.registerBelow(VanillaGuiLayers.EXPERIENCE_BAR, ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_health_bar"), (guiGraphics, deltaTracker) -> {
            if (!Minecraft.getInstance().options.hideGui && Minecraft.getInstance().gameMode != null && Minecraft.getInstance().gameMode.canHurtPlayer()) {
                RenderSystem.enableBlend();
                // requireNonNull throws if no local player exists at draw time, rather than
                // handing null to the overlay.
                HealthOverlay.render(Objects.requireNonNull(Minecraft.getInstance().player), guiGraphics, guiGraphics.guiWidth(), guiGraphics.guiHeight());
                RenderSystem.disableBlend();
            }
        });
        // The skill overlay is stacked above every other layer and, unlike the health bar, does
        // not depend on the game mode.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_skill"), (guiGraphics, deltaTracker) -> {
            if (!Minecraft.getInstance().options.hideGui) {
                RenderSystem.enableBlend();
                SkillOverlay.render(Objects.requireNonNull(Minecraft.getInstance().player), guiGraphics, guiGraphics.guiWidth(), guiGraphics.guiHeight());
                RenderSystem.disableBlend();
            }
        });
        // Also placed above all layers; the boss bar receives only the screen width, not the
        // height.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_boss_bar"), (guiGraphics, deltaTracker) -> {
            if (!Minecraft.getInstance().options.hideGui) {
                RenderSystem.enableBlend();
                BossBarOverlay.render(Objects.requireNonNull(Minecraft.getInstance().player), guiGraphics, guiGraphics.guiWidth());
                RenderSystem.disableBlend();
            }
        });
    }

    /**
     * No bus is named here, so these handlers are registered on the game event bus and fire during
     * play, not during mod startup.
     */
    @EventBusSubscriber(modid = "genshincraft", value = Dist.CLIENT)
    static class ForgeEvents {
        /**
         * HIGHEST priority cancels the vanilla hearts and armor before lower-priority listeners
         * see the event, leaving only the custom health bar drawn earlier in this file.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        protected static void onRenderGuiOverlay(RenderGuiLayerEvent.Pre pre) {
            if (pre.getName() == VanillaGuiLayers.PLAYER_HEALTH || pre.getName() == VanillaGuiLayers.ARMOR_LEVEL)
                pre.setCanceled(true);
        }

        /**
         * Every key event hands off to KeyEvents.onKeyInput, which does its own checks; the event
         * object itself is not passed on.
         */
        @SubscribeEvent
        protected static void onKeyInput(InputEvent.Key key) {
            KeyEvents.onKeyInput();
        }

        @SubscribeEvent
        protected static void onClickInput(InputEvent.InteractionKeyMappingTriggered click) {
            // An attack in mid-air, high enough above the ground, asks the server for a plunging attack.
            if (click.isAttack() && Minecraft.getInstance().player instanceof IPlayer player && !player.isDownAttacking() && player.canDownAttack())
                Networking.createPacket(new DownAttackPacket()).send();
            // Every attack keypress runs the held item's onClick on the client when the item
            // implements ILeftClickEvent, whether or not anything was hit.
            var local = Minecraft.getInstance().player;
            if (click.isAttack() && local.getMainHandItem().getItem() instanceof ILeftClickEvent item)
                item.onClick(local, local.getMainHandItem(), local.level());
            // A swing at the air with an uncollapsed quantum sword asks the server for a sweep.
            if (click.isAttack() && Minecraft.getInstance().hitResult.getType() == HitResult.Type.MISS && local.getMainHandItem().getItem() instanceof QuantumSword && !local.getMainHandItem().getOrDefault(CustomComponents.COLLAPSE, false))
                Networking.createPacket(new SweepAttackPacket()).send();
        }

        /**
         * Tells the server once per connection that this client has logged in.
         */
        @SubscribeEvent
        protected static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
            Networking.createPacket(new LoggedPacket()).send();
        }

        /**
         * Edits the tooltip list in place and handles only the first placeholder it finds,
         * returning right after each replacement. Later placeholders stay as plain text, and the
         * loop index never has to cope with the list changing size.
         */
        @SubscribeEvent
        protected static void onGatherComponents(RenderTooltipEvent.GatherComponents components) {
            List<Either<FormattedText, TooltipComponent>> tooltipElements = components.getTooltipElements();
            for (int i = 0; i < tooltipElements.size(); i++) {
                Either<FormattedText, TooltipComponent> either = tooltipElements.get(i);
                // Entries that are already tooltip components (right side) are skipped, because
                // only text entries can be placeholders.
                if (either.left().isEmpty()) continue;
                if (either.left().get() instanceof ElementTooltip.ElementComponent component) {
                    // When Tags.hasElementInfusion reports true for this stack and position, the
                    // tooltip is left untouched and no placeholder is replaced.
                    if (Tags.hasElementInfusion(component.stack, tooltipElements, i))
                        return;
                    // A permanent infusion wins over the stored infusion data; the placeholder
                    // becomes a plain element tooltip for that element, with no count line.
                    if (component.stack.get(CustomComponents.PERMANENT_INFUSION) instanceof PermanentInfusion infusion) {
                        Element.Type type = infusion.type();
                        tooltipElements.remove(i);
                        tooltipElements.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(type), type)));
                        return;
                    }
                    // Without an infusion component the stack falls back to
                    // ElementalInfusionContent.EMPTY, and the stored type is used as an index into
                    // Element.Type.values().
                    ElementalInfusionContent infusionContent = component.stack.getOrDefault(CustomComponents.ELEMENTAL_INFUSION, ElementalInfusionContent.EMPTY);
                    Element.Type type = Element.Type.values()[infusionContent.type];
                    // The displayed limit is capped at 16 and the count at that limit. For example
                    // max 20 with count 18 shows 16/16, and max 8 with count 10 shows 8/8.
                    int limit = Math.min(16, infusionContent.max);
                    int count = Math.min(limit, infusionContent.count);
                    // The placeholder is swapped for the count-limit component, then a text line
                    // with count and limit in the element's color is inserted right below it at i
                    // + 1.
                    tooltipElements.remove(i);
                    tooltipElements.add(i, Either.right(new ElementTooltip.CountLimit(ElementItem.getTooltip(type), type)));
                    tooltipElements.add(i + 1, Either.left(Component.translatable("tooltip.element_infusion.count", count, limit).withStyle(Style.EMPTY.withColor(ElementItem.getElementColor(type)))));
                    return;
                } else if (either.left().get() instanceof TypeTooltip.TypeComponent) {
                    tooltipElements.remove(i);
                    // The label color is the fixed RGB value 0x4F47BE, and TypeTooltip.quantum is
                    // passed with it to the component.
                    tooltipElements.add(i, Either.right(new TypeTooltip(Component.translatable("tooltip.type.quantum").withColor(0x4F47BE), TypeTooltip.quantum)));
                    return;
                }
            }
        }
    }
}
