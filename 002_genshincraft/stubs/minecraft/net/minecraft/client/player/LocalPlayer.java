// Stand-in for Minecraft's LocalPlayer: only the members this project calls or targets. ILocalPlayer is added by interface injection; the project's mixin supplies its methods.
package net.minecraft.client.player;

import net.galtevik.genshincraft.interfaces.ILocalPlayer;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;

public class LocalPlayer extends AbstractClientPlayer implements ILocalPlayer {
    public final ClientPacketListener connection;
    public Input input;
    public float spinningEffectIntensity;
    public float oSpinningEffectIntensity;

    public LocalPlayer(Minecraft minecraft, ClientLevel clientLevel, ClientPacketListener connection, StatsCounter stats, ClientRecipeBook recipeBook, boolean wasShiftKeyDown, boolean wasSprinting) {
        super(clientLevel, connection.getLocalGameProfile());
        this.connection = connection;
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void aiStep() {
        this.oSpinningEffectIntensity = this.spinningEffectIntensity;
        this.input.tick(this.input.shiftKeyDown, 0.3F);
        super.aiStep();
    }

    public void closeContainer() {
        this.containerMenu = this.inventoryMenu;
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
