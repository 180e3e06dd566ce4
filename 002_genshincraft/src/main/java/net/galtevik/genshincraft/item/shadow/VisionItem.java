/*
 * Element item, stack size 1, carrying a color and an Element.Type, with skill and burst state in
 * CustomComponents.VISION. Use opens a VisionGuiProvider for class_3222 users. tick lowers the scd
 * and bcd cooldowns. valid checks the component shape and talent readiness, and update sets a
 * cooldown after a talent fires. onSkill and onBurst repeat the readiness checks on the client and
 * play GenshinSounds.FAIL when blocked. lost swaps the item for its paired MasterlessVisionItem
 * and keeps the components.
 */
package net.galtevik.genshincraft.item.shadow;

import com.google.common.collect.ImmutableMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.shadow.VisionGuiProvider;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.item.skill.shadow.ElementalBurstItem;
import net.galtevik.genshincraft.item.skill.shadow.ElementalSkillItem;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
import net.galtevik.genshincraft.skill.shadow.Talent;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;

public class VisionItem extends class_1792 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    private final int color;
    public final Element.Type type;

    public VisionItem(int color, Element.Type type) {
        super(new class_1792.class_1793().method_7889(1));
        this.color = color;
        this.type = type;
    }

    @Override
    @NotNull
    public class_1271<class_1799> method_7836(@NotNull class_1937 world, @NotNull class_1657 user, @NotNull class_1268 hand) {
        class_1271<class_1799> result = super.method_7836(world, user, hand);
        if (user instanceof class_3222 serverPlayer)
            serverPlayer.method_17355(new VisionGuiProvider(result.method_5466(), getCustomNameColor(user.method_5998(hand)).method_27716()));
        return result;
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(color);
    }

    public void method_7888(@NotNull class_1799 stack, @NotNull class_1937 world, @NotNull class_1297 entity, int slot, boolean selected) {
        // Every method_7888 call runs tick, with world, entity, slot and selected unused.
        tick(stack);
    }

    public void tick(class_1799 stack) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        if (content != null) {
            float scd = content.scd;
            float bcd = content.bcd;
            // Both values drop by 0.05 per call, floored at 0. An scd of 1.0 reaches 0 after about
            // 20 calls. The new values are written into the fields of the object returned by
            // method_57824; no new component is set.
            if (scd != 0F || bcd != 0F) {
                content.scd = Math.max(0, scd - 0.05F);
                content.bcd = Math.max(0, bcd - 0.05F);
            }
        }
    }

    public boolean valid(class_1799 stack) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        if (content != null) {
            // Both item types must match. A missing component gives false.
            return content.skill.method_7909() instanceof ElementalSkillItem && content.burst.method_7909() instanceof ElementalBurstItem;
        }
        return false;
    }

    public boolean valid(class_1799 stack, Talent talent) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        if (content != null && content.skill.method_7909() instanceof ElementalSkillItem skill && content.burst.method_7909() instanceof ElementalBurstItem burst) {
            // A talent matching neither item gives false. For the burst, bcd 0 and gen 40 against
            // an energy cost of 60 also give false.
            if (skill.get() == talent) return content.scd <= 0F;
            if (burst.get() == talent) return content.bcd <= 0F && content.gen >= talent.getEnergyCost();
            return false;
        } else return false;
    }

    public void update(class_1799 stack, Talent talent) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        // With assertions disabled, a missing component fails on the field write instead. A talent
        // that is neither ElementalSkill nor ElementalBurst changes nothing.
        assert content != null;
        if (talent instanceof ElementalSkill) content.scd = talent.getCD();
        else if (talent instanceof ElementalBurst) content.bcd = talent.getCD();
    }

    public static ElementalSkill getSkill(class_1799 stack) {
        // The cast assumes valid(stack) holds. Otherwise the skill item, including the one from
        // VisionContent.EMPTY, may not be an ElementalSkillItem, and the cast throws.
        return ((ElementalSkillItem) stack.method_57353()
                .method_57830(CustomComponents.VISION, VisionContent.EMPTY).skill.method_7909()).get();
    }

    public static ElementalBurst getBurst(class_1799 stack) {
        return ((ElementalBurstItem) stack.method_57353()
                .method_57830(CustomComponents.VISION, VisionContent.EMPTY).burst.method_7909()).get();
    }

    @Environment(EnvType.CLIENT)
    public void onSkill(class_1799 stack) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        assert content != null;
        // This repeats the scd test from valid(stack, talent) on the client and leaves setting the
        // cooldown to update.
        if (content.scd <= 0F) {
            ((ElementalSkillItem) content.skill.method_7909()).start();
        } else {
            assert class_310.method_1551().field_1724 != null;
            class_310.method_1551().field_1724.method_43077(GenshinSounds.FAIL);
        }
    }

    @Environment(EnvType.CLIENT)
    public void onBurst(class_1799 stack) {
        VisionContent content = stack.method_57824(CustomComponents.VISION);
        assert content != null;
        if (content.bcd <= 0F) {
            ElementalBurstItem item = (ElementalBurstItem) content.burst.method_7909();
            // A burst needs both bcd at or below 0 and gen at least the talent's energy cost.
            // Either shortfall plays FAIL.
            if (content.gen >= item.get().getEnergyCost()) item.start();
            else {
                assert class_310.method_1551().field_1724 != null;
                class_310.method_1551().field_1724.method_43077(GenshinSounds.FAIL);
            }
        } else {
            assert class_310.method_1551().field_1724 != null;
            class_310.method_1551().field_1724.method_43077(GenshinSounds.FAIL);
        }
    }

    public static void setCooldown(class_3222 player) {
        class_1796 cooldowns = player.method_7357();
        // Every item in GenshinItems.visions gets a cooldown of 20 on this player, not just the
        // one that was used.
        GenshinItems.visions.forEach(item -> cooldowns.method_7906(item, 20));
    }

    public static class_1799 lost(class_1799 stack) {
        // The map is rebuilt on each call and covers seven elemental visions. Any other item gives
        // null, and the method returns field_8037.
        MasterlessVisionItem item = ImmutableMap.of(
                GenshinItems.pyro_vision, GenshinItems.war_vision,
                GenshinItems.hydro_vision, GenshinItems.justice_vision,
                GenshinItems.electro_vision, GenshinItems.eternity_vision,
                GenshinItems.cryo_vision, GenshinItems.purity_vision,
                GenshinItems.dendro_vision, GenshinItems.wisdom_vision,
                GenshinItems.anemo_vision, GenshinItems.freedom_vision,
                GenshinItems.geo_vision, GenshinItems.contracts_vision
        ).get(stack.method_7909());
        if (item != null) {
            class_1799 result = new class_1799(item);
            // Copying the source component map keeps the VISION content on the masterless stack.
            result.method_57365(stack.method_57353());
            return result;
        }
        return class_1799.field_8037;
    }
}
