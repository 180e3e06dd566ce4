// Stand-in for Minecraft's EndTag: no value (what NbtOps gives for empty).
package net.minecraft.nbt;

public class EndTag implements Tag {
    /**
     * The single shared instance; NbtOps.mergeToMap recognises it with ==.
     */
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }
}
