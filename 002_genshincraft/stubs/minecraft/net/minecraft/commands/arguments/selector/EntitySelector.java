// Stand-in for Minecraft's EntitySelector: a parsed @p/@a/@r/@s/@e/@n selector, player name or UUID, resolved against the game.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a parsed selector into concrete entities or players when a command runs. It keeps the
 * parser's results unchanged, and each find method first checks permission when the text used a
 * selector. It then resolves by player name, by UUID, by the source's own entity, or by scanning
 * candidates through one combined predicate. Scanned matches are ordered by the order callback
 * relative to the source position and then cut to maxResults. findSingleEntity builds on
 * findEntities and demands exactly one match.
 */
public class EntitySelector {
    /**
     * Used as "no limit": sortAndLimit takes the smaller of this and the match count, so this
     * value never truncates a list.
     */
    public static final int INFINITE = Integer.MAX_VALUE;
    private final int maxResults;
    private final boolean includesEntities;
    private final boolean worldLimited;
    /**
     * Copied in the constructor, so predicates the parser adds afterwards do not reach this
     * selector.
     */
    private final List<Predicate<Entity>> contextFreePredicates;
    @Nullable
    private final Double minDistance;
    @Nullable
    private final Double maxDistance;
    /**
     * Sorts the given list in place around the source position; the parser's ORDER_ constants are
     * the callbacks used.
     */
    private final BiConsumer<Vec3, List<? extends Entity>> order;
    private final boolean currentEntity;
    @Nullable
    private final String playerName;
    @Nullable
    private final UUID entityUUID;
    /**
     * True when the text began with '@'; names and UUIDs leave it false and so skip the permission
     * check.
     */
    private final boolean usesSelector;

    public EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, List<Predicate<Entity>> contextFreePredicates, @Nullable Double minDistance, @Nullable Double maxDistance, BiConsumer<Vec3, List<? extends Entity>> order, boolean currentEntity, @Nullable String playerName, @Nullable UUID entityUUID, boolean usesSelector) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.worldLimited = worldLimited;
        this.contextFreePredicates = List.copyOf(contextFreePredicates);
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.order = order;
        this.currentEntity = currentEntity;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
        this.usesSelector = usesSelector;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public boolean includesEntities() {
        return includesEntities;
    }

    public boolean isSelfSelector() {
        return currentEntity;
    }

    private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
        // Permission level 2 is required for '@' selectors, matching
        // EntitySelectorParser.allowSelectors.
        if (usesSelector && !source.hasPermission(2)) {
            throw EntityArgument.ERROR_SELECTORS_NOT_ALLOWED.create();
        }
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<? extends Entity> entities = findEntities(source);
        if (entities.isEmpty()) {
            throw EntityArgument.NO_ENTITIES_FOUND.create();
        }
        if (entities.size() > 1) {
            throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
        }
        return entities.getFirst();
    }

    /** Entities of the source's level (all of them through {@code ServerLevel.getAllEntities}), or the players when the selector is for players. */
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        // Player-only selectors (@p, @a, @r, names, type=player) go through findPlayers, which can
        // search every level on the server.
        if (!includesEntities) {
            return findPlayers(source);
        }
        // A name is looked up in the server-wide player list; predicates and distance are not
        // applied.
        if (playerName != null) {
            ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
            return player == null ? List.of() : List.of(player);
        }
        ServerLevel level = source.getLevel();
        // A UUID is looked up only in the source's own level, again without predicates.
        if (entityUUID != null) {
            Entity entity = level.getEntity(entityUUID);
            return entity == null ? List.of() : List.of(entity);
        }
        Vec3 position = source.getPosition();
        Predicate<Entity> predicate = getPredicate(position);
        // @s tests only the executing entity; a source with no entity, or one failing a predicate,
        // yields an empty list.
        if (currentEntity) {
            Entity entity = source.getEntity();
            return entity != null && predicate.test(entity) ? List.of(entity) : List.of();
        }
        List<Entity> entities = new ArrayList<>();
        // Every entity in the level is tested, so the cost grows with the level's entity count.
        for (Entity entity : level.getAllEntities()) {
            if (predicate.test(entity)) {
                entities.add(entity);
            }
        }
        return sortAndLimit(position, entities);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        if (playerName != null) {
            ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
            return player == null ? List.of() : List.of(player);
        }
        if (entityUUID != null) {
            ServerPlayer player = source.getServer().getPlayerList().getPlayer(entityUUID);
            return player == null ? List.of() : List.of(player);
        }
        Vec3 position = source.getPosition();
        Predicate<Entity> predicate = getPredicate(position);
        if (currentEntity) {
            // In player mode @s matches only when the executing entity is a ServerPlayer.
            return source.getEntity() instanceof ServerPlayer player && predicate.test(player) ? List.of(player) : List.of();
        }
        List<ServerPlayer> players = new ArrayList<>();
        // A distance option sets worldLimited, which limits the scan to the source level's
        // players; otherwise every player on the server is tested.
        for (ServerPlayer player : worldLimited ? source.getLevel().players() : source.getServer().getPlayerList().getPlayers()) {
            if (predicate.test(player)) {
                players.add(player);
            }
        }
        return sortAndLimit(position, players);
    }

    /**
     * ANDs the predicates onto an always-true start, so an empty list accepts everything.
     * Distances are compared squared: distance=1..5 accepts squared distances from 1 to 25, and
     * distance=5 accepts only a squared distance of exactly 25.
     */
    private Predicate<Entity> getPredicate(Vec3 position) {
        Predicate<Entity> predicate = entity -> true;
        for (Predicate<Entity> p : contextFreePredicates) {
            predicate = predicate.and(p);
        }
        if (minDistance != null || maxDistance != null) {
            predicate = predicate.and(entity -> {
                double distanceSqr = entity.distanceToSqr(position);
                return (minDistance == null || distanceSqr >= minDistance * minDistance) && (maxDistance == null || distanceSqr <= maxDistance * maxDistance);
            });
        }
        return predicate;
    }

    /**
     * Ordering is skipped for zero or one match. The result is a subList view of the list; for
     * example, seven matches with limit 3 return the first three after sorting.
     */
    private <T extends Entity> List<T> sortAndLimit(Vec3 position, List<T> entities) {
        if (entities.size() > 1) {
            order.accept(position, entities);
        }
        return entities.subList(0, Math.min(maxResults, entities.size()));
    }
}
