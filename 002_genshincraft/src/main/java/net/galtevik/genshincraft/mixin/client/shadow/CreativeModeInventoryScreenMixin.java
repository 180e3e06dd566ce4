/*
 * Adds a vision slot, its background, a vision key and an artifact button to the class_481 screen.
 * When selectTab builds slot wrappers, a VisionSlot gets the fixed coordinates 127,20. renderBg
 * draws Render.slot at 126,19 from field_2776 and field_2800, one pixel up and left of that slot.
 * TOGGLE_VISION passes the field_2787 slot's stack to the player's VisionInventory at index 1.
 * init adds a button that sends an OpenScreenPacket, which selectTab shows on only one tab type.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.galtevik.genshincraft.item.shadow.VisionInventory;
import net.galtevik.genshincraft.item.shadow.VisionSlot;
import net.galtevik.genshincraft.network.packet.shadow.OpenScreenPacket;
import net.galtevik.genshincraft.network.shadow.KeyEvents;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_481;
import net.minecraft.class_485;
import net.minecraft.class_7919;
import net.minecraft.class_8666;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin extends class_485<class_481.class_483> {
    public CreativeModeInventoryScreenMixin(class_481.class_483 abstractContainerMenu, class_1661 inventory, class_2561 component) {
        super(abstractContainerMenu, inventory, component);
    }

    /**
     * Sprite ids for the button's normal and highlighted states.
     */
    @SuppressWarnings("AddedMixinMembersNamePattern")
    @Unique
    private static final class_8666 ARTIFACT_BUTTON_SPRITES = new class_8666(class_2960.method_60655("genshincraft", "artifact"), class_2960.method_60655("genshincraft", "artifact_highlighted"));
    /**
     * Assigned in init; selectTab reads it with no null check, so the init hook must run before
     * the first selectTab call.
     */
    @Unique
    private class_4185 artifact;

    /**
     * Only the last two int arguments change, to 127 and 20; every other slot keeps its own.
     */
    @WrapOperation(method = "selectTab", at = @At(value = "NEW", target = "(Lnet/minecraft/world/inventory/Slot;III)Lnet/minecraft/client/gui/screens/inventory/CreativeModeInventoryScreen$SlotWrapper;"))
    private class_481.class_484 slotWrapper(class_1735 slot, int i, int j, int k, Operation<class_481.class_484> operation) {
        if (slot instanceof VisionSlot) {
            return operation.call(slot, i, 127, 20);
        } else {
            return operation.call(slot, i, j, k);
        }
    }

    /**
     * Injected before the entity preview call, so the preview is drawn after this image.
     */
    @Inject(method = "renderBg", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;renderEntityInInventoryFollowsMouse(Lnet/minecraft/client/gui/GuiGraphics;IIIIIFFFLnet/minecraft/world/entity/LivingEntity;)V"))
    private void renderBg(class_332 guiGraphics, float f, int i, int j, CallbackInfo callbackInfo) {
        guiGraphics.method_25290(Render.slot, this.field_2776 + 126, this.field_2800 + 19, 0.0F, 0.0F, 18, 18, 18, 18);
    }

    @Inject(method = "keyPressed", at = @At("HEAD"))
    private void keyPressed(int i, int j, int k, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Runs at the head without cancelling, so the screen's own key handling still follows.
        if (KeyEvents.TOGGLE_VISION.method_1417(i, j)) {
            VisionInventory vision = this.field_22787.field_1724.getVision();
            // A class_482 slot gives the method_7972 result of its stack and keeps its own. Any
            // other non-null slot hands its stack to index 1 and takes what index 0 held. A null
            // slot changes nothing.
            if ((Object) this.field_2787 instanceof class_481.class_482) {
                vision.method_5447(1, this.field_2787.method_7677().method_7972());
            } else if (this.field_2787 != null) {
                class_1799 stack = vision.method_5438(0);
                vision.method_5447(1, this.field_2787.method_7677());
                this.field_2787.method_7673(stack);
            }
            // Called whenever the key matches, even if no slot changed.
            this.field_22787.field_1724.field_7498.method_7623();
        }
    }

    @Inject(method = "init", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/client/gui/screens/inventory/EffectRenderingInventoryScreen;init()V"))
    private void init(CallbackInfo callbackInfo) {
        // The click only sends a fresh OpenScreenPacket through Networking.
        this.artifact = this.method_37063(new class_344(this.field_2776 + 145, this.field_2800 + 19, 20, 18, ARTIFACT_BUTTON_SPRITES, button -> Networking.createPacket(new OpenScreenPacket()).send()));
        this.artifact.method_47400(class_7919.method_47407(class_2561.method_43471("menu.genshincraft.artifacts")));
    }

    @Inject(method = "selectTab", at = @At("HEAD"))
    private void selectTab(class_1761 creativeModeTab, CallbackInfo callbackInfo) {
        // Visible only for tabs whose method_47312 is class_7916.field_41053; every other tab
        // hides it.
        this.artifact.field_22764 = creativeModeTab.method_47312() == class_1761.class_7916.field_41053;
    }
}
