// Stand-in for Minecraft's Options: only the members this project calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public KeyMapping[] keyMappings = new KeyMapping[]{this.keyUse};
    private final OptionInstance<Boolean> bobView = OptionInstance.createBoolean("options.viewBobbing", true);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>("options.screenEffectScale", 1.0);

    public OptionInstance<Boolean> bobView() {
        return this.bobView;
    }

    public OptionInstance<Double> screenEffectScale() {
        return this.screenEffectScale;
    }
}
