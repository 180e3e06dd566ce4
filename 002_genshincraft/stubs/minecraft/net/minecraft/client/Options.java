// Stand-in for Minecraft's Options: only the members this project and the stand-in call.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Every KeyMapping built here registers itself in KeyMapping's static map by key, so a second
 * Options adds a second mapping under each key, and each click then counts on both.
 */
public class Options {
    public boolean hideGui;
    /**
     * Attack and use are mouse buttons 0 and 1; the others are keyboard key codes.
     */
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", 70, "key.categories.inventory");
    public final KeyMapping keyDrop = new KeyMapping("key.drop", 81, "key.categories.inventory");
    public final KeyMapping keyTogglePerspective = new KeyMapping("key.togglePerspective", 294, "key.categories.misc");
    /**
     * The hotbar codes run from 49 to 57, one for each of the nine slots, so slot n is index n -
     * 1.
     */
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[]{
            new KeyMapping("key.hotbar.1", 49, "key.categories.inventory"),
            new KeyMapping("key.hotbar.2", 50, "key.categories.inventory"),
            new KeyMapping("key.hotbar.3", 51, "key.categories.inventory"),
            new KeyMapping("key.hotbar.4", 52, "key.categories.inventory"),
            new KeyMapping("key.hotbar.5", 53, "key.categories.inventory"),
            new KeyMapping("key.hotbar.6", 54, "key.categories.inventory"),
            new KeyMapping("key.hotbar.7", 55, "key.categories.inventory"),
            new KeyMapping("key.hotbar.8", 56, "key.categories.inventory"),
            new KeyMapping("key.hotbar.9", 57, "key.categories.inventory")};
    /**
     * This must come after the fields it reads, which are initialised in declaration order; it
     * holds 13 mappings, and keyAttack and keyTogglePerspective are not among them.
     */
    public KeyMapping[] keyMappings = ArrayUtils.addAll(new KeyMapping[]{this.keyUse, this.keyInventory, this.keySwapOffhand, this.keyDrop}, this.keyHotbarSlots);
    private final OptionInstance<Boolean> bobView = OptionInstance.createBoolean("options.viewBobbing", true);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>("options.screenEffectScale", 1.0);
    /**
     * Starts in first person; the client's perspective key moves it through CameraType.cycle.
     */
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Boolean> bobView() {
        return this.bobView;
    }

    public OptionInstance<Double> screenEffectScale() {
        return this.screenEffectScale;
    }

    public CameraType getCameraType() {
        return this.cameraType;
    }

    public void setCameraType(CameraType pointOfView) {
        this.cameraType = pointOfView;
    }
}
