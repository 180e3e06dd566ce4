// Stand-in for Minecraft's Button: only the members this project calls or overrides.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * A clickable widget: a press hands this button to the OnPress callback given at construction, and
 * the Builder below is the usual way to make one.
 */
public class Button extends AbstractButton {
    /**
     * The default narration factory returns whatever the supplier yields, so the narrated message
     * is unchanged.
     */
    protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /**
     * The builder starts at position (0, 0), size 150 by 20 and the default narration, until pos,
     * size or bounds change them.
     */
    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onPress() {
        // The callback gets this button as its argument, so one OnPress can act on the button that
        // fired; DeathScreen's callback, for example, disables its own button this way.
        this.onPress.onPress(this);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private CreateNarration createNarration = Button.DEFAULT_NARRATION;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each setter returns this builder, so calls chain; bounds(10, 20, 200, 20) gives x 10, y
         * 20, width 200 and height 20.
         */
        public Builder bounds(int x, int y, int width, int height) {
            return this.pos(x, y).size(width, height);
        }

        /**
         * Reads the builder's fields at call time, so setters called after build change only
         * buttons built later.
         */
        public Button build() {
            return new Button(this.x, this.y, this.width, this.height, this.message, this.onPress, this.createNarration);
        }
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> messageSupplier);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
