// Stand-in for Minecraft's EmptyFluid: the fluid state of every block that holds no fluid.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
    @Override
    protected boolean isEmpty() {
        return true;
    }
}
