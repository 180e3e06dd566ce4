// Stand-in for Minecraft's MultiPlayerGameMode: the player's clicks, done on the client and sent to
// the server.
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Carries out the local player's clicks and block breaking on the client and sends each action to
 * the server as a packet, so the client shows the result at once. Before most actions,
 * ensureHasSentCarriedItem tells the server which hotbar slot is selected, but only when it
 * changed since the last send. Block breaking is a small state machine that startDestroyBlock,
 * continueDestroyBlock and stopDestroyBlock share through isDestroying, destroyBlockPos,
 * destroyProgress and destroyDelay: start begins or restarts the progress, continue is called each
 * tick the attack is held, and stop gives it up. Inventory clicks are applied to the client's menu
 * first and then sent along with the slots they changed.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;
    /**
     * Hotbar slot last sent to the server; it starts at 0 and is compared with the inventory's
     * selected slot.
     */
    private int carriedIndex;
    private GameType localPlayerMode = GameType.SURVIVAL;
    /**
     * Block being broken; it only means something while isDestroying is true.
     */
    private BlockPos destroyBlockPos = BlockPos.ZERO;
    /**
     * Sum of the per-tick destroy progress for destroyBlockPos; the block breaks once the sum
     * reaches 1.
     */
    private float destroyProgress;
    /**
     * Number of continueDestroyBlock calls to skip after a break; it is set to 5, so while the
     * attack is held a block breaks at most every sixth call.
     */
    private int destroyDelay;
    private boolean isDestroying;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void setLocalMode(GameType type) {
        this.localPlayerMode = type;
        // Needs minecraft.player to be set, because the mode writes onto that player's abilities.
        this.localPlayerMode.updatePlayerAbilities(this.minecraft.player.getAbilities());
    }

    public GameType getPlayerMode() {
        return this.localPlayerMode;
    }

    public boolean hasInfiniteItems() {
        return this.localPlayerMode.isCreative();
    }

    // Survival (and adventure): the player can be hurt.
    public boolean canHurtPlayer() {
        return this.localPlayerMode == GameType.SURVIVAL || this.localPlayerMode == GameType.ADVENTURE;
    }

    public void tick() {
        // Called each client tick so that a hotbar change reaches the server even when no action
        // follows it.
        this.ensureHasSentCarriedItem();
    }

    private void ensureHasSentCarriedItem() {
        int selected = this.minecraft.player.getInventory().selected;
        // Sends only on a change: switching from slot 2 to slot 5 sends one packet with 5, and
        // later calls send nothing until the selection moves again.
        if (selected != this.carriedIndex) {
            this.carriedIndex = selected;
            this.connection.send(new ServerboundSetCarriedItemPacket(selected));
        }
    }

    public void attack(Player player, Entity targetEntity) {
        // The slot is sent first, so the server receives the slot change before the attack packet.
        this.ensureHasSentCarriedItem();
        this.connection.send(ServerboundInteractPacket.createAttackPacket(targetEntity, player.isShiftKeyDown()));
        // The client then runs the attack itself, so its effects show without waiting for the
        // server.
        player.attack(targetEntity);
    }

    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        this.ensureHasSentCarriedItem();
        this.connection.send(ServerboundInteractPacket.createInteractionPacket(target, player.isShiftKeyDown(), hand));
        // Returns the client's own result; the server's outcome is not awaited.
        return player.interactOn(target, hand);
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        this.ensureHasSentCarriedItem();
        // The packet goes out before the cooldown check, so the server hears of the use even when
        // the client answers PASS.
        this.connection.send(new ServerboundUseItemPacket(hand, 0, player.getYRot(), player.getXRot()));
        ItemStack stack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.use(this.minecraft.level, player, hand);
        ItemStack after = result.getObject();
        // This is a reference comparison: the hand is only written when use returned a different
        // stack object.
        if (after != stack) {
            player.setItemInHand(hand, after);
        }
        return result.getResult();
    }

    /** On the client, the block or the item answers first; the server does the real work. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult result) {
        this.ensureHasSentCarriedItem();
        this.connection.send(new ServerboundUseItemOnPacket(hand, result, 0));
        ItemStack stack = player.getItemInHand(hand);
        // The block is asked first, without the item; if that result consumes the action, the
        // click ends there and the item is not used as well.
        InteractionResult blockResult = this.minecraft.level.getBlockState(result.getBlockPos()).useWithoutItem(this.minecraft.level, player, result);
        if (blockResult.consumesAction()) {
            return blockResult;
        }
        // An empty hand, or an item on cooldown, falls through to PASS.
        if (!stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack.getItem())) {
            return stack.useOn(new UseOnContext(player, hand, result));
        }
        return InteractionResult.PASS;
    }

    public void releaseUsingItem(Player player) {
        this.ensureHasSentCarriedItem();
        this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM, BlockPos.ZERO, Direction.DOWN));
        player.releaseUsingItem();
    }

    /**
     * A left click on a block: a creative player breaks it at once; in survival, a block whose one
     * tick of progress reaches 1 breaks at once, another starts being destroyed (the one being
     * destroyed before is given up).
     */
    public boolean startDestroyBlock(BlockPos loc, Direction face) {
        // Creative breaks the block at once and sets the 5-call delay, so a held click does not
        // break the next block on the following tick.
        if (this.localPlayerMode.isCreative()) {
            this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, loc, face));
            this.destroyBlock(loc);
            this.destroyDelay = 5;
        } else if (!this.isDestroying || !loc.equals(this.destroyBlockPos)) {
            if (this.isDestroying) {
                // The abort packet carries the new click's face, not the face the old block was
                // hit on.
                this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, this.destroyBlockPos, face));
            }
            BlockState state = this.minecraft.level.getBlockState(loc);
            this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, loc, face));
            // A block whose one-tick progress is at least 1 breaks now without entering the
            // destroying state; air or a slower block starts at progress 0, and the first progress
            // is added by the next continueDestroyBlock call.
            if (!state.isAir() && state.getDestroyProgress(this.minecraft.player, this.minecraft.level, loc) >= 1.0F) {
                this.destroyBlock(loc);
            } else {
                this.isDestroying = true;
                this.destroyBlockPos = loc;
                this.destroyProgress = 0.0F;
            }
        }
        return true;
    }

    /** Each tick the attack is held on a block: the progress grows until the block breaks (then a pause of 5 ticks). */
    public boolean continueDestroyBlock(BlockPos posBlock, Direction directionFacing) {
        this.ensureHasSentCarriedItem();
        // During the pause after a break nothing else happens, not even a check of which block is
        // targeted.
        if (this.destroyDelay > 0) {
            this.destroyDelay--;
            return true;
        }
        if (this.localPlayerMode.isCreative()) {
            this.destroyDelay = 5;
            this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, posBlock, directionFacing));
            this.destroyBlock(posBlock);
            return true;
        }
        // A different block, or no block being broken, is handed to startDestroyBlock, which
        // aborts any old one.
        if (!this.isDestroying || !posBlock.equals(this.destroyBlockPos)) {
            return this.startDestroyBlock(posBlock, directionFacing);
        }
        BlockState state = this.minecraft.level.getBlockState(posBlock);
        // If the block became air, the state ends and false is returned without any packet.
        if (state.isAir()) {
            this.isDestroying = false;
            return false;
        }
        // Progress adds up per call: a block that gives 0.25 per tick reaches 0.25, 0.5, 0.75 and
        // 1.0, so it breaks on the fourth continue call after the start.
        this.destroyProgress += state.getDestroyProgress(this.minecraft.player, this.minecraft.level, posBlock);
        if (this.destroyProgress >= 1.0F) {
            this.isDestroying = false;
            // STOP is sent before the local removal; then the progress resets and the 5-call pause
            // begins.
            this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, posBlock, directionFacing));
            this.destroyBlock(posBlock);
            this.destroyProgress = 0.0F;
            this.destroyDelay = 5;
        }
        return true;
    }

    /** The attack let go: the block being destroyed is given up. */
    public void stopDestroyBlock() {
        if (this.isDestroying) {
            // Direction.DOWN is sent as the face because no face is known here.
            this.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, this.destroyBlockPos, Direction.DOWN));
        }
        this.isDestroying = false;
        // The progress is reset even when nothing was being broken.
        this.destroyProgress = 0.0F;
    }

    /** The client's own guess: the block goes from its level at once (the server's word follows). */
    public boolean destroyBlock(BlockPos pos) {
        // Returns the result of removeBlock; the callers in this class ignore it.
        return this.minecraft.level.removeBlock(pos, false);
    }

    public boolean isDestroying() {
        return this.isDestroying;
    }

    /** A click on a slot of the open menu: done on the client's copy, then sent with the slots it changed. */
    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        // A click meant for a menu other than the open one is dropped without sending a packet.
        if (containerId != menu.containerId) {
            return;
        }
        // The slot count is read before the click and reused after it.
        int slots = menu.slots.size();
        ItemStack[] before = new ItemStack[slots];
        for (int i = 0; i < slots; i++) {
            // Copies are taken because the click may change stacks in place, and keeping
            // references would compare each stack with itself.
            before[i] = menu.getSlot(i).getItem().copy();
        }
        menu.clicked(slotId, mouseButton, clickType, player);
        Int2ObjectOpenHashMap<ItemStack> changed = new Int2ObjectOpenHashMap<>();
        for (int i = 0; i < slots; i++) {
            ItemStack now = menu.getSlot(i).getItem();
            // ItemStack.matches compares item, count and components, so only slots whose content
            // differs are sent; moving a stack from slot 3 to slot 7 puts both 3 and 7 in the map.
            if (!ItemStack.matches(before[i], now)) {
                changed.put(i, now.copy());
            }
        }
        // Copies of the changed stacks and of the carried stack go into the packet, so later
        // changes to the menu do not alter it.
        this.connection.send(new ServerboundContainerClickPacket(containerId, menu.getStateId(), slotId, mouseButton, clickType, menu.getCarried().copy(), changed));
    }

    /** The creative inventory sets a slot of the player's inventory menu (36 to 44: the hotbar) on the server. */
    public void handleCreativeModeItemAdd(ItemStack stack, int slotId) {
        // Outside creative, the request is dropped.
        if (this.localPlayerMode.isCreative()) {
            this.connection.send(new ServerboundSetCreativeModeSlotPacket((short) slotId, stack.copy()));
        }
    }
}
