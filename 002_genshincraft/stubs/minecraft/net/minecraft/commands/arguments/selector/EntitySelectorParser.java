// Stand-in for Minecraft's EntitySelectorParser: reads a selector (@p @a @r @s @e @n with the options type, limit, sort, distance and name), a player name or a UUID.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Turns command text read from a brigadier StringReader into an EntitySelector. parse picks either
 * an '@' selector or a player name/UUID. The selector letter sets the defaults: result count,
 * order, players only, and an alive filter. An optional bracketed option list then overrides these
 * defaults. Each option name is checked as known and still applicable before its value is read,
 * and its effect accumulates in mutable fields and the predicate list that getSelector hands over.
 * Nothing resets this state, so one instance serves one input.
 */
public class EntitySelectorParser {
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.translatable("argument.entity.invalid"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(type -> Component.translatable("argument.entity.selector.unknown", type));
    public static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED = new SimpleCommandExceptionType(Component.translatable("argument.entity.selector.not_allowed"));
    public static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(Component.translatable("argument.entity.selector.missing"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_END_OF_OPTIONS = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.unterminated"));
    public static final DynamicCommandExceptionType ERROR_EXPECTED_OPTION_VALUE = new DynamicCommandExceptionType(name -> Component.translatable("argument.entity.options.valueless", name));
    // The errors of the options (EntitySelectorOptions and MinMaxBounds in the game).
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(name -> Component.translatable("argument.entity.options.unknown", name));
    public static final DynamicCommandExceptionType ERROR_INAPPLICABLE_OPTION = new DynamicCommandExceptionType(name -> Component.translatable("argument.entity.options.inapplicable", name));
    public static final SimpleCommandExceptionType ERROR_RANGE_NEGATIVE = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.distance.negative"));
    public static final SimpleCommandExceptionType ERROR_LIMIT_TOO_SMALL = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.limit.toosmall"));
    public static final DynamicCommandExceptionType ERROR_SORTING_UNKNOWN = new DynamicCommandExceptionType(name -> Component.translatable("argument.entity.options.sort.irreversible", name));
    public static final DynamicCommandExceptionType ERROR_ENTITY_TYPE_INVALID = new DynamicCommandExceptionType(type -> Component.translatable("argument.entity.options.type.invalid", type));
    public static final SimpleCommandExceptionType ERROR_RANGE_EMPTY = new SimpleCommandExceptionType(Component.translatable("argument.range.empty"));
    public static final SimpleCommandExceptionType ERROR_RANGE_SWAPPED = new SimpleCommandExceptionType(Component.translatable("argument.range.swapped"));
    /**
     * Leaves matches in scan order.
     */
    public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_ARBITRARY = (position, entities) -> {
    };
    /**
     * Squared distance keeps the same order as true distance without a square root.
     */
    public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_NEAREST = (position, entities) -> entities.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(position)));
    /**
     * The explicit Entity type lets the comparator be typed before reversed() is chained.
     */
    public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_FURTHEST = (position, entities) -> entities.sort(Comparator.<Entity>comparingDouble(entity -> entity.distanceToSqr(position)).reversed());
    public static final BiConsumer<Vec3, List<? extends Entity>> ORDER_RANDOM = (position, entities) -> Collections.shuffle(entities);
    private final StringReader reader;
    private final boolean allowSelectors;
    /**
     * Gathered from the selector letter and options, then ANDed together when the selector is
     * resolved.
     */
    private final List<Predicate<Entity>> predicates = new ArrayList<>();
    private int maxResults;
    private boolean includesEntities;
    private boolean worldLimited;
    @Nullable
    private Double minDistance;
    @Nullable
    private Double maxDistance;
    private BiConsumer<Vec3, List<? extends Entity>> order = ORDER_ARBITRARY;
    private boolean currentEntity;
    @Nullable
    private String playerName;
    @Nullable
    private UUID entityUUID;
    private boolean usesSelectors;
    /**
     * These flags block repeats: limit and sort may each appear once.
     */
    private boolean limited;
    private boolean sorted;
    /**
     * Set only by a positive name option, so several name=! filters are allowed but only one
     * name=.
     */
    private boolean hasNameEquals;
    private boolean typeLimited;
    /**
     * Set by type=!, after which a positive type option is refused.
     */
    private boolean typeLimitedInversely;

    public EntitySelectorParser(StringReader reader, boolean allowSelectors) {
        this.reader = reader;
        this.allowSelectors = allowSelectors;
    }

    /** Selectors need permission level 2, as in the game. */
    public static <S> boolean allowSelectors(S source) {
        // A source that is not a SharedSuggestionProvider never gets selectors.
        return source instanceof SharedSuggestionProvider provider && provider.hasPermission(2);
    }

    public EntitySelector getSelector() {
        return new EntitySelector(maxResults, includesEntities, worldLimited, predicates, minDistance, maxDistance, order, currentEntity, playerName, entityUUID, usesSelectors);
    }

    public EntitySelector parse() throws CommandSyntaxException {
        // With selectors disallowed, the error is raised before the '@' is consumed, so it points
        // at the '@'.
        if (reader.canRead() && reader.peek() == '@') {
            if (!allowSelectors) {
                throw ERROR_SELECTORS_NOT_ALLOWED.createWithContext(reader);
            }
            reader.skip();
            parseSelector();
        } else {
            parseNameOrUUID();
        }
        return getSelector();
    }

    /**
     * Reads a quoted or unquoted word and tries it as a UUID first, so UUID-shaped text is never
     * taken as a name. A UUID may match any entity, while a name matches players only. Names must
     * be 1 to 16 characters. Either way, at most one result.
     */
    private void parseNameOrUUID() throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readString();
        try {
            entityUUID = UUID.fromString(name);
            includesEntities = true;
        } catch (IllegalArgumentException e) {
            // The cursor is moved back so the error marks the start of the bad word.
            if (name.isEmpty() || name.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            includesEntities = false;
            playerName = name;
        }
        maxResults = 1;
    }

    private void parseSelector() throws CommandSyntaxException {
        usesSelectors = true;
        // A bare '@' at the end of input has no type letter.
        if (!reader.canRead()) {
            throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
        }
        int start = reader.getCursor();
        // @p is the nearest living player, @a all players (dead ones too), @r one random player,
        // @s the executing entity, @e all living entities, and @n the nearest living entity.
        char type = reader.read();
        switch (type) {
            case 'p' -> {
                maxResults = 1;
                order = ORDER_NEAREST;
                // Adds no predicate for players, because players-only is expressed by
                // includesEntities staying false; it does set typeLimited, so a later type option
                // is refused.
                limitToType(EntityType.PLAYER);
                predicates.add(Entity::isAlive);
            }
            case 'a' -> {
                maxResults = EntitySelector.INFINITE;
                limitToType(EntityType.PLAYER);
            }
            case 'r' -> {
                maxResults = 1;
                order = ORDER_RANDOM;
                limitToType(EntityType.PLAYER);
            }
            case 's' -> {
                maxResults = 1;
                includesEntities = true;
                currentEntity = true;
            }
            case 'e' -> {
                maxResults = EntitySelector.INFINITE;
                includesEntities = true;
                predicates.add(Entity::isAlive);
            }
            case 'n' -> {
                maxResults = 1;
                includesEntities = true;
                order = ORDER_NEAREST;
                predicates.add(Entity::isAlive);
            }
            default -> {
                // Moves back to the letter so the error shows it as "@x".
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + type);
            }
        }
        // The option list is optional; @e alone is complete.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            parseOptions();
        }
    }

    /**
     * Non-player types get a type-equality predicate; for players, the player-only search already
     * does the filtering.
     */
    private void limitToType(EntityType<?> type) {
        typeLimited = true;
        if (type != EntityType.PLAYER) {
            predicates.add(entity -> entity.getType() == type);
        }
    }

    private void parseOptions() throws CommandSyntaxException {
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int start = reader.getCursor();
            String name = reader.readString();
            // Applicability is checked before the value is read, so the error points at the option
            // name.
            checkApplicable(name, start);
            reader.skipWhitespace();
            // An option name without '=' reports itself as missing a value.
            if (!reader.canRead() || reader.peek() != '=') {
                reader.setCursor(start);
                throw ERROR_EXPECTED_OPTION_VALUE.createWithContext(reader, name);
            }
            reader.skip();
            reader.skipWhitespace();
            parseOption(name);
            reader.skipWhitespace();
            if (reader.canRead()) {
                if (reader.peek() == ',') {
                    reader.skip();
                    continue;
                }
                if (reader.peek() != ']') {
                    throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
                }
                break;
            }
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
        }
        reader.skip();
    }

    private void checkApplicable(String name, int start) throws CommandSyntaxException {
        boolean applicable = switch (name) {
            case "name" -> !hasNameEquals;
            // Once distance is parsed at least one bound is non-null, so a second distance is
            // inapplicable.
            case "distance" -> minDistance == null && maxDistance == null;
            case "limit" -> !currentEntity && !limited;
            case "sort" -> !currentEntity && !sorted;
            case "type" -> !typeLimited;
            default -> {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_OPTION.createWithContext(reader, name);
            }
        };
        if (!applicable) {
            reader.setCursor(start);
            throw ERROR_INAPPLICABLE_OPTION.createWithContext(reader, name);
        }
    }

    private void parseOption(String name) throws CommandSyntaxException {
        // Kept so value errors point at the start of the value.
        int start = reader.getCursor();
        switch (name) {
            case "name" -> {
                // Compares the entity's name string exactly, flipped by '!'; name=!Steve keeps
                // every entity not named Steve.
                boolean inverted = shouldInvertValue();
                String value = reader.readString();
                hasNameEquals |= !inverted;
                predicates.add(entity -> entity.getName().getString().equals(value) != inverted);
            }
            case "distance" -> {
                readDistance();
                // The distance makes the player search stay in the source's level.
                worldLimited = true;
            }
            case "limit" -> {
                int limit = reader.readInt();
                // limit=0 or a negative limit is rejected; the smallest accepted value is 1.
                if (limit < 1) {
                    reader.setCursor(start);
                    throw ERROR_LIMIT_TOO_SMALL.createWithContext(reader);
                }
                maxResults = limit;
                limited = true;
            }
            case "sort" -> {
                // The sort value is an unquoted word; an unknown word fails with the cursor at the
                // value.
                String sort = reader.readUnquotedString();
                order = switch (sort) {
                    case "nearest" -> ORDER_NEAREST;
                    case "furthest" -> ORDER_FURTHEST;
                    case "random" -> ORDER_RANDOM;
                    case "arbitrary" -> ORDER_ARBITRARY;
                    default -> {
                        reader.setCursor(start);
                        throw ERROR_SORTING_UNKNOWN.createWithContext(reader, sort);
                    }
                };
                sorted = true;
            }
            case "type" -> {
                boolean inverted = shouldInvertValue();
                // After a type=! a positive type is refused; a second positive type was already
                // refused by checkApplicable.
                if (typeLimitedInversely && !inverted) {
                    reader.setCursor(start);
                    throw ERROR_INAPPLICABLE_OPTION.createWithContext(reader, "type");
                }
                ResourceLocation id = ResourceLocation.read(reader);
                // An id with no registered entity type yields null here and the invalid-type error
                // below.
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getHolder(ResourceKey.create(Registries.ENTITY_TYPE, id)).map(Holder::value).orElse(null);
                if (type == null) {
                    reader.setCursor(start);
                    throw ERROR_ENTITY_TYPE_INVALID.createWithContext(reader, id.toString());
                }
                if (inverted) {
                    typeLimitedInversely = true;
                    predicates.add(entity -> !Objects.equals(entity.getType(), type));
                } else {
                    // type=player switches resolution to the player search, and any other type
                    // keeps the entity scan, even for @s.
                    includesEntities = type != EntityType.PLAYER;
                    typeLimited = true;
                    predicates.add(entity -> Objects.equals(entity.getType(), type));
                }
            }
            // checkApplicable rejects unknown names first, so this branch is reached only if the
            // two switches list different names.
            default -> throw new IllegalStateException(name);
        }
    }

    /**
     * Consumes an optional '!' together with whitespace on both sides.
     */
    private boolean shouldInvertValue() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == '!') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    // A distance is a number or a range: 5, 1..5, ..5 or 1..
    private void readDistance() throws CommandSyntaxException {
        // Traces: "5" gives min=max=5; "1..5" gives 1 and 5; "..5" gives only max 5; "1.." gives
        // only min 1; ".." fails as empty; "5..1" fails as swapped; "-1..5" fails as negative.
        int start = reader.getCursor();
        Double min = readRangeBound();
        Double max = min;
        if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
            reader.skip();
            reader.skip();
            max = readRangeBound();
        }
        if (min == null && max == null) {
            reader.setCursor(start);
            throw ERROR_RANGE_EMPTY.createWithContext(reader);
        }
        // The swapped check runs before the negative check, so "-1..-5" reports swapped.
        if (min != null && max != null && min > max) {
            reader.setCursor(start);
            throw ERROR_RANGE_SWAPPED.createWithContext(reader);
        }
        if (min != null && min < 0.0 || max != null && max < 0.0) {
            reader.setCursor(start);
            throw ERROR_RANGE_NEGATIVE.createWithContext(reader);
        }
        // Stored unsquared; EntitySelector squares them when testing.
        minDistance = min;
        maxDistance = max;
    }

    @Nullable
    private Double readRangeBound() throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && StringReader.isAllowedNumber(reader.peek()) && !(reader.peek() == '.' && reader.canRead(2) && reader.peek(1) == '.')) {
            reader.skip();
        }
        String number = reader.getString().substring(start, reader.getCursor());
        if (number.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble().createWithContext(reader, number);
        }
    }
}
