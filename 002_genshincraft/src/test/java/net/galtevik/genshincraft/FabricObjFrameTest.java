package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, a dendro core in view is drawn by fabric/DendroCoreRendererImpl, whose OBJ model
 * fabric/obj's ObjLoader read and baked when the renderers were made. The model file is a blank
 * placeholder (no faces), so the renderer draws nothing from it.
 */
class FabricObjFrameTest {
    @Test
    void dendroCore() {
        // Yaw 0 faces south, toward the core at z 4.
        String printed = Game.input("quit", "play", "/summon genshincraft:dendro_core 1.5 -60 4", "turn 0 0", "tick", "frame");
        // "nothing" is not null: the drawer ran but produced no items.
        assertEquals("nothing", Game.drawn(printed, "entity #\\d+ genshincraft:dendro_core DendroCoreRendererImpl"));
    }
}
