/*
 * Abstract base for boss mobs that turns off several inherited behaviours with empty overrides or
 * fixed returns. It also refuses damage from one tag and two damage-type keys before normal
 * handling, and subclasses supply hideBossBar and description.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

public abstract class BossMonster extends class_1588 {
    protected BossMonster(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public void method_5982() {
        //boss不会被清除
    }

    @Override
    public boolean isFrozen() {
        //无法冻结boss
        return false;
    }

    public void method_5762(double deltaX, double deltaY, double deltaZ) {
        //无法推动boss
    }

    @Override
    public void applyFrozen(float tickDelta) {
        //禁止冻结
    }

    @Override
    public void method_6005(double strength, double x, double z) {
        //禁止受到击退
    }

    @Override
    public void method_48922(class_1282 damageSource) {
        super.method_48922(damageSource);
        // Sets field_6235 to 0 after super has run, whatever super left in it.
        field_6235 = 0;
    }

    protected int method_23329(float v, float v1) {
        return 0;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Returns false without calling super when the source has tag field_42250 or is key
        // field_42340 or field_42342. Every other source gets normal handling.
        if (source.method_48789(class_8103.field_42250) || source.method_49708(class_8111.field_42340) || source.method_49708(class_8111.field_42342)) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    /**
     * Decides per player whether the boss bar is hidden.
     */
    public abstract boolean hideBossBar(class_1657 player);

    public abstract class_2561 description();
}
