/*
 * Gives every projectile a slot for one Element, written and read through IProjectile; the slot is
 * null until setAttachElement is called.
 */
package net.galtevik.genshincraft.mixin.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.interfaces.shadow.IProjectile;
import net.minecraft.class_1676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1676.class)
public class ProjectileMixin implements IProjectile {
    @Unique
    private Element element;

    @Override
    public void setAttachElement(Element element) {
        this.element = element;
    }

    @Override
    public Element getAttachElement() {
        return this.element;
    }
}
