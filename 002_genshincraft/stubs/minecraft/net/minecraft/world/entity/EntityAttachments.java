// Stand-in for Minecraft's EntityAttachments: only the members this project calls.
package net.minecraft.world.entity;

public class EntityAttachments {
    EntityAttachments() {
    }

    public static EntityAttachments createDefault(float width, float height) {
        return new EntityAttachments();
    }
}
