// Stand-in for Minecraft's ContainerEventHandler: only the members this project calls or overrides; events go to the children in order.
package net.minecraft.client.gui.components.events;

import java.util.List;

/**
 * Routes each event through children() in list order, but the route differs: clicks stop at the
 * first handler, releases reach everyone, drags and scrolls go only to children under the mouse,
 * and keys go only to focused children.
 */
public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();

    @Override
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The first child that returns true ends the loop, so children later in the list never see
        // a click an earlier one took.
        for (GuiEventListener listener : this.children()) {
            if (listener.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Every child gets the release even after one has handled it, so a child that began a
        // press or drag always sees it end; the result is true if any child returned true.
        boolean handled = false;
        for (GuiEventListener listener : this.children()) {
            handled |= listener.mouseReleased(mouseX, mouseY, button);
        }
        return handled;
    }

    @Override
    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        for (GuiEventListener listener : this.children()) {
            // A child must report the mouse over it before it is offered the drag; with
            // GuiEventListener's default isMouseOver of false, such a child never gets drags or
            // scrolls.
            if (listener.isMouseOver(mouseX, mouseY) && listener.mouseDragged(mouseX, mouseY, button, dragX, dragY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (GuiEventListener listener : this.children()) {
            if (listener.isMouseOver(mouseX, mouseY) && listener.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        for (GuiEventListener listener : this.children()) {
            // Only focused children are offered the key, and the first that handles it stops the
            // loop.
            if (listener.isFocused() && listener.keyPressed(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The container itself ignores setFocused and always reports itself unfocused.
     */
    @Override
    default void setFocused(boolean focused) {
    }

    @Override
    default boolean isFocused() {
        return false;
    }
}
