/*
 * Sets up the client side of the mod once, when the game client starts. It registers the player
 * animation layer and binds each menu type to the screen that draws it. Packet receiving, entity
 * renderers and block render layers are handed to their own init methods. It then wires game
 * events to mod code: the vision key is polled at the end of every client tick, a HUD callback
 * draws the mod's overlays, and a pre-attack callback turns left clicks into packets and item
 * actions before the game handles the attack.
 */
package net.galtevik.genshincraft.fabric;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.galtevik.genshincraft.data.CustomComponents;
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
import net.galtevik.genshincraft.interfaces.ILeftClickEvent;
import net.galtevik.genshincraft.item.QuantumSword;
import net.galtevik.genshincraft.network.KeyEvents;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.SweepAttackPacket;
import net.galtevik.genshincraft.render.BossBarOverlay;
import net.galtevik.genshincraft.render.HealthOverlay;
import net.galtevik.genshincraft.render.SkillOverlay;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.phys.HitResult;

public class ClientInitializer implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Gives every player an empty ModifierLayer under the key genshincraft:animation, so mod
		// code can later put animations into it. Integer.MAX_VALUE is the highest priority an int
		// allows when ordering this layer against other registered layers.
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ResourceLocation.fromNamespaceAndPath("genshincraft", "animation"), Integer.MAX_VALUE, player -> new ModifierLayer<>());
		MenuScreens.register(ElementalInfusionMenu.Type, ElementalInfusionScreen::new);
		MenuScreens.register(VisionMenu.Type, VisionScreen::new);
		MenuScreens.register(ExtraInventoryMenu.Type, ExtraInventoryScreen::new);
		MenuScreens.register(CraftingBenchMenu.Type, CraftingBenchScreen::new);
		MenuScreens.register(PrimogemsAnvilMenu.Type, PrimogemsAnvilScreen::new);
		MenuScreens.register(ArtifactInventoryMenu.Type, ArtifactInventoryScreen::new);
		// Registers only the client-side receiver, which handles incoming server packets with a
		// null player.
		CustomPacketImpl.initClient();
		EntityRenderers.init();
		BlockRenderTypes.init();
		KeyBindingHelper.registerKeyBinding(KeyEvents.TOGGLE_VISION);
		// Polls key state once at the end of every client tick, after the game has processed that
		// tick's input.
		ClientTickEvents.END_CLIENT_TICK.register(client -> KeyEvents.onKeyInput());
		// The mod's HUD, after the game's, on the conditions of neoforge/ClientEvents' layers: the
		// health bar only where the player can take damage.
		HudRenderCallback.EVENT.register((guiGraphics, deltaTracker) -> {
			Minecraft minecraft = Minecraft.getInstance();
			if (!minecraft.options.hideGui) {
				// Blending is switched on only around the overlays and off again afterwards, so
				// the mod's translucent HUD pieces blend without leaving that state on for later
				// rendering.
				RenderSystem.enableBlend();
				// gameMode is null before a world is joined. canHurtPlayer is false in creative
				// and spectator, so the health bar is skipped there.
				if (minecraft.gameMode != null && minecraft.gameMode.canHurtPlayer())
					HealthOverlay.render(minecraft.player, guiGraphics, guiGraphics.guiWidth(), guiGraphics.guiHeight());
				SkillOverlay.render(minecraft.player, guiGraphics, guiGraphics.guiWidth(), guiGraphics.guiHeight());
				BossBarOverlay.render(minecraft.player, guiGraphics, guiGraphics.guiWidth());
				RenderSystem.disableBlend();
			}
		});
		// A left click does what neoforge/ClientEvents.onClickInput does: a plunging attack in
		// mid-air, the held item's click, a quantum sword's sweep at the air.
		ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
			// The isDownAttacking check stops a second plunge packet from being sent while one is
			// already under way.
			if (!player.isDownAttacking() && player.canDownAttack())
				Networking.createPacket(new DownAttackPacket()).send();
			if (player.getMainHandItem().getItem() instanceof ILeftClickEvent item)
				item.onClick(player, player.getMainHandItem(), player.level());
			// MISS means the click hit neither a block nor an entity. A sword without the COLLAPSE
			// component counts as not collapsed through the false default.
			if (client.hitResult.getType() == HitResult.Type.MISS && player.getMainHandItem().getItem() instanceof QuantumSword && !player.getMainHandItem().getOrDefault(CustomComponents.COLLAPSE, false))
				Networking.createPacket(new SweepAttackPacket()).send();
			// Returning false leaves the vanilla attack uncancelled, so the normal hit still
			// happens after the mod's actions.
			return false;
		});
	}
}
