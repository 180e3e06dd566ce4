/*
 * Makes the crafting bench GUI provider a Fabric extended screen handler factory: opening keeps
 * the current screen open and sends the provider's page to the client as opening data.
 */
package net.galtevik.genshincraft.mixin.fabric.impl.gui;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.gui.CraftingBenchGuiProvider;
import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(CraftingBenchGuiProvider.class)
public abstract class CraftingBenchGuiProviderImpl implements ExtendedScreenHandlerFactory<CraftingBenchMenu.InitData> {
    /**
     * Read from the target provider; it is final there and not remapped because it is the mod's
     * own field.
     */
    @Shadow(remap = false)
    @Final
    private int page;

    @Override
    public boolean shouldCloseCurrentScreen() {
        return false;
    }

    @Override
    public CraftingBenchMenu.InitData getScreenOpeningData(ServerPlayer serverPlayer) {
        return new CraftingBenchMenu.InitData(this.page);
    }
}
