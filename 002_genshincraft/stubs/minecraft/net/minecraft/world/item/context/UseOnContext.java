// Stand-in for Minecraft's UseOnContext: only the members this project calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Bundles what using an item on a block needs: the level, a player who may be absent, the hand,
 * the held stack, and the hit result that gives the clicked block and face. BlockPlaceContext
 * extends it and changes which position counts as clicked.
 */
public class UseOnContext {
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    /**
     * Public so that BlockPlaceContext's copying constructor can pass the same hit on.
     */
    public final BlockHitResult hitResult;
    private final Level level;
    /**
     * The stack as given, not looked up again from the player's hand.
     */
    private final ItemStack itemStack;

    /**
     * Reads the level and the held stack from the player, so player must not be null here; the
     * other constructor accepts a null player.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.level(), player, hand, player.getItemInHand(hand), hitResult);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.itemStack = itemStack;
        this.level = level;
    }

    public ItemStack getItemInHand() {
        return this.itemStack;
    }

    @Nullable
    public Player getPlayer() {
        return this.player;
    }

    public InteractionHand getHand() {
        return this.hand;
    }

    public Direction getHorizontalDirection() {
        // Falls back to NORTH when there is no player.
        return this.player == null ? Direction.NORTH : this.player.getDirection();
    }

    public Level getLevel() {
        return this.level;
    }

    public BlockPos getClickedPos() {
        // The block that was hit; BlockPlaceContext may return the neighbour on the clicked face
        // instead.
        return this.hitResult.getBlockPos();
    }

    public Direction getClickedFace() {
        return this.hitResult.getDirection();
    }
}
