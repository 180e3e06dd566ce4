// Stand-in for Minecraft's ServerPlayerGameMode: the player's use of items, on blocks and in the air,
// and the blocks it breaks.
package net.minecraft.server.level;

import launcher.game.Patches;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Tracks the player's game mode, the block being broken and its start tick, and a tick counter
 * that block-breaking progress is measured against.
 */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    private int destroyProgressStart;
    private BlockPos destroyPos = BlockPos.ZERO;
    private int gameTicks;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** False when the player already is in that mode. */
    public boolean changeGameModeForPlayer(GameType gameModeForPlayer) {
        if (gameModeForPlayer == this.gameModeForPlayer) {
            return false;
        }
        this.gameModeForPlayer = gameModeForPlayer;
        gameModeForPlayer.updatePlayerAbilities(this.player.getAbilities());
        return true;
    }

    public GameType getGameModeForPlayer() {
        return this.gameModeForPlayer;
    }

    public boolean isCreative() {
        return this.gameModeForPlayer.isCreative();
    }

    public void tick() {
        this.gameTicks++;
    }

    /**
     * The player's client starts breaking a block (a creative player, or one tick's progress of 1,
     * breaks it at once), stops (the block breaks if the ticks since the start bring the progress to
     * 0.7, what the client's lag allows for) or gives up. The game also breaks a block the client
     * stopped early on later ticks, and shows the cracks; the stand-in's client does not stop early.
     */
    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face, int maxBuildHeight, int sequence) {
        if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
            if (this.isCreative()) {
                this.destroyBlock(pos);
                return;
            }
            // The start tick is recorded even when the block breaks at once.
            this.destroyProgressStart = this.gameTicks;
            BlockState state = this.player.level().getBlockState(pos);
            // A progress of 1 or more per tick means a single tick breaks the block. Air is never
            // broken.
            if (!state.isAir() && state.getDestroyProgress(this.player, this.player.level(), pos) >= 1.0F) {
                this.destroyBlock(pos);
            } else {
                // The position is made immutable because the caller may reuse a mutable position.
                this.destroyPos = pos.immutable();
            }
        } else if (action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK) {
            BlockState state = this.player.level().getBlockState(pos);
            // The +1 counts the start tick. Example: progress 0.1 per tick, start at tick 100,
            // stop at tick 106: 0.1 * 7 = 0.7, so the block breaks. Only the position that was
            // started counts; ABORT changes nothing.
            if (pos.equals(this.destroyPos) && !state.isAir() && state.getDestroyProgress(this.player, this.player.level(), pos) * (float) (this.gameTicks - this.destroyProgressStart + 1) >= 0.7F) {
                this.destroyBlock(pos);
            }
        }
    }

    /**
     * The block goes; unless the player is creative, the held item mines it (a tool wears) and, if it
     * is the correct tool for the block's drops, the block drops them as the player broke it with
     * that tool.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = this.player.level();
        BlockState state = level.getBlockState(pos);
        // State and block entity are read before removal, since playerDestroy needs them and they
        // are gone afterwards.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        boolean removed = level.removeBlock(pos, false);
        if (this.isCreative()) {
            return true;
        }
        ItemStack tool = this.player.getMainHandItem();
        // The copy and the correct-tool check come before mineBlock, which may wear the tool or
        // use it up. Drops then follow the item as it was.
        ItemStack copy = tool.copy();
        boolean correct = this.player.hasCorrectToolForDrops(state);
        tool.mineBlock(level, state, pos, this.player);
        if (removed && correct) {
            state.getBlock().playerDestroy(level, this.player, pos, state, blockEntity, copy);
        }
        return true;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // An item on cooldown is not used at all.
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        ItemStack after = result.getObject();
        // The same stack with the same count, and no held use, leaves nothing to write back to the
        // hand.
        if (after == stack && after.getCount() == count && after.getUseDuration(player) <= 0) {
            return result.getResult();
        }
        // A failed use of an item that is held in use, while the player is not using it, leaves
        // the hand as it is.
        if (result.getResult() == InteractionResult.FAIL && after.getUseDuration(player) > 0 && !player.isUsingItem()) {
            return result.getResult();
        }
        // A use that returned another stack puts that stack in the hand.
        if (stack != after) {
            player.setItemInHand(hand, after);
        }
        // An emptied stack is replaced by the shared ItemStack.EMPTY.
        if (after.isEmpty()) {
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
        return result.getResult();
    }

    /**
     * In a NeoForge start, its RightClickBlock event decides whether the block and the item get the
     * click (vanilla: the block unless sneaking with items, then the item).
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        BlockPos pos = hitResult.getBlockPos();
        BlockState state = level.getBlockState(pos);
        TriState useBlock = TriState.DEFAULT;
        TriState useItem = TriState.DEFAULT;
        // Without NeoForge both stay DEFAULT, so the vanilla rules below decide.
        if (Patches.neoForge) {
            PlayerInteractEvent.RightClickBlock event = CommonHooks.onRightClickBlock(player, hand, pos, hitResult);
            // A cancelled event gives FAIL, and neither the block nor the item is used.
            if (event.isCanceled()) {
                return InteractionResult.FAIL;
            }
            useBlock = event.getUseBlock();
            useItem = event.getUseItem();
        }
        boolean hasItems = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        // Sneaking with anything in either hand skips the block, unless the event forced it.
        boolean skipBlock = player.isSecondaryUseActive() && hasItems;
        // TRUE uses the block even while sneaking. FALSE never uses it.
        if (useBlock == TriState.TRUE || useBlock == TriState.DEFAULT && !skipBlock) {
            ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hitResult);
            if (itemResult.consumesAction()) {
                return itemResult.result();
            }
            // The block's plain use runs only for the main hand, and only when the item-specific
            // use passed to it.
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult blockResult = state.useWithoutItem(level, player, hitResult);
                if (blockResult.consumesAction()) {
                    return blockResult;
                }
            }
        }
        // TRUE uses the item even when it is empty or on cooldown. DEFAULT needs a non-empty stack
        // that is not on cooldown.
        if (useItem == TriState.TRUE || useItem == TriState.DEFAULT && !stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack.getItem())) {
            return stack.useOn(new UseOnContext(player, hand, hitResult));
        }
        return InteractionResult.PASS;
    }
}
