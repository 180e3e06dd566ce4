/*
 * Builds the artifact menu: five typed slots over a container, each taking only its own artifact
 * item class and showing its own empty-slot icon, followed by the player's 27 main slots and 9
 * hotbar slots. Shift-clicking moves stacks between the artifact slots and the player slots, and
 * falls back to the player's artifact inventory through tryAdd. The second quickMove routes a
 * loose stack into the artifact, hotbar and then main slots. The artifact inventory is marked
 * changed after tryAdd succeeds, or after a loose stack is fully placed.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.datafixers.util.Pair;

import net.galtevik.genshincraft.interfaces.shadow.IArtifactLink;
import net.galtevik.genshincraft.item.artifact.shadow.CircletOfLogosItem;
import net.galtevik.genshincraft.item.artifact.shadow.FlowerOfLifeItem;
import net.galtevik.genshincraft.item.artifact.shadow.GobletOfEonothemItem;
import net.galtevik.genshincraft.item.artifact.shadow.PlumeOfDeathItem;
import net.galtevik.genshincraft.item.artifact.shadow.SandsOfEonItem;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;

public final class ExtraInventoryMenu extends ArtifactMenu implements IArtifactLink {
    /**
     * Empty-slot sprite ids, each paired with the class_1723.field_21668 atlas in its slot's
     * method_7679.
     */
    private static final class_2960 FLOWER_OF_LIFE = class_2960.method_60655("genshincraft", "item/icon_flower_of_life");
    private static final class_2960 PLUME_OF_DEATH = class_2960.method_60655("genshincraft", "item/icon_plume_of_death");
    private static final class_2960 SANDS_OF_EON = class_2960.method_60655("genshincraft", "item/icon_sands_of_eon");
    private static final class_2960 GOBLET_OF_EONOTHEM = class_2960.method_60655("genshincraft", "item/icon_goblet_of_eonothem");
    private static final class_2960 CIRCLET_OF_LOGOS = class_2960.method_60655("genshincraft", "item/icon_circlet_of_logos");
    public static class_3917<ExtraInventoryMenu> Type;

    public ExtraInventoryMenu(int id, class_1661 inventory) {
        // Builds over a new, empty five-slot class_1277. The buffer constructor ignores its buffer
        // and does the same.
        this(id, inventory, new class_1277(5));
    }

    public ExtraInventoryMenu(int id, class_1661 inventory, class_9129 buffer) {
        this(id, inventory, new class_1277(5));
    }

    public ExtraInventoryMenu(int id, class_1661 inventory, class_1263 container) {
        // Slots 0 to 4 hold the flower, plume, sands, goblet and circlet, 33 pixels apart at y 32.
        super(Type, id);
        class FlowerSlot extends class_1735 {
            FlowerSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            /**
             * Accepts only FlowerOfLifeItem instances; the other four slots follow the same
             * pattern with their own item class.
             */
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof FlowerOfLifeItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_1723.field_21668, FLOWER_OF_LIFE);
            }
        }
        method_7621(new FlowerSlot(container, 0, 14, 32));
        class PlumeSlot extends class_1735 {
            PlumeSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof PlumeOfDeathItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_1723.field_21668, PLUME_OF_DEATH);
            }
        }
        method_7621(new PlumeSlot(container, 1, 47, 32));
        class SandSlot extends class_1735 {
            SandSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof SandsOfEonItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_1723.field_21668, SANDS_OF_EON);
            }
        }
        method_7621(new SandSlot(container, 2, 80, 32));
        class GobletSlot extends class_1735 {
            GobletSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof GobletOfEonothemItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_1723.field_21668, GOBLET_OF_EONOTHEM);
            }
        }
        method_7621(new GobletSlot(container, 3, 113, 32));
        class CircletSlot extends class_1735 {
            CircletSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof CircletOfLogosItem;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_1723.field_21668, CIRCLET_OF_LOGOS);
            }
        }
        method_7621(new CircletSlot(container, 4, 146, 32));
        int i;
        int j;
        // Main inventory: player slots 9 to 35 become menu slots 5 to 31.
        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                method_7621(new class_1735(inventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        // Hotbar: player slots 0 to 8 become menu slots 32 to 40, giving 41 slots in all.
        for (i = 0; i < 9; ++i) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public @NotNull class_1799 method_7601(class_1657 player, int index) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemStack2 = slot.method_7677();
            itemStack = itemStack2.method_7972();
            // Artifact slots first try the player's artifact inventory. On success the slot is
            // cleared through method_53512 and empty is returned, which ends the shift-click.
            if (index < 5) {
                if (player.getArtifactInventory().tryAdd(itemStack2)) {
                    slot.method_53512(class_1799.field_8037);
                    player.getArtifactInventory().method_5431();
                    return class_1799.field_8037;
                }
                // Otherwise the stack goes to player slots 5 to 40, filled from the end.
                if (!method_7616(itemStack2, 5, field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(itemStack2, 0, 5, false)) {
                if (player.getArtifactInventory().tryAdd(itemStack2)) {
                    slot.method_53512(class_1799.field_8037);
                    player.getArtifactInventory().method_5431();
                }
                return class_1799.field_8037;
            }
            if (itemStack2.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        // Returns a copy taken before the move, so the base shift-click loop can repeat while the
        // slot still holds the same item.
        return itemStack;
    }

    @Override
    public void quickMove(class_1657 player, class_1799 itemStack) {
        method_7616(itemStack, 0, 5, false);
        if (!itemStack.method_7960()) {
            method_7616(itemStack, field_7761.size() - 9, field_7761.size(), false);
            if (!itemStack.method_7960()) {
                method_7616(itemStack, field_7761.size() - 36, field_7761.size() - 9, false);
            }
        }
        // Marks the artifact inventory changed only when the stack was fully placed, even if it
        // landed in a hotbar or main slot.
        if (itemStack.method_7960()) {
            player.getArtifactInventory().method_5431();
        }
    }
}
