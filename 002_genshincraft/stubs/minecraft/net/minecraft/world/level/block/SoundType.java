// Stand-in for Minecraft's SoundType: only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Block sound sets with a volume and pitch. Five ready-made sets are built once from sound ids,
 * and of everything passed to the constructor only the break sound is stored and readable.
 */
public class SoundType {
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F, event("block.grass.break"), event("block.grass.step"), event("block.grass.place"), event("block.grass.hit"), event("block.grass.fall"));
    /**
     * CROP reuses the grass step, hit and fall ids and differs only in its break and place sounds.
     */
    public static final SoundType CROP = new SoundType(1.0F, 1.0F, event("block.crop.break"), event("block.grass.step"), event("item.crop.plant"), event("block.grass.hit"), event("block.grass.fall"));
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, event("block.wood.break"), event("block.wood.step"), event("block.wood.place"), event("block.wood.hit"), event("block.wood.fall"));
    /**
     * ANVIL is built with volume 0.3 and METAL with pitch 1.5, but neither number is stored.
     */
    public static final SoundType ANVIL = new SoundType(0.3F, 1.0F, event("block.anvil.break"), event("block.anvil.step"), event("block.anvil.place"), event("block.anvil.hit"), event("block.anvil.fall"));
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, event("block.metal.break"), event("block.metal.step"), event("block.metal.place"), event("block.metal.hit"), event("block.metal.fall"));
    private final SoundEvent breakSound;

    /**
     * Volume, pitch and the step, place, hit and fall sounds are not stored, so no getter can
     * return them.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.breakSound = breakSound;
    }

    // The real constants use the SoundEvents fields; these are the same sound ids.
    private static SoundEvent event(String path) {
        // Each path is put in the default namespace and wrapped as a variable-range event.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }

    public SoundEvent getBreakSound() {
        return this.breakSound;
    }
}
