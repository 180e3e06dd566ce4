package net.galtevik.genshincraft.fabric.obj;

import net.minecraft.client.renderer.RenderType;

/**
 * The render types a model uses as a block, as an entity and as an entity under Fabulous graphics.
 * Either all three are set or none is.
 */
public record RenderTypeGroup(RenderType block, RenderType entity, RenderType entityFabulous) {
    public RenderTypeGroup {
        if ((block == null) != (entity == null) || (block == null) != (entityFabulous == null))
            throw new IllegalArgumentException("The render types in a group must either be all null, or all non-null.");
    }

    /**
     * Checking block alone is enough, since the constructor keeps all three null or all three set.
     */
    public boolean isEmpty() {
        return block == null;
    }
}
