/*
 * Extends the player inventory menu's construction: once the constructor returns, a VisionSlot
 * built on the owner's vision container is passed to method_7621, with overrides that admit only
 * VisionItem stacks and supply a background pair.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.mojang.datafixers.util.Pair;

import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.item.shadow.VisionSlot;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1729;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_3955;
import net.minecraft.class_9694;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1723.class)
public abstract class InventoryMenuMixin extends class_1729<class_9694, class_3955> {
    /**
     * Present only because the class extends class_1729, whose constructor takes a menu type and
     * an int.
     */
    public InventoryMenuMixin(class_3917<?> menuType, int i) {
        super(menuType, i);
    }
    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(class_1661 inventory, boolean active, class_1657 owner, CallbackInfo ci) {
        method_7621(new VisionSlot(owner.getVision(), 0, 77, 43) {
            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                // Accepts a stack only when its item is a VisionItem; any other item makes this
                // check false.
                return stack.method_7909() instanceof VisionItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                // Joins class_1723.field_21668 with EMPTY_VISION, which comes from VisionSlot or
                // one of its supertypes since this class does not declare it.
                return Pair.of(class_1723.field_21668, EMPTY_VISION);
            }
        });
    }
}
