// Stand-in for Minecraft's HumanoidModel: only the members this project calls.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    // The humanoid parts come from baked model layers, which the stand-in does not load.
    @Override
    protected Iterable<ModelPart> headParts() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return ImmutableList.of();
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public static enum ArmPose {
        EMPTY,
        ITEM,
        CROSSBOW_HOLD;
    }
}
