// Stand-in for Minecraft's ResourceLocation: only the members this project calls.
package net.minecraft.resources;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ResourceLocation implements Comparable<ResourceLocation> {
    /**
     * Decoding goes through read(String), which fails on disallowed characters; STREAM_CODEC below
     * decodes with parse, which does no such check.
     */
    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
    public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String location) {
        int colon = location.indexOf(':');
        // Only the first colon splits: "genshincraft:sword" gives genshincraft and sword, "stone"
        // gives minecraft:stone, and "a:b:c" gives namespace a with path "b:c".
        return colon >= 0 ? new ResourceLocation(location.substring(0, colon), location.substring(colon + 1)) : withDefaultNamespace(location);
    }

    // Checks the characters the game allows: namespace [a-z0-9_.-], path [a-z0-9_.-/].
    public static DataResult<ResourceLocation> read(String location) {
        ResourceLocation result = parse(location);
        // Parses first, then tests each part's characters: "Minecraft:stone" fails on the
        // upper-case M, and "a:b:c" fails because the path "b:c" holds a colon.
        boolean valid = result.namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')
                && result.path.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9');
        return valid ? DataResult.success(result) : DataResult.error(() -> "Not a valid resource location: " + location);
    }

    public static ResourceLocation withDefaultNamespace(String location) {
        return new ResourceLocation("minecraft", location);
    }

    public ResourceLocation withPrefix(String prefix) {
        // The prefix goes on the path only: "block/" on genshincraft:ore gives
        // genshincraft:block/ore.
        return new ResourceLocation(this.namespace, prefix + this.path);
    }

    public ResourceLocation withSuffix(String suffix) {
        return new ResourceLocation(this.namespace, this.path + suffix);
    }

    public String getPath() {
        return this.path;
    }

    public String getNamespace() {
        return this.namespace;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ResourceLocation r && this.namespace.equals(r.namespace) && this.path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        // Orders by path before namespace, so z:apple sorts before a:zebra, and namespace only
        // breaks ties between equal paths.
        int result = this.path.compareTo(other.path);
        return result != 0 ? result : this.namespace.compareTo(other.namespace);
    }

    public static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType(Component.translatable("argument.id.invalid"));

    /** Reads a namespaced id from a command line: the characters an id may hold, with at most one colon. */
    public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // The scan stops at the first character not allowed, such as a space, and leaves the
        // cursor there for the next argument.
        while (reader.canRead() && isAllowedInResourceLocation(reader.peek())) {
            reader.skip();
        }
        String location = reader.getString().substring(start, reader.getCursor());
        int colon = location.indexOf(':');
        // Rejects an empty id, more than one colon, and a trailing colon; "genshincraft:" is
        // refused here, but "stone" passes and becomes minecraft:stone.
        if (location.isEmpty() || colon != location.lastIndexOf(':') || colon == location.length() - 1) {
            // Puts the cursor back at the id's start, so the error's context points at where the
            // bad id begins.
            reader.setCursor(start);
            throw ERROR_INVALID.createWithContext(reader);
        }
        return parse(location);
    }

    public static boolean isAllowedInResourceLocation(char c) {
        // Also takes ':' so that one scan can read namespace and path together; read then checks
        // how many colons there are.
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }
}
