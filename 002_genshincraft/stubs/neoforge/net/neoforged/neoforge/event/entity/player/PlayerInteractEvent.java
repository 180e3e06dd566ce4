// Stand-in for NeoForge's PlayerInteractEvent: only the members this project calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.util.TriState;

import org.jetbrains.annotations.Nullable;

/**
 * Of its constructor arguments only the hand is stored; pos and face are accepted and not kept, so
 * nothing here can return them.
 */
public abstract class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    /**
     * Private, so only the classes nested in this file can extend it.
     */
    private PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, @Nullable Direction face) {
        super(player);
        this.hand = hand;
    }

    /**
     * Looks the stack up on each call instead of caching it, so it reflects whatever the player
     * holds in that hand at the time of the call.
     */
    public ItemStack getItemStack() {
        return getEntity().getItemInHand(hand);
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Both results start at DEFAULT; only useItem has a setter here, so useBlock stays DEFAULT
         * for the whole life of the event.
         */
        private TriState useBlock = TriState.DEFAULT;
        private TriState useItem = TriState.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            // Of the hit result, only the clicked face is passed on.
            super(player, hand, pos, hitVec.getDirection());
        }

        public TriState getUseBlock() {
            return this.useBlock;
        }

        public TriState getUseItem() {
            return this.useItem;
        }

        public void setUseItem(TriState triggerItem) {
            this.useItem = triggerItem;
        }
    }
}
