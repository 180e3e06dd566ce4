// Stand-in for Minecraft's ItemSubPredicate: only the members this project calls.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

public interface ItemSubPredicate {
    public static record Type<T extends ItemSubPredicate>(Codec<T> codec) {
    }
}
