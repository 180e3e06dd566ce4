// Stand-in for Minecraft's MapColor: only the members this project calls.
package net.minecraft.world.level.material;

/**
 * Fixed map colors, each exposing only its packed color value through col.
 */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor PLANT = new MapColor(7, 31744);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public final int col;

    /**
     * The id argument is accepted but not stored; only color reaches col.
     */
    private MapColor(int id, int color) {
        this.col = color;
    }
}
