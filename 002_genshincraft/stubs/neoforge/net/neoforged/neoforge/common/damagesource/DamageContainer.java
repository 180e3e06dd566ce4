// Stand-in for NeoForge's DamageContainer: only the members this project calls.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

public class DamageContainer {
    private float newDamage;

    public DamageContainer(DamageSource source, float originalDamage) {
        // Starts at the original damage. setNewDamage overrides it, and onLivingDamagePre returns
        // the last value set.
        this.newDamage = originalDamage;
    }

    public float getNewDamage() {
        return newDamage;
    }

    public void setNewDamage(float damage) {
        this.newDamage = damage;
    }
}
