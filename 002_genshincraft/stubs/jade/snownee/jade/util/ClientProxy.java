// Stand-in for Jade's ClientProxy: only the members this project's ClientProxyMixin targets.
package snownee.jade.util;

import net.minecraft.client.renderer.Rect2i;

public final class ClientProxy {
    public static Rect2i getBossBarRect() {
        // The real area is measured from the boss bars on screen; null means none.
        return null;
    }
}
