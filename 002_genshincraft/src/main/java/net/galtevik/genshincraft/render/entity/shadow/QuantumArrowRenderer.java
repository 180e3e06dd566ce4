/*
 * Keeps the rendering inherited from class_876 and only chooses the texture: the collapse texture
 * while the entity reports isCollapse, the normal texture otherwise. The flag is checked on every
 * lookup, so the texture switches as soon as it changes.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.entity.shadow.QuantumArrowEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

import org.jetbrains.annotations.NotNull;

public class QuantumArrowRenderer extends class_876<QuantumArrowEntity> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/quantum_arrow.png");
    private static final class_2960 collapse = class_2960.method_60655("genshincraft", "textures/entity/quantum_arrow_collapse.png");

    public QuantumArrowRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public @NotNull class_2960 method_3931(QuantumArrowEntity entity) {
        return entity.isCollapse() ? collapse : texture;
    }
}
