// Stand-in for Minecraft's ServerPlayerGameMode: the player's use of items, on blocks and in the air.
package net.minecraft.server.level;

import launcher.game.Patches;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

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

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        ItemStack after = result.getObject();
        if (after == stack && after.getCount() == count && after.getUseDuration(player) <= 0) {
            return result.getResult();
        }
        if (result.getResult() == InteractionResult.FAIL && after.getUseDuration(player) > 0 && !player.isUsingItem()) {
            return result.getResult();
        }
        if (stack != after) {
            player.setItemInHand(hand, after);
        }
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
        if (Patches.neoForge) {
            PlayerInteractEvent.RightClickBlock event = CommonHooks.onRightClickBlock(player, hand, pos, hitResult);
            if (event.isCanceled()) {
                return InteractionResult.FAIL;
            }
            useBlock = event.getUseBlock();
            useItem = event.getUseItem();
        }
        boolean hasItems = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean skipBlock = player.isSecondaryUseActive() && hasItems;
        if (useBlock == TriState.TRUE || useBlock == TriState.DEFAULT && !skipBlock) {
            ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hitResult);
            if (itemResult.consumesAction()) {
                return itemResult.result();
            }
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult blockResult = state.useWithoutItem(level, player, hitResult);
                if (blockResult.consumesAction()) {
                    return blockResult;
                }
            }
        }
        if (useItem == TriState.TRUE || useItem == TriState.DEFAULT && !stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack.getItem())) {
            return stack.useOn(new UseOnContext(player, hand, hitResult));
        }
        return InteractionResult.PASS;
    }
}
