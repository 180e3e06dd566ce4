/*
 * Extends the creative inventory screen with a vision slot and an artifact button. When a tab is
 * selected, the VisionSlot's wrapper is moved to 127,20, and renderBg draws an 18x18 slot frame at
 * 126,19 around it. Pressing the TOGGLE_VISION key over a slot writes into vision slot 1. init
 * creates the artifact button, which sends an OpenScreenPacket, and selectTab's HEAD hook shows it
 * only on the INVENTORY tab. That hook reads the button, so init must run before any tab is
 * selected.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.galtevik.genshincraft.item.VisionInventory;
import net.galtevik.genshincraft.item.VisionSlot;
import net.galtevik.genshincraft.network.packet.OpenScreenPacket;
import net.galtevik.genshincraft.network.KeyEvents;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu abstractContainerMenu, Inventory inventory, Component component) {
        super(abstractContainerMenu, inventory, component);
    }

    /**
     * The normal sprite and the highlighted sprite for the button, both in the genshincraft
     * namespace.
     */
    @SuppressWarnings("AddedMixinMembersNamePattern")
    @Unique
    private static final WidgetSprites ARTIFACT_BUTTON_SPRITES = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("genshincraft", "artifact"), ResourceLocation.fromNamespaceAndPath("genshincraft", "artifact_highlighted"));
    /**
     * Set in init and read in selectTab; stays null until init has run.
     */
    @Unique
    private Button artifact;

    /**
     * Wraps each SlotWrapper construction in selectTab; i is the slot index and j, k the position.
     */
    @WrapOperation(method = "selectTab", at = @At(value = "NEW", target = "(Lnet/minecraft/world/inventory/Slot;III)Lnet/minecraft/client/gui/screens/inventory/CreativeModeInventoryScreen$SlotWrapper;"))
    private CreativeModeInventoryScreen.SlotWrapper slotWrapper(Slot slot, int i, int j, int k, Operation<CreativeModeInventoryScreen.SlotWrapper> operation) {
        if (slot instanceof VisionSlot) {
            // 127,20 is one pixel inside the 18-pixel frame drawn at 126,19, so the 16-pixel item
            // is centred in it.
            return operation.call(slot, i, 127, 20);
        } else {
            // Every other slot keeps the position selectTab gave it.
            return operation.call(slot, i, j, k);
        }
    }

    /**
     * Runs where renderBg draws the player model, before that call.
     */
    @Inject(method = "renderBg", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;renderEntityInInventoryFollowsMouse(Lnet/minecraft/client/gui/GuiGraphics;IIIIIFFFLnet/minecraft/world/entity/LivingEntity;)V"))
    private void renderBg(GuiGraphics guiGraphics, float f, int i, int j, CallbackInfo callbackInfo) {
        // Draws the whole 18x18 Render.slot texture at its native size.
        guiGraphics.blit(Render.slot, this.leftPos + 126, this.topPos + 19, 0.0F, 0.0F, 18, 18, 18, 18);
    }

    @Inject(method = "keyPressed", at = @At("HEAD"))
    private void keyPressed(int i, int j, int k, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Only the key's match and a hovered slot are checked; the key press is not cancelled and
        // vanilla handling continues.
        if (KeyEvents.TOGGLE_VISION.matches(i, j) && this.hoveredSlot != null) {
            VisionInventory vision = this.minecraft.player.getVision();
            // When hoveredSlot is a CustomCreativeSlot, slot 1 gets the copy result of its item and
            // hoveredSlot is left as is. Otherwise slot 1 gets its item and hoveredSlot takes the
            // stack read from slot 0.
            if ((Object) this.hoveredSlot instanceof CreativeModeInventoryScreen.CustomCreativeSlot) {
                // Copying gives the vision inventory its own stack rather than the one the
                // creative slot returns.
                vision.setItem(1, this.hoveredSlot.getItem().copy());
            } else {
                // Slot 0 is read before anything is written so its stack can go to the hovered
                // slot afterwards.
                ItemStack stack = vision.getItem(0);
                vision.setItem(1, this.hoveredSlot.getItem());
                this.hoveredSlot.set(stack);
            }
            // Asks the player's inventory menu to broadcast slot changes so its listeners see the
            // new vision contents.
            this.minecraft.player.inventoryMenu.broadcastChanges();
        }
    }

    /**
     * Injected after the parent init, so leftPos and topPos already hold the screen origin.
     * The 20x18 button sits at +145, just right of the slot frame at +126.
     */
    @Inject(method = "init", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/client/gui/screens/inventory/EffectRenderingInventoryScreen;init()V"))
    private void init(CallbackInfo callbackInfo) {
        // Each click builds a new OpenScreenPacket through Networking and sends it.
        this.artifact = this.addRenderableWidget(new ImageButton(this.leftPos + 145, this.topPos + 19, 20, 18, ARTIFACT_BUTTON_SPRITES, button -> Networking.createPacket(new OpenScreenPacket()).send()));
        // The tooltip text comes from the translation key menu.genshincraft.artifacts.
        this.artifact.setTooltip(Tooltip.create(Component.translatable("menu.genshincraft.artifacts")));
    }

    /**
     * Runs at HEAD on every tab switch. The button is shown only for tabs whose getType
     * equals INVENTORY. This relies on init having set artifact first.
     */
    @Inject(method = "selectTab", at = @At("HEAD"))
    private void selectTab(CreativeModeTab creativeModeTab, CallbackInfo callbackInfo) {
        // Reassigned on every tab switch, so leaving the inventory tab hides the button again,
        // e.g. on the search tab.
        this.artifact.visible = creativeModeTab.getType() == CreativeModeTab.Type.INVENTORY;
    }
}
