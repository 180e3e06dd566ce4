/*
 * Adds one extra slot to every player InventoryMenu after its constructor returns. The slot is
 * backed by index 0 of the owner's vision inventory and placed at 77,43. It accepts only
 * VisionItem stacks and shows the EMPTY_VISION sprite from the block atlas when empty.
 */
package net.galtevik.genshincraft.mixin;

import com.mojang.datafixers.util.Pair;

import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.item.VisionSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CraftingInput;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends RecipeBookMenu<CraftingInput, CraftingRecipe> {
    public InventoryMenuMixin(MenuType<?> menuType, int i) {
        super(menuType, i);
    }
    /**
     * Injecting at RETURN means all vanilla slots already exist, so addSlot gives this slot the
     * next index after them.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
        addSlot(new VisionSlot(owner.getVision(), 0, 77, 43) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Any non-VisionItem stack is refused, so shift-clicks and drags cannot place
                // other items here.
                return stack.getItem() instanceof VisionItem;
            }

            @Override
            public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
                return Pair.of(InventoryMenu.BLOCK_ATLAS, EMPTY_VISION);
            }
        });
    }
}
