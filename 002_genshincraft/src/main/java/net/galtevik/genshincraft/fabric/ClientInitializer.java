package net.galtevik.genshincraft.fabric;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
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
import net.galtevik.genshincraft.network.KeyEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.screens.MenuScreens;

public class ClientInitializer implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ResourceLocation.fromNamespaceAndPath("genshincraft", "animation"), Integer.MAX_VALUE, player -> new ModifierLayer<>());
		MenuScreens.register(ElementalInfusionMenu.Type, ElementalInfusionScreen::new);
		MenuScreens.register(VisionMenu.Type, VisionScreen::new);
		MenuScreens.register(ExtraInventoryMenu.Type, ExtraInventoryScreen::new);
		MenuScreens.register(CraftingBenchMenu.Type, CraftingBenchScreen::new);
		MenuScreens.register(PrimogemsAnvilMenu.Type, PrimogemsAnvilScreen::new);
		MenuScreens.register(ArtifactInventoryMenu.Type, ArtifactInventoryScreen::new);
		CustomPacketImpl.initClient();
		EntityRenderers.init();
		BlockRenderTypes.init();
		KeyBindingHelper.registerKeyBinding(KeyEvents.TOGGLE_VISION);
		ClientTickEvents.END_CLIENT_TICK.register(client -> KeyEvents.onKeyInput());
	}
}
