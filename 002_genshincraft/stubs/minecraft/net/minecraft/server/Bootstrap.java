// Stand-in for Minecraft's Bootstrap: the game's own registry entries exist before any mod loads.
package net.minecraft.server;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluids;

public class Bootstrap {
    /**
     * Volatile, so a write on one thread is seen by bootStrap on another.
     */
    private static volatile boolean isBootstrapped;

    public static void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        // The flag is set before the loop, so if a holder's static initializer calls bootStrap
        // again, that call returns at once instead of looping.
        isBootstrapped = true;
        try {
            for (Class<?> holder : new Class<?>[] {Fluids.class, MobEffects.class, Blocks.class, EntityType.class, Items.class, Attributes.class, ParticleTypes.class, CreativeModeTabs.class, Feature.class, RecipeSerializer.class}) {
                // Runs each class's static initializer, in array order, if it has not yet run; the
                // JVM runs it at most once per class.
                MethodHandles.lookup().ensureInitialized(holder);
            }
        } catch (IllegalAccessException e) {
            // ensureInitialized throws this checked exception when the lookup cannot reach the
            // class; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
