/*
 * Gives every vanilla Projectile an Element slot by making it implement IProjectile. Other code
 * casts a projectile to IProjectile to attach or read the element.
 */
package net.galtevik.genshincraft.mixin.entity;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.IProjectile;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Projectile.class)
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
