/*
 * Draws the quantum arrow as a standard arrow, swapping its texture when the entity reports that
 * it has collapsed.
 */
package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.QuantumArrowEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ArrowRenderer;

import org.jetbrains.annotations.NotNull;

public class QuantumArrowRenderer extends ArrowRenderer<QuantumArrowEntity> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/quantum_arrow.png");
    /**
     * Alternate texture used while isCollapse() is true.
     */
    private static final ResourceLocation collapse = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/quantum_arrow_collapse.png");

    public QuantumArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(QuantumArrowEntity entity) {
        // ArrowRenderer asks for the texture every frame, so the look changes on the first frame
        // after the flag flips.
        return entity.isCollapse() ? collapse : texture;
    }
}
