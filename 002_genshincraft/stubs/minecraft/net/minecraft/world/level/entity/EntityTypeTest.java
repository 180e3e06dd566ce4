// Stand-in for Minecraft's EntityTypeTest: only the members this project calls.
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

/**
 * A type test that narrows a value of type B to the subtype T, or gives null when it is not one.
 */
public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> cls) {
        return new EntityTypeTest<>() {
            @Nullable
            @Override
            public T tryCast(B entity) {
                // isInstance is false for null, so a null entity gives null rather than an
                // exception.
                return cls.isInstance(entity) ? cls.cast(entity) : null;
            }
        };
    }

    @Nullable
    T tryCast(B entity);
}
