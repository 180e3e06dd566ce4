// Stand-in for LWJGL's GLFW bindings (the game's window library, whose native library needs a
// window system): only the members this project uses.
package org.lwjgl.glfw;

/**
 * Only static members; the private constructor stops instances.
 */
public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    /**
     * GLFW key codes for letters equal their upper-case ASCII codes, so V is 86.
     */
    public static final int GLFW_KEY_V = 86;

    private GLFW() {
    }

    // No window: the console presses and lets go of a mouse button within one of its lines, so
    // between them, when anything else asks, no button is held.
    public static int glfwGetMouseButton(long window, int button) {
        return GLFW_RELEASE;
    }
}
