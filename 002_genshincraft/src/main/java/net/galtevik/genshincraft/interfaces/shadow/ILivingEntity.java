/*
 * Contract for living entities in the element system: it tracks health-display values and timers,
 * a crystallize shield beside absorption, frozen and quicken states, and attached elements with
 * quantity and duration. It also exposes a cooldown manager, damage modifier, reaction handler and
 * defense. Element state leaves the entity through getSyncElements as ElementsPacket data, and
 * client-only members hold the render lists. Extending ElementDamageAble makes every implementer
 * carry that marker too.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.misc.shadow.DamageModifier;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.galtevik.genshincraft.render.shadow.EffectRender;
import net.galtevik.genshincraft.render.shadow.ElementRender;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public interface ILivingEntity extends ElementDamageAble {

    float getDamagingHealth();

    void setDamagingHealth(float v);

    float getLastHealth();

    void setLastHealth(float v);

    boolean shouldRenderHealth();

    int getDamagingTick();

    void setDamagingTick(int v);

    int getMaxDamagingTick();

    void setMaxDamagingTick(int v);

    float getLastDamaging();

    void setLastDamaging(float v);

    void setShowHealthTick(int v);

    // Shield
    float getAbsorptionAndCrystallize();

    float getMaxAbsorptionAndCrystallize();

    void setCrystallize(float v);

    void setMaxCrystallize(float v);

    void setCrystallizeTick(int v);

    /**
     * Of the shield methods, only this one returns a value after the subtraction; what that float
     * holds is set by the implementation.
     */
    float subCrystallize(float v);

    float getCrystallize();


    boolean isFrozen();

    void setFrozen();

    void syncRenderEffects(class_3222 player);

    /**
     * Both timed effects take their time as a float; setFrozen is a separate way to set the frozen
     * state with no time given.
     */
    void applyFrozen(float time);

    void applyQuicken(float time);

    void recordPose(float x, float y, float z);

    Vector3f getPoseRecord();

    float applyElement(Element ele, class_1309 attacker, float damage);

    void removeElement(Element first);

    void updateElement(Element first);

    boolean hasElement(Element.Type element);

    float getElementQuantity(Element.Type value);

    /**
     * Quantity and duration are floats here; IPlayer adds an int overload, so on players the
     * argument types pick which method runs.
     */
    void setElement(Element.Type element, float quantity, float duration);

    Element.Type getPrimaryElement();

    void setReactionTrigger(class_1309 trigger);

    CooldownManager getCooldown();

    DamageModifier getDamageModifier();

    ReactionHandler getHandler();

    double getDefense();

    List<ElementsPacket.Sync.Data> getSyncElements();

    @Environment(EnvType.CLIENT)
    void addRenderElement(ElementRender ele);

    @Environment(EnvType.CLIENT)
    void insertRenderElement(int index, ElementRender ele);

    @Environment(EnvType.CLIENT)
    void removeRenderElement(int index);

    @Environment(EnvType.CLIENT)
    void clearRenderElements();

    @Environment(EnvType.CLIENT)
    ElementRender getRenderElement(int index);

    @Environment(EnvType.CLIENT)
    List<ElementRender> getRenderElements();

    @Environment(EnvType.CLIENT)
    List<EffectRender> getRenderEffects();

    @Environment(EnvType.CLIENT)
    void updateRenderEffect(ImmutableList<EffectRender> effects);

    /**
     * Takes two float amounts in a fixed order, amount then originAmount, plus a fall flag;
     * swapping the two floats compiles without error.
     */
    void sendHurt(class_1282 source, float amount, float originAmount, boolean fall);
}
