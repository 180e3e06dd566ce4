/*
 * Gives class_1676 instances an Element slot by implementing the shadow IProjectile, so callers
 * can cast to attach or read it.
 */
package net.galtevik.genshincraft.mixin.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.interfaces.shadow.IProjectile;
import net.minecraft.class_1676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1676.class)
public class ProjectileMixin implements IProjectile {

    private @Unique Element element;

    @Override
    public void setAttachElement(Element element) {
        this.element = element;
    }

    @Override
    public Element getAttachElement() {
        return this.element;
    }
}
