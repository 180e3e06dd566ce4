// Stand-in for Minecraft's StructurePlaceSettings: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable settings for placing a template: mirror, rotation, the processors to run and an optional
 * box that clips placed blocks. Each setter returns this, so calls can be chained.
 */
public class StructurePlaceSettings {
    private Mirror mirror = Mirror.NONE;
    /**
     * No setter in this class changes it, so it stays Rotation.NONE.
     */
    private Rotation rotation = Rotation.NONE;
    /**
     * Order matters: StructureTemplate.placeInWorld runs the processors in list order, and each
     * one gets the previous one's output.
     */
    private final List<StructureProcessor> processors = new ArrayList<>();
    /**
     * Null means no clipping: placeInWorld then places blocks at any position.
     */
    @Nullable
    private BoundingBox boundingBox;

    public StructurePlaceSettings setMirror(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        this.processors.add(processor);
        return this;
    }

    // The stand-in's templates are placed without waterlogging, so the choice is not kept.
    public StructurePlaceSettings setLiquidSettings(LiquidSettings liquidSettings) {
        return this;
    }

    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    @Nullable
    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes to it apply to these
     * settings.
     */
    public List<StructureProcessor> getProcessors() {
        return this.processors;
    }

    public Mirror getMirror() {
        return this.mirror;
    }

    public Rotation getRotation() {
        return this.rotation;
    }
}
