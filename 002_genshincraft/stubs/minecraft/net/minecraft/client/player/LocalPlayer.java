// Stand-in for Minecraft's LocalPlayer: only the members this project calls or targets. ILocalPlayer is added by interface injection; the project's mixin supplies its methods.
package net.minecraft.client.player;

import net.galtevik.genshincraft.interfaces.ILocalPlayer;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.stats.StatsCounter;

/**
 * Runs the player controlled on this client. Each tick it does the usual player update and then
 * reports its position, rotation and ground state to the server, but only when one of them changed
 * since the last report. Closing a container and respawning go through the connection, and
 * messages go either to the overlay or to chat. The four ILocalPlayer methods throw
 * UnsupportedOperationException in this class.
 */
public class LocalPlayer extends AbstractClientPlayer implements ILocalPlayer {
    public final ClientPacketListener connection;
    protected final Minecraft minecraft;
    /**
     * Values last sent to the server, which sendPosition compares each tick; the rotations and the
     * ground flag start at their defaults, 0 and false.
     */
    private double lastX;
    private double lastY;
    private double lastZ;
    private float lastYRot;
    private float lastXRot;
    private boolean lastOnGround;
    public Input input;
    public float spinningEffectIntensity;
    public float oSpinningEffectIntensity;

    public LocalPlayer(Minecraft minecraft, ClientLevel clientLevel, ClientPacketListener connection, StatsCounter stats, ClientRecipeBook recipeBook, boolean wasShiftKeyDown, boolean wasSprinting) {
        super(clientLevel, connection.getLocalGameProfile());
        this.minecraft = minecraft;
        this.connection = connection;
        this.input = new Input();
        // The last position starts as the spawn position, so the first send happens only once
        // something differs from it.
        this.lastX = this.getX();
        this.lastY = this.getY();
        this.lastZ = this.getZ();
    }

    @Override
    public void tick() {
        // The position is sent after the update, so the packet holds this tick's result.
        super.tick();
        this.sendPosition();
    }

    @Override
    public void aiStep() {
        // Last tick's value is saved before the step changes it.
        this.oSpinningEffectIntensity = this.spinningEffectIntensity;
        // The input is ticked before super.aiStep, with its own shift flag and 0.3 as the sneaking
        // speed multiplier.
        this.input.tick(this.input.shiftKeyDown, 0.3F);
        super.aiStep();
    }

    public void closeContainer() {
        // The id is read before clientSideCloseContainer switches containerMenu to the inventory
        // menu; in the other order the packet would name the inventory menu.
        this.connection.send(new ServerboundContainerClosePacket(this.containerMenu.containerId));
        this.clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        this.containerMenu = this.inventoryMenu;
        // Passing null closes the open screen.
        this.minecraft.setScreen(null);
    }

    /** Tells the server where the player is, where it looks and whether it stands on the ground, as the client does each tick. */
    private void sendPosition() {
        // Doubles and floats are compared exactly, so any change, however small, sends a full
        // packet with all six values.
        if (this.getX() != this.lastX || this.getY() != this.lastY || this.getZ() != this.lastZ || this.getYRot() != this.lastYRot || this.getXRot() != this.lastXRot || this.onGround() != this.lastOnGround) {
            this.connection.send(new ServerboundMovePlayerPacket(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot(), this.onGround()));
            this.lastX = this.getX();
            this.lastY = this.getY();
            this.lastZ = this.getZ();
            this.lastYRot = this.getYRot();
            this.lastXRot = this.getXRot();
            this.lastOnGround = this.onGround();
        }
    }

    /** The death screen's respawn button: the client asks the server for a new player. */
    public void respawn() {
        this.connection.send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }

    @Override
    public void displayClientMessage(Component chatComponent, boolean actionBar) {
        // true shows the text as the overlay message; false adds it to chat.
        if (actionBar) {
            this.minecraft.gui.setOverlayMessage(chatComponent, false);
        } else {
            this.minecraft.gui.getChat().addMessage(chatComponent);
        }
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    @Override
    public boolean isVisionEnable() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setVisionEnable(boolean enable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMusketAnimation(boolean enable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getMusketAnimationTick() {
        throw new UnsupportedOperationException();
    }
}
