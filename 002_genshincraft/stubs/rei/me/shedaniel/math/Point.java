// Stand-in for Cloth Basic Math's Point (used through REI): only the members this project uses.
package me.shedaniel.math;

/**
 * Mutable; any code holding this instance sees later changes.
 */
public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
