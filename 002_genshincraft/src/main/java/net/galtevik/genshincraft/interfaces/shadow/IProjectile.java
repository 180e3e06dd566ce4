/*
 * Shadow-package accessors for one Element attached to a projectile.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.galtevik.genshincraft.element.shadow.Element;

public interface IProjectile {

    void setAttachElement(Element element);

    Element getAttachElement();
}
