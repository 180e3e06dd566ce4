/*
 * Makes the elemental infusion GUI provider a Fabric extended screen handler factory whose opening
 * data is the item stack the provider was built with.
 */
package net.galtevik.genshincraft.mixin.fabric.impl.gui;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.gui.ElementalInfusionGuiProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ElementalInfusionGuiProvider.class)
public abstract class ElementalInfusionGuiProviderImpl implements ExtendedScreenHandlerFactory<ItemStack> {
    @Shadow
    @Final
    private ItemStack itemStack;

    /**
     * Returns the target's own stack instance, which Fabric sends to the client when the screen
     * opens.
     */
    @Override
    public ItemStack getScreenOpeningData(ServerPlayer serverPlayer) {
        return this.itemStack;
    }
}
