package net.galtevik.genshincraft.mixin.fabric.impl.gui;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionGuiProvider;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Sends the provider's item stack to the client as the screen opening data.
 */
@Mixin(ElementalInfusionGuiProvider.class)
public abstract class ElementalInfusionGuiProviderImpl implements ExtendedScreenHandlerFactory<class_1799> {
    @Shadow
    @Final
    private class_1799 itemStack;

    @Override
    public class_1799 getScreenOpeningData(class_3222 serverPlayer) {
        // The stored stack is returned as it is, with no copy made here.
        return this.itemStack;
    }
}
