/*
 * Gives each projectile a slot for one Element that IProjectile stores and returns as is. It stays
 * null until set, for example by TridentItemMixin.
 */
package net.galtevik.genshincraft.mixin;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.IProjectile;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Projectile.class)
public class ProjectileMixin implements IProjectile {
    @Unique
    private Element element;

    @Override
    public void setAttachElement(Element element) {
        this.element = element;
    }

    @Override
    public Element getAttachElement() {
        return element;
    }
}
