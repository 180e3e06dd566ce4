/*
 * Sets up the client side of the mod on NeoForge. Handlers on the mod bus run once at startup and
 * register the animation layer, menu screens, key mapping, entity renderers, tooltip factory and
 * two HUD layers. The nested ForgeEvents handlers run on the game bus for each frame, key press
 * and tooltip. The custom health layer works together with ForgeEvents cancelling the vanilla
 * health and armor layers.
 */
package net.galtevik.genshincraft.forge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Either;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import java.util.List;
import java.util.Objects;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.AnemoButterfly;
import net.galtevik.genshincraft.entity.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.ColorLight;
import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.entity.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.IntertwinedFate;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.entity.PortableExplosives;
import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.entity.VioletArcBall;
import net.galtevik.genshincraft.gui.ElementalInfusionScreen;
import net.galtevik.genshincraft.gui.VisionScreen;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.linkage.Tags;
import net.galtevik.genshincraft.network.KeyEvents;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.galtevik.genshincraft.render.HealthOverlay;
import net.galtevik.genshincraft.render.SkillOverlay;
import net.galtevik.genshincraft.render.entity.AnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.BigAnemoButterflyRenderer;
import net.galtevik.genshincraft.render.entity.ChonghuasLayeredFrostSwordRenderer;
import net.galtevik.genshincraft.render.entity.CloudPartingStarSwordRenderer;
import net.galtevik.genshincraft.render.entity.ColorLightRenderer;
import net.galtevik.genshincraft.render.entity.GlacialWaltzIceRenderer;
import net.galtevik.genshincraft.render.entity.IntertwinedFateRenderer;
import net.galtevik.genshincraft.render.entity.LightningRoseLanternRenderer;
import net.galtevik.genshincraft.render.entity.RaincutterSwordRenderer;
import net.galtevik.genshincraft.render.entity.VioletArcBallRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(value = Dist.CLIENT, modid = "genshincraft", bus = EventBusSubscriber.Bus.MOD)
public class ClientEvents {
    @SubscribeEvent
    protected static void onClientSetup(FMLClientSetupEvent event) {
        // Gives every player a fresh, empty ModifierLayer under genshincraft:animation, passing
        // Integer.MAX_VALUE as the layer's priority.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ResourceLocation.fromNamespaceAndPath("genshincraft", "animation"),
                Integer.MAX_VALUE, (player) -> new ModifierLayer<>());
        // Screen registration is deferred with enqueueWork because client setup handlers may run
        // in parallel with other mods, and MenuScreens.register is not made for concurrent calls.
        event.enqueueWork(() -> {
            MenuScreens.register(GenshinCraftForge.ElementalInfusionMenuType.get(), ElementalInfusionScreen::new);
            MenuScreens.register(GenshinCraftForge.VisionMenuType.get(), VisionScreen::new);
        });
    }

    /**
     * Registering the mapping lets the game track the key bound to TOGGLE_VISION and show it in
     * the controls menu.
     */
    @SubscribeEvent
    protected static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyEvents.TOGGLE_VISION);
    }

    @SubscribeEvent
    protected static void onRegisterEntityRenderer(EntityRenderersEvent.RegisterRenderers event) {
        // The dendro core uses the NeoForge-specific OBJ renderer in this package; the other
        // entities use shared renderer classes.
        event.registerEntityRenderer(DendroCore.getEntityType(), DendroCoreRendererImpl::new);
        event.registerEntityRenderer(IntertwinedFate.getEntityType(), IntertwinedFateRenderer::new);
        event.registerEntityRenderer(ColorLight.getEntityType(), ColorLightRenderer::new);
        // Portable explosives have no renderer of their own and are drawn as a flat item sprite by
        // the vanilla thrown-item renderer.
        event.registerEntityRenderer(PortableExplosives.getEntityType(), ThrownItemRenderer::new);
        event.registerEntityRenderer(GlacialWaltzIce.getEntityType(), GlacialWaltzIceRenderer::new);
        event.registerEntityRenderer(VioletArcBall.getEntityType(), VioletArcBallRenderer::new);
        event.registerEntityRenderer(LightningRoseLantern.getEntityType(), LightningRoseLanternRenderer::new);
        event.registerEntityRenderer(AnemoButterfly.getEntityType(), AnemoButterflyRenderer::new);
        event.registerEntityRenderer(BigAnemoButterfly.getEntityType(), BigAnemoButterflyRenderer::new);
        event.registerEntityRenderer(RaincutterSword.getEntityType(), RaincutterSwordRenderer::new);
        event.registerEntityRenderer(ChonghuasLayeredFrostSword.getEntityType(), ChonghuasLayeredFrostSwordRenderer::new);
        event.registerEntityRenderer(CloudPartingStarSword.getEntityType(), CloudPartingStarSwordRenderer::new);
    }

    @SubscribeEvent
    protected static void onRegister(RegisterClientTooltipComponentFactoriesEvent event) {
        // ElementTooltip acts as both the tooltip data and its own client-side component, so the
        // factory just returns what it is given.
        event.register(ElementTooltip.class, tooltip -> tooltip);
    }

    @SubscribeEvent
    protected static void onRegisterGuiOverlays(RegisterGuiLayersEvent event) {
        // The custom health bar sits just below the experience bar, in place of the hearts and
        // armor that ForgeEvents cancels. It is skipped when the GUI is hidden, and when the game
        // mode cannot hurt the player, as in creative or spectator.
        event.registerBelow(VanillaGuiLayers.EXPERIENCE_BAR, ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_health_bar"), (g, p) -> {

            if (!Minecraft.getInstance().options.hideGui) {
                if (Minecraft.getInstance().gameMode != null && Minecraft.getInstance().gameMode.canHurtPlayer()) {
                    // Blending is turned on only for this draw so translucent pixels blend, then
                    // turned off so the state does not carry into later layers.
                    RenderSystem.enableBlend();
                    HealthOverlay.render(Objects.requireNonNull(Minecraft.getInstance().player), g, g.guiWidth(), g.guiHeight());
                    RenderSystem.disableBlend();
                }
            }
        });
        // The skill overlay is drawn above every other layer and, unlike the health bar, in any
        // game mode; requireNonNull fails fast if no local player exists.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_skill"), (g, p) -> {
            if (!Minecraft.getInstance().options.hideGui) {
                RenderSystem.enableBlend();
                SkillOverlay.render(Objects.requireNonNull(Minecraft.getInstance().player), g, g.guiWidth(), g.guiHeight());
                RenderSystem.disableBlend();
            }
        });
    }

    /**
     * With no bus given, these handlers go on the game event bus and receive per-frame, per-input
     * and per-tooltip events rather than lifecycle ones.
     */
    @EventBusSubscriber(value = Dist.CLIENT, modid = "genshincraft")
    static class ForgeEvents {
        /**
         * HIGHEST priority cancels the vanilla health and armor layers before other listeners see
         * them. The == check relies on the event reporting the same ResourceLocation instances as
         * the VanillaGuiLayers constants.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        protected static void onRenderGuiOverlay(RenderGuiLayerEvent.Pre event) {
            if (event.getName() == VanillaGuiLayers.PLAYER_HEALTH) {
                event.setCanceled(true);
            } else if (event.getName() == VanillaGuiLayers.ARMOR_LEVEL) {
                event.setCanceled(true);
            }
        }

        /**
         * Every key event is forwarded without inspection; KeyEvents.onKeyInput decides what to
         * do.
         */
        @SubscribeEvent
        protected static void onKeyInput(InputEvent.Key event) {
            KeyEvents.onKeyInput();
        }

        /**
         * Rewrites the first ElementComponent text line in a tooltip into an element icon
         * component followed by a coloured infusion count, unless Tags.hasElementInfusion returns
         * true for that stack, list and index.
         */
        @SubscribeEvent
        protected static void onGatherComponents(RenderTooltipEvent.GatherComponents event) {
            List<Either<FormattedText, TooltipComponent>> tooltip = event.getTooltipElements();
            for (int i = 0; i < tooltip.size(); ++i) {
                Either<FormattedText, TooltipComponent> either = tooltip.get(i);
                // Only text entries can hold an ElementComponent, so entries that are already
                // components are skipped.
                if (either.left().isEmpty()) continue;
                if (!(either.left().get() instanceof ElementTooltip.ElementComponent component)) continue;
                if (!Tags.hasElementInfusion(component.stack, tooltip, i)) {
                    // A stack without infusion data falls back to ElementalInfusionContent.EMPTY;
                    // content.type is an index into Element.Type.values().
                    ElementalInfusionContent content = component.stack.getOrDefault(CustomComponents.ELEMENTAL_INFUSION, ElementalInfusionContent.EMPTY);
                    Element.Type type = Element.Type.values()[content.type];
                    // Both numbers are capped, max at 16 and count at max. A max of 20 with a
                    // count of 25 shows as 16/16, and a max of 8 with a count of 3 shows as 3/8.
                    int max = Math.min(16, content.max);
                    int count = Math.min(max, content.count);
                    // The text entry at i is swapped in place for the icon component, and the
                    // count line goes in at i + 1, so every later entry shifts down one.
                    tooltip.remove(i);
                    tooltip.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(type), type)));
                    tooltip.add(i + 1, Either.left(Component.translatable("tooltip.element_infusion.count", count, max)
                            .withStyle(Style.EMPTY.withColor(ElementItem.getElementColor(type)))));
                }
                // The loop ends at the first ElementComponent whether or not it was rewritten, so
                // it never walks over the entries it just inserted.
                break;
            }
        }
    }
}
