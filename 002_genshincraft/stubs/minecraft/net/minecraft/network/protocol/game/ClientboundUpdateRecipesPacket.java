// Stand-in for Minecraft's ClientboundUpdateRecipesPacket: the server's recipes, sent to a player
// who joins and again after a reload; each crosses as its id and its serializer's network form.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;

public record ClientboundUpdateRecipesPacket(List<RecipeHolder<?>> recipes) implements Packet<ClientGamePacketListener> {
    /**
     * Writes a serializer as its entry in the recipe serializer registry, so the reader can look
     * it up before it decodes the recipe body.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, RecipeSerializer<?>> SERIALIZER_CODEC = ByteBufCodecs.registry(Registries.RECIPE_SERIALIZER);
    /**
     * Pairs write and read below, and read must consume the bytes in the same order that write
     * produced them.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundUpdateRecipesPacket> STREAM_CODEC = StreamCodec.of(ClientboundUpdateRecipesPacket::write, ClientboundUpdateRecipesPacket::read);

    /**
     * List.copyOf makes an unmodifiable copy, so later changes to the source collection do not
     * reach the packet; it throws on a null collection or a null element.
     */
    public ClientboundUpdateRecipesPacket(java.util.Collection<RecipeHolder<?>> recipes) {
        this(List.copyOf(recipes));
    }

    public List<RecipeHolder<?>> getRecipes() {
        return this.recipes;
    }

    @SuppressWarnings("unchecked")
    private static void write(RegistryFriendlyByteBuf buffer, ClientboundUpdateRecipesPacket packet) {
        // The count goes first as a VarInt so that read knows how many entries follow. Each recipe
        // is then written as its id, its serializer and its body, in that order.
        ByteBufCodecs.VAR_INT.encode(buffer, packet.recipes.size());
        for (RecipeHolder<?> holder : packet.recipes) {
            ResourceLocation.STREAM_CODEC.encode(buffer, holder.id());
            // This unchecked cast lets the recipe's own serializer encode holder.value(). It holds
            // as long as each recipe returns the serializer whose codec can encode it.
            RecipeSerializer<Recipe<?>> serializer = (RecipeSerializer<Recipe<?>>) holder.value().getSerializer();
            // The serializer must come before the body because read decodes it first, to choose
            // the codec for the bytes that follow.
            SERIALIZER_CODEC.encode(buffer, serializer);
            serializer.streamCodec().encode(buffer, holder.value());
        }
    }

    private static ClientboundUpdateRecipesPacket read(RegistryFriendlyByteBuf buffer) {
        int size = ByteBufCodecs.VAR_INT.decode(buffer);
        // The list is presized to the count that was just read from the buffer.
        List<RecipeHolder<?>> recipes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ResourceLocation id = ResourceLocation.STREAM_CODEC.decode(buffer);
            // The serializer is decoded before the body because its stream codec is what decodes
            // the body. For example, a count of 2 means two rounds of id, serializer and body.
            recipes.add(new RecipeHolder<>(id, SERIALIZER_CODEC.decode(buffer).streamCodec().decode(buffer)));
        }
        // With an ArrayList argument this call resolves to the canonical List constructor, which
        // is the more specific overload, so the list is kept as it is and not copied.
        return new ClientboundUpdateRecipesPacket(recipes);
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleUpdateRecipes(this);
    }
}
