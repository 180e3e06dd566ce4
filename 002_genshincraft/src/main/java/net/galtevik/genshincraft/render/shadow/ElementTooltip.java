/*
 * Draws an element icon in front of a line of text inside an item tooltip. The text starts 12
 * units right of x, and method_32664 adds those 12 units to the text width, leaving room for the
 * 10 by 10 icon that method_32666 draws at x. CountLimit differs only in returning 14 instead of
 * 12 from method_32661. ElementComponent holds an item stack and answers every text query with an
 * empty value.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.item.shadow.ElementItem;
import net.minecraft.class_1058;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_5481;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraft.class_7417;
import net.minecraft.class_8828;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class ElementTooltip implements class_5632, class_5684 {
    private final class_2561 component;
    private final Element.Type type;

    public ElementTooltip(class_2561 component, Element.Type type) {
        this.component = component;
        this.type = type;
    }

    @Override
    public int method_32661() {
        return 12;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        return 12 + textRenderer.method_27525(component);
    }

    @Override
    public void method_32665(class_327 textRenderer, int x, int y, Matrix4f matrix4f, class_4597.class_4598 vertexConsumers) {
        // Flat 0x333333 text without shadow, shifted past the icon.
        textRenderer.method_30882(component, x + 12, y, 0x333333, false, matrix4f, vertexConsumers, class_327.class_6415.field_33995, 0, 0xF000F0);
    }

    public void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
        // A fresh Render per call, flushed by draw() at the end, so the icon is drawn before this
        // method returns.
        Render render = new Render();
        // The icon comes from ElementItem.getTexture for this tooltip's element type, looked up
        // through the render's atlas.
        class_1058 sprite = render.atlas.apply(ElementItem.getTexture(type));
        Matrix4f matrix4f = context.method_51448().method_23760().method_23761();
        // the dendro icon sits slightly higher
        if (type == Element.Type.Dendro)
            render.push(matrix4f, x, y - 1, 10, 10, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575());
        else
            render.push(matrix4f, x, y - 0.6f, 10, 10, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575());
        render.draw();
    }

    public static class CountLimit extends ElementTooltip {
        public CountLimit(class_2561 component, Element.Type type) {
            super(component, type);
        }

        @Override
        public int method_32661() {
            return 14;
        }
    }

    /**
     * Carries an item stack but adds no text of its own: its content is built from an empty
     * literal, it has no siblings, and its ordered form is class_5481.field_26385.
     */
    public static class ElementComponent implements class_2561 {
        public class_1799 stack;

        public ElementComponent(class_1799 stack) {
            this.stack = stack;
        }

        @Override
        public @NotNull class_2583 method_10866() {
            return class_2583.field_24360;
        }

        @Override
        public @NotNull class_7417 method_10851() {
            return class_8828.method_54232("");
        }

        @Override
        public @NotNull List<class_2561> method_10855() {
            return List.of();
        }

        @Override
        public @NotNull class_5481 method_30937() {
            return class_5481.field_26385;
        }
    }
}
