/*
 * Defines an elemental vision item that stacks to one and shows its name in a fixed RGB colour.
 * When used, it opens a vision menu on the server. It tracks skill and burst cooldowns in a VISION
 * data component on the stack: inventoryTick counts both down, valid checks readiness, and update
 * restarts a cooldown once a talent fires. The client-only onSkill and onBurst either start the
 * stored skill or burst item or play a fail sound. lost swaps an elemental vision for its
 * masterless counterpart and carries over every component.
 */
package net.galtevik.genshincraft.item;

import com.google.common.collect.ImmutableMap;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.VisionGuiProvider;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.item.skill.ElementalBurstItem;
import net.galtevik.genshincraft.item.skill.ElementalSkillItem;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.galtevik.genshincraft.skill.Talent;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class VisionItem extends Item implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    /**
     * Packed RGB value, used for the name colour and passed to the menu as an integer.
     */
    private final int color;
    public final Element.Type type;

    public VisionItem(int color, Element.Type type) {
        super(new Properties().stacksTo(1));
        this.color = color;
        this.type = type;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand interactionHand) {
        // The parent result supplies both the returned outcome and the stack handed to the menu.
        // Only a ServerPlayer opens the menu, so on the client the same result is simply returned.
        var rst = super.use(level, player, interactionHand);
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new VisionGuiProvider(rst.getObject(), getCustomNameColor(player.getItemInHand(interactionHand)).getValue()));
        }
        return rst;
    }

    @Override
    public TextColor getCustomNameColor(ItemStack itemStack) {
        return TextColor.fromRgb(color);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemStack, @NotNull Level level, @NotNull Entity entity, int i, boolean b) {
        tick(itemStack);
    }

    /**
     * Inventory ticks run once per game tick, so subtracting 0.05 lowers each cooldown by one unit
     * per second at 20 ticks per second. For example, scd 1.5 reaches 0 after 30 ticks. Both
     * values are clamped at zero and written straight into the component object.
     */
    public void tick(ItemStack stack) {
        var vision = stack.get(CustomComponents.VISION);
        if (vision == null) return;
        var scd = vision.scd;
        var bcd = vision.bcd;
        if (scd != 0 || bcd != 0) {
            vision.scd = Math.max(0, scd - 0.05f);
            vision.bcd = Math.max(0, bcd - 0.05f);
        }
    }

    /**
     * True only when the component exists and its skill and burst stacks hold ElementalSkillItem
     * and ElementalBurstItem, which is what the casts in getSkill, getBurst, onSkill and onBurst
     * require.
     */
    public boolean valid(ItemStack stack) {
        var vision = stack.get(CustomComponents.VISION);
        if (vision == null) return false;
        return vision.skill.getItem() instanceof ElementalSkillItem
                && vision.burst.getItem() instanceof ElementalBurstItem;
    }

    public boolean valid(ItemStack stack, Talent talent) {
        var vision = stack.get(CustomComponents.VISION);
        if (vision == null) return false;
        if (vision.skill.getItem() instanceof ElementalSkillItem skillItem
                && vision.burst.getItem() instanceof ElementalBurstItem burstItem) {
            // Talents are matched by identity. A skill is ready once scd is at or below zero. A
            // burst also needs gen of at least the energy cost, so gen 60 passes a cost of 60 but
            // gen 59 fails. Any other talent gives false.
            if (skillItem.get() == talent)
                return vision.scd <= 0;
            if (burstItem.get() == talent)
                return vision.bcd <= 0 && vision.gen >= talent.getEnergyCost();
        }
        return false;
    }

    /**
     * Restarts the matching cooldown from getCD after a talent is used, and a talent of neither
     * type changes nothing. The assert is checked only when assertions are enabled, so callers
     * must make sure the component exists.
     */
    public void update(ItemStack stack, Talent talent) {
        var vision = stack.get(CustomComponents.VISION);
        assert vision != null;
        if (talent instanceof ElementalSkill) {
            vision.scd = talent.getCD();
        } else if (talent instanceof ElementalBurst) {
            vision.bcd = talent.getCD();
        }
    }

    /**
     * Falls back to VisionContent.EMPTY when the component is absent, and the cast requires the
     * skill stack to hold an ElementalSkillItem.
     */
    public static ElementalSkill getSkill(ItemStack stack) {
        var vision = stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
        return ((ElementalSkillItem) vision.skill.getItem()).get();
    }

    public static ElementalBurst getBurst(ItemStack stack) {
        var vision = stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
        return ((ElementalBurstItem) vision.burst.getItem()).get();
    }

    /**
     * Client-side trigger that starts the stored skill only after its cooldown has run out and
     * otherwise plays the fail sound to the local player.
     */
    @OnlyIn(Dist.CLIENT)
    public void onSkill(ItemStack stack) {
        var vision = stack.get(CustomComponents.VISION);
        assert vision != null;
        if (vision.scd <= 0) {
            ((ElementalSkillItem) vision.skill.getItem()).start();
        } else {
            assert Minecraft.getInstance().player != null;
            Minecraft.getInstance().player.playSound(GenshinSounds.FAIL);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void onBurst(ItemStack stack) {
        var vision = stack.get(CustomComponents.VISION);
        assert vision != null;
        // A burst needs both an expired cooldown and enough energy. The early return stops the
        // fail sound below from playing after a successful start.
        if (vision.bcd <= 0) {
            var i = ((ElementalBurstItem) vision.burst.getItem());
            if (vision.gen >= i.get().getEnergyCost()) {
                i.start();
                return;
            }
        }
        assert Minecraft.getInstance().player != null;
        Minecraft.getInstance().player.playSound(GenshinSounds.FAIL);
    }

    /**
     * Adds a 20-tick cooldown, one second at the normal tick rate, to every item in
     * GenshinItems.visions for this player.
     */
    public static void setCooldown(ServerPlayer player) {
        var cool = player.getCooldowns();
        GenshinItems.visions.forEach(i -> cool.addCooldown(i, 20));
    }

    /**
     * Maps each of the seven elemental visions to a masterless item and copies all of the stack's
     * components onto a new stack of it. Any other item yields ItemStack.EMPTY. The map is rebuilt
     * on every call.
     */
    public static ItemStack lost(ItemStack stack) {
        MasterlessVisionItem item = ImmutableMap.<ItemLike, MasterlessVisionItem>builder()
                .put(GenshinItems.pyro_vision, GenshinItems.war_vision)
                .put(GenshinItems.hydro_vision, GenshinItems.justice_vision)
                .put(GenshinItems.electro_vision, GenshinItems.eternity_vision)
                .put(GenshinItems.cryo_vision, GenshinItems.purity_vision)
                .put(GenshinItems.dendro_vision, GenshinItems.wisdom_vision)
                .put(GenshinItems.anemo_vision, GenshinItems.freedom_vision)
                .put(GenshinItems.geo_vision, GenshinItems.contracts_vision)
                .build()
                .get(stack.getItem());
        if (item != null) {
            ItemStack rst = new ItemStack(item);
            rst.applyComponents(stack.getComponents());
            return rst;
        }
        return ItemStack.EMPTY;
    }
}
