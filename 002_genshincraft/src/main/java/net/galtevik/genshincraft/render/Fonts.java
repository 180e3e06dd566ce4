/*
 * Holds shared font ids: three custom genshincraft fonts, plus a Style using Minecraft's uniform
 * font, which EntityOverlay applies to effect level numbers.
 */
package net.galtevik.genshincraft.render;

import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public class Fonts {
    public static final ResourceLocation GenshinFont6x = ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_6x");
    public static final ResourceLocation GenshinFont8x = ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_8x");
    public static final ResourceLocation GenshinFont12x = ResourceLocation.fromNamespaceAndPath("genshincraft", "genshin_12x");

    public static final Style uniform = Style.EMPTY.withFont(ResourceLocation.withDefaultNamespace("uniform"));
}
