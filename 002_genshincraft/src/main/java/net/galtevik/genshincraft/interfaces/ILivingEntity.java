/*
 * Declares the state an element-aware living entity exposes: health and damage-display values with
 * their tick counters, crystallize amounts, frozen and quicken state, applied elements with
 * quantity and duration, reaction, cooldown and damage-modifier helpers, defense, and element sync
 * data. Since it extends ElementDamageAble, any implementor is also of that marker type.
 * Client-only members manage index-addressed lists of ElementRender and EffectRender objects.
 */
package net.galtevik.genshincraft.interfaces;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.DamageModifier;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.galtevik.genshincraft.render.EffectRender;
import net.galtevik.genshincraft.render.ElementRender;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3f;

public interface ILivingEntity extends ElementDamageAble {
    float getDamagingHealth();

    void setDamagingHealth(float health);

    float getLastHealth();

    void setLastHealth(float health);

    boolean shouldRenderHealth();

    int getDamagingTick();

    void setDamagingTick(int tick);

    int getMaxDamagingTick();

    void setMaxDamagingTick(int tick);

    float getLastDamaging();

    void setLastDamaging(float damage);

    void setShowHealthTick(int tick);

    float getAbsorptionAndCrystallize();

    float getMaxAbsorptionAndCrystallize();

    void setCrystallize(float value);

    void setMaxCrystallize(float value);

    void setCrystallizeTick(int tick);

    float subCrystallize(float value);

    float getCrystallize();

    boolean isFrozen();

    void setFrozen();

    void syncRenderEffects(ServerPlayer serverPlayer);

    void applyFrozen(float value);

    void applyQuicken(float value);

    void recordPose(float a, float b, float c);

    Vector3f getPoseRecord();

    float applyElement(Element element, LivingEntity source, float value);

    void removeElement(Element element);

    void updateElement(Element element);

    boolean hasElement(Element.Type type);

    float getElementQuantity(Element.Type type);

    /**
     * Float overload; IPlayer adds an int version, so on a player-typed reference int arguments
     * pick that one instead.
     */
    void setElement(Element.Type type, float quantity, float duration);

    Element.Type getPrimaryElement();

    void setReactionTrigger(LivingEntity trigger);

    CooldownManager getCooldown();

    DamageModifier getDamageModifier();

    ReactionHandler getHandler();

    double getDefense();

    List<ElementsPacket.Sync.Data> getSyncElements();

    @OnlyIn(Dist.CLIENT)
    void addRenderElement(ElementRender render);

    @OnlyIn(Dist.CLIENT)
    void insertRenderElement(int index, ElementRender render);

    @OnlyIn(Dist.CLIENT)
    void removeRenderElement(int index);

    @OnlyIn(Dist.CLIENT)
    void clearRenderElements();

    @OnlyIn(Dist.CLIENT)
    ElementRender getRenderElement(int index);

    @OnlyIn(Dist.CLIENT)
    List<ElementRender> getRenderElements();

    @OnlyIn(Dist.CLIENT)
    List<EffectRender> getRenderEffects();

    @OnlyIn(Dist.CLIENT)
    void updateRenderEffect(ImmutableList<EffectRender> list);

    void sendHurt(DamageSource source, float amount, float other, boolean flag);
}
