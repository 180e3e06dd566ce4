// Stand-in for Minecraft's RenderType: only the members this project calls.
package net.minecraft.client.renderer;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

/**
 * A render type pairs a vertex format and a primitive mode with a buffer size, two flags and the
 * state to apply around each draw; BufferSource keys its builders by render type instance and
 * calls draw() with each finished mesh.
 */
public abstract class RenderType extends RenderStateShard {
    // The texture-keyed types are memoized per texture, as in Minecraft; states hold only the
    // shards that identify them (texture, flags), since nothing is drawn.
    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT = Util.memoize(texture -> create("entity_cutout", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true)));
    /**
     * The same as ENTITY_CUTOUT but with culling off.
     */
    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = Util.memoize(texture -> create("entity_cutout_no_cull", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).setCullState(NO_CULL).createCompositeState(true)));
    /**
     * Translucent entities sort on upload and add translucent transparency and no culling.
     */
    private static final Function<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = Util.memoize(texture -> create("entity_translucent", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, true, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).setTransparencyState(TRANSLUCENT_TRANSPARENCY).setCullState(NO_CULL).createCompositeState(true)));
    /**
     * Eyes types write colour only, do not affect crumbling and have no outline.
     */
    private static final Function<ResourceLocation, RenderType> EYES = Util.memoize(texture -> create("eyes", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, false, true, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).setWriteMaskState(COLOR_WRITE).createCompositeState(false)));
    /**
     * Unkeyed types are built once at class load, so every caller of the same getter gets the same
     * instance and shares its batch.
     */
    private static final RenderType SOLID = create("solid", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 4194304, true, false, CompositeState.builder().createCompositeState(true));
    private static final RenderType CUTOUT_MIPPED = create("cutout_mipped", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 4194304, true, false, CompositeState.builder().createCompositeState(true));
    private static final RenderType CUTOUT = create("cutout", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 786432, true, false, CompositeState.builder().createCompositeState(true));
    /**
     * Translucent and tripwire sort on upload; the other block types do not.
     */
    private static final RenderType TRANSLUCENT = create("translucent", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 786432, true, true, CompositeState.builder().setTransparencyState(TRANSLUCENT_TRANSPARENCY).createCompositeState(true));
    private static final RenderType TRIPWIRE = create("tripwire", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 1536, true, true, CompositeState.builder().setTransparencyState(TRANSLUCENT_TRANSPARENCY).createCompositeState(true));
    /**
     * Lightning has no texture shard and no outline.
     */
    private static final RenderType LIGHTNING = create("lightning", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 1536, false, true, CompositeState.builder().createCompositeState(false));
    /**
     * The five-argument create leaves affectsCrumbling and sortOnUpload false; this is the only
     * type here that is given a depth-test shard.
     */
    private static final RenderType GUI_OVERLAY = create("gui_overlay", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 1536, CompositeState.builder().setTransparencyState(TRANSLUCENT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE).createCompositeState(false));

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    /**
     * Setup and clear come from the subclass; CompositeRenderType builds them from its state's
     * shards.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    /**
     * Each call builds a new immutable list of the same five shared instances.
     */
    public static List<RenderType> chunkBufferLayers() {
        return List.of(SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT, TRIPWIRE);
    }

    public static RenderType entityCutout(ResourceLocation location) {
        return ENTITY_CUTOUT.apply(location);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation location) {
        return ENTITY_CUTOUT_NO_CULL.apply(location);
    }

    public static RenderType entityTranslucent(ResourceLocation location) {
        return ENTITY_TRANSLUCENT.apply(location);
    }

    public static RenderType eyes(ResourceLocation location) {
        return EYES.apply(location);
    }

    public static RenderType lightning() {
        return LIGHTNING;
    }

    public static RenderType guiOverlay() {
        return GUI_OVERLAY;
    }

    /**
     * Shorthand with affectsCrumbling and sortOnUpload both false.
     */
    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return create(name, format, mode, bufferSize, false, false, state);
    }

    /**
     * Every call makes a new type, so two types made here with equal arguments are still different
     * batches in BufferSource.
     */
    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    /**
     * Setup runs all of the type's shards, so a textured type binds its texture to unit 0 before
     * the mesh is uploaded and drawn; an exception from the upload skips the clear step, since
     * nothing here catches it.
     */
    public void draw(MeshData meshData) {
        this.setupRenderState();
        BufferUploader.drawWithShader(meshData);
        this.clearRenderState();
    }

    public int bufferSize() {
        return this.bufferSize;
    }

    public VertexFormat format() {
        return this.format;
    }

    public VertexFormat.Mode mode() {
        return this.mode;
    }

    public boolean affectsCrumbling() {
        return this.affectsCrumbling;
    }

    public boolean sortOnUpload() {
        return this.sortOnUpload;
    }

    /**
     * Its setup and clear actions both walk state.states in the same order, texture first; clear
     * does not reverse that order.
     */
    public static final class CompositeRenderType extends RenderType {
        public final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            // The lambdas capture the state argument because the field cannot be read before
            // super() returns.
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> state.states.forEach(RenderStateShard::setupRenderState), () -> state.states.forEach(RenderStateShard::clearRenderState));
            this.state = state;
        }
    }

    /**
     * Holds one slot per kind of shard; states lists the slots that are set, in a fixed order:
     * texture, shader, transparency, depth, cull, lightmap, overlay, layering, output, texturing,
     * write mask, line and colour logic.
     */
    public static final class CompositeState {
        public final RenderStateShard.EmptyTextureStateShard textureState;
        public final RenderStateShard.ShaderStateShard shaderState;
        private final RenderStateShard.TransparencyStateShard transparencyState;
        private final RenderStateShard.DepthTestStateShard depthTestState;
        final RenderStateShard.CullStateShard cullState;
        private final RenderStateShard.LightmapStateShard lightmapState;
        private final RenderStateShard.OverlayStateShard overlayState;
        private final RenderStateShard.LayeringStateShard layeringState;
        private final RenderStateShard.OutputStateShard outputState;
        private final RenderStateShard.TexturingStateShard texturingState;
        private final RenderStateShard.WriteMaskStateShard writeMaskState;
        private final RenderStateShard.LineStateShard lineState;
        private final RenderStateShard.ColorLogicStateShard colorLogicState;
        /**
         * Set from the flag passed to createCompositeState: AFFECTS_OUTLINE when it is true, NONE
         * when it is false.
         */
        final RenderType.OutlineProperty outlineProperty;
        final ImmutableList<RenderStateShard> states;

        private CompositeState(RenderStateShard.EmptyTextureStateShard textureState, RenderStateShard.ShaderStateShard shaderState, RenderStateShard.TransparencyStateShard transparencyState, RenderStateShard.DepthTestStateShard depthState, RenderStateShard.CullStateShard cullState, RenderStateShard.LightmapStateShard lightmapState, RenderStateShard.OverlayStateShard overlayState, RenderStateShard.LayeringStateShard layeringState, RenderStateShard.OutputStateShard outputState, RenderStateShard.TexturingStateShard texturingState, RenderStateShard.WriteMaskStateShard writeMaskState, RenderStateShard.LineStateShard lineState, RenderStateShard.ColorLogicStateShard colorLogicState, RenderType.OutlineProperty outlineProperty) {
            this.textureState = textureState;
            this.shaderState = shaderState;
            this.transparencyState = transparencyState;
            this.depthTestState = depthState;
            this.cullState = cullState;
            this.lightmapState = lightmapState;
            this.overlayState = overlayState;
            this.layeringState = layeringState;
            this.outputState = outputState;
            this.texturingState = texturingState;
            this.writeMaskState = writeMaskState;
            this.lineState = lineState;
            this.colorLogicState = colorLogicState;
            this.outlineProperty = outlineProperty;
            // The shards a builder left unset are absent here, where Minecraft has its defaults.
            this.states = Stream.of(textureState, shaderState, transparencyState, depthState, cullState, lightmapState, overlayState, layeringState, outputState, texturingState, writeMaskState, lineState, colorLogicState)
                    .filter(Objects::nonNull).collect(ImmutableList.toImmutableList());
        }

        public static RenderType.CompositeState.CompositeStateBuilder builder() {
            return new RenderType.CompositeState.CompositeStateBuilder();
        }

        // Shards that are never set stay null.
        public static class CompositeStateBuilder {
            private RenderStateShard.EmptyTextureStateShard textureState;
            private RenderStateShard.ShaderStateShard shaderState;
            private RenderStateShard.TransparencyStateShard transparencyState;
            private RenderStateShard.DepthTestStateShard depthTestState;
            private RenderStateShard.CullStateShard cullState;
            private RenderStateShard.LightmapStateShard lightmapState;
            private RenderStateShard.OverlayStateShard overlayState;
            private RenderStateShard.LayeringStateShard layeringState;
            private RenderStateShard.OutputStateShard outputState;
            private RenderStateShard.TexturingStateShard texturingState;
            private RenderStateShard.WriteMaskStateShard writeMaskState;
            private RenderStateShard.LineStateShard lineState;
            private RenderStateShard.ColorLogicStateShard colorLogicState;

            /**
             * Package-private, so code outside this package gets builders only from builder().
             */
            CompositeStateBuilder() {
            }

            /**
             * Setters return the builder for chaining, and a second call on the same slot replaces
             * the first.
             */
            public RenderType.CompositeState.CompositeStateBuilder setTextureState(RenderStateShard.EmptyTextureStateShard textureState) {
                this.textureState = textureState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setShaderState(RenderStateShard.ShaderStateShard shaderState) {
                this.shaderState = shaderState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setTransparencyState(RenderStateShard.TransparencyStateShard transparencyState) {
                this.transparencyState = transparencyState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setDepthTestState(RenderStateShard.DepthTestStateShard depthTestState) {
                this.depthTestState = depthTestState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setCullState(RenderStateShard.CullStateShard cullState) {
                this.cullState = cullState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setLightmapState(RenderStateShard.LightmapStateShard lightmapState) {
                this.lightmapState = lightmapState;
                return this;
            }

            public RenderType.CompositeState.CompositeStateBuilder setOverlayState(RenderStateShard.OverlayStateShard overlayState) {
                this.overlayState = overlayState;
                return this;
            }

            /**
             * There are no setters for layering, output, texturing, line or colour logic, so those
             * slots are always null and never appear in states.
             */
            public RenderType.CompositeState.CompositeStateBuilder setWriteMaskState(RenderStateShard.WriteMaskStateShard writeMaskState) {
                this.writeMaskState = writeMaskState;
                return this;
            }

            /**
             * Each call reads the current slots into a new state, so later setter calls do not
             * change a state that was already made.
             */
            public RenderType.CompositeState createCompositeState(boolean outline) {
                RenderType.OutlineProperty outlineState = outline ? RenderType.OutlineProperty.AFFECTS_OUTLINE : RenderType.OutlineProperty.NONE;
                return new RenderType.CompositeState(this.textureState, this.shaderState, this.transparencyState, this.depthTestState, this.cullState, this.lightmapState, this.overlayState, this.layeringState, this.outputState, this.texturingState, this.writeMaskState, this.lineState, this.colorLogicState, outlineState);
            }
        }
    }

    public static enum OutlineProperty {
        NONE,
        AFFECTS_OUTLINE;
    }
}
