/*
 * Identifies a Talent by a small integer so that only an int is written to the buffer. register
 * fills two static maps, id to talent and talent to id, from one counter, so ids follow
 * registration order and both sides must register the same talents in the same order. On the
 * server, handle resolves the id and, if the vision item accepts the talent, updates the item,
 * starts the talent and sends the refreshed vision content back.
 */
package net.galtevik.genshincraft.network.packet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.skill.Talent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SkillPacket implements IPacket {

    private static final Int2ObjectMap<Talent> skills = new Int2ObjectOpenHashMap<>();
    private static final Object2IntMap<Talent> ids = new Object2IntOpenHashMap<>();
    private static int counter = 0;

    private int id;

    public SkillPacket() {
    }

    public SkillPacket(Talent talent) {
        // An unregistered talent gets the map's default value, 0, which is the first registered
        // talent's id.
        id = ids.getInt(talent);
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeInt(id);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        id = buf.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        ItemStack item = player.getVision().getItem(1);
        Talent talent = skills.get(id);
        if (item.getItem() instanceof VisionItem visionItem && visionItem.valid(item, talent)) {
            visionItem.update(item, talent);
            talent.start(player, item);
            Networking.createPacket(new VisionContentPacket(item.getOrDefault(CustomComponents.VISION, VisionContent.EMPTY))).send(player);
        }
    }

    public static void register(Talent talent) {
        skills.put(counter, talent);
        ids.put(talent, counter++);
    }
}
