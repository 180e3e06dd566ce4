package net.galtevik.genshincraft.fabric;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryScreen;
import net.galtevik.genshincraft.gui.shadow.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.shadow.CraftingBenchScreen;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionScreen;
import net.galtevik.genshincraft.gui.shadow.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.shadow.ExtraInventoryScreen;
import net.galtevik.genshincraft.gui.shadow.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.shadow.PrimogemsAnvilScreen;
import net.galtevik.genshincraft.gui.shadow.VisionMenu;
import net.galtevik.genshincraft.gui.shadow.VisionScreen;
import net.galtevik.genshincraft.network.shadow.KeyEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3929;

public class ClientInitializer implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(class_2960.method_60655("genshincraft", "animation"), Integer.MAX_VALUE, player -> new ModifierLayer<>());
		class_3929.method_17542(ElementalInfusionMenu.Type, (menu, inventory, title) -> new ElementalInfusionScreen(((ElementalInfusionMenu) menu), inventory, title));
		class_3929.method_17542(VisionMenu.Type, (menu, inventory, title) -> new VisionScreen(((VisionMenu) menu), inventory, title));
		class_3929.method_17542(ExtraInventoryMenu.Type, (menu, inventory, title) -> new ExtraInventoryScreen(((ExtraInventoryMenu) menu), inventory, title));
		class_3929.method_17542(CraftingBenchMenu.Type, (menu, inventory, title) -> new CraftingBenchScreen(((CraftingBenchMenu) menu), inventory, title));
		class_3929.method_17542(PrimogemsAnvilMenu.Type, (menu, inventory, title) -> new PrimogemsAnvilScreen(((PrimogemsAnvilMenu) menu), inventory, title));
		class_3929.method_17542(ArtifactInventoryMenu.Type, (menu, inventory, title) -> new ArtifactInventoryScreen(((ArtifactInventoryMenu) menu), inventory, title));
		CustomPacketImpl.initClient();
		EntityRenderers.init();
		BlockRenderTypes.init();
		KeyBindingHelper.registerKeyBinding(KeyEvents.TOGGLE_VISION);
	}
}
