/*
 * Defines a recipe that reads a source stack from slot 0 and material stacks from slot 1 upward.
 * method_8115 checks that the source matches and that each material entry claims its own unclaimed
 * stack. method_8116 builds the output from the result entry, or from the source's item when the
 * result item is air. reduce repeats the same claiming pass to consume counts and place remaining
 * stacks. Serializer reads and writes recipes both through a map codec and through a buffer stream
 * codec whose read and write order must mirror each other.
 */
package net.galtevik.genshincraft.recipe.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_5699;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9329;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("resource")
public class TransmuteRecipe implements class_1860<TransmuteInput> {

	/**
	 * Evaluated when the class initializes, which GenshinRecipes.init forces.
	 */
	private static final class_1865<TransmuteRecipe> SERIALIZER = GenshinRecipes.registerSerializer("transmute", new Serializer());

	private final Entry source;
	private final List<Entry> materials;
	private final Entry result;

	private TransmuteRecipe(Entry source, List<Entry> materials, Entry result) {
		this.source = source;
		this.materials = materials;
		this.result = result;
	}

	@Override
	public boolean method_8115(TransmuteInput input, class_1937 world) {
		// The source must be in slot 0, with at least source.count items and matching components.
		if (!source.match(input.method_59984(0))) {
			return false;
		}

		// Holds the stacks already claimed, so one stack cannot satisfy two entries. Entries claim
		// greedily in slot order with no backtracking. Stacks that no entry claims do not cause a
		// failure: with two entries and four slots, slot 3 may hold anything.
		List<class_1799> list = new ArrayList<>();
		label:
		for (Entry entry : materials) {
			boolean flag = false;
			for (int i = 1; i < input.method_59983(); i++) {
				class_1799 stack = input.method_59984(i);
				if (entry.match(stack) && !list.contains(stack)) {
					flag = true;
					list.add(stack);
					continue label;
				}
			}

			// Reaching this check means no unclaimed slot matched this entry.
			if (!flag) {
				return false;
			}
		}

		return true;
	}

	@Override
	@NotNull
	public class_1799 method_8116(TransmuteInput input, class_7225.class_7874 registries) {
		class_1799 stack = input.method_59984(0);
		// Result entries are built with a one-item left list, so getFirst gives their item.
		class_1792 item = result.item.left().orElseThrow().getFirst();
		// Air means the output keeps the source's item. For example, a result of air with count 2
		// yields two of whatever item sits in slot 0.
		class_1799 result = new class_1799(item != class_1802.field_8162 ? item : stack.method_7909(), this.result.count);
		result.method_57366(stack.method_57380());
		// Passed after the source's components so that the result entry's components come last.
		result.method_57366(this.result.components.method_57870());
		return result;
	}

	/**
	 * Claims stacks with the same loop as method_8115, so it consumes exactly the stacks that
	 * passed the match, each reduced by its entry's count.
	 */
	public void reduce(TransmuteInput input, class_3222 player) {
		input.method_59984(0).method_7934(source.count);

		List<class_1799> list = new ArrayList<>();
		label:
		for (Entry entry : materials) {
			for (int i = 1; i < input.method_59983(); i++) {
				class_1799 stack = input.method_59984(i);
				if (entry.match(stack) && !list.contains(stack)) {
					list.add(stack);
					stack.method_7934(entry.count);
					// A remaining stack replaces the material slot if that slot was emptied.
					// Otherwise it goes to the player's inventory when method_5805 holds and
					// method_14239 does not, and to method_7328 in any other case.
					if (!entry.remaining.method_7960()) {
						if (stack.method_7960()) {
							input.set(i, entry.remaining.method_7972());
						} else if (player.method_5805() && !player.method_14239()) {
							player.method_31548().method_7398(entry.remaining.method_7972());
						} else {
							player.method_7328(entry.remaining.method_7972(), false);
						}
					}

					continue label;
				}
			}
		}
	}

	@Override
	public boolean method_8113(int width, int height) {
		// Returns false for every width and height.
		return false;
	}

	@Override
	@NotNull
	public class_1799 method_8110(class_7225.class_7874 registries) {
		return class_1799.field_8037;
	}

	@Override
	@NotNull
	public class_2371<class_1799> method_8111(TransmuteInput input) {
		// Position i gets the remaining stack of materials.get(i), indexed by material order
		// rather than by the slot the material matched. With three slots and two materials,
		// positions 0 and 1 are set and position 2 keeps field_8037.
		class_2371<class_1799> list = class_2371.method_10213(input.method_59983(), class_1799.field_8037);
		for (int i = 0; i < list.size(); i++) {
			if (i < materials.size()) {
				list.set(i, materials.get(i).remaining);
			}
		}
		return list;
	}

	/**
	 * Reports the source first, then each material in order.
	 */
	public void getInput(EntryMapper mapper) {
		mapper.apply(source);
		for (Entry entry : materials) {
			mapper.apply(entry);
		}
	}

	public void getOutput(EntryMapper mapper) {
		// With an air result, the source's item list or tag is reported together with the result's
		// count and components.
		if (result.item.left().orElseThrow().getFirst() == class_1802.field_8162) {
			mapper.apply(source.item, result.count, result.components);
		} else {
			mapper.apply(result);
		}
	}

	/**
	 * Same air test that method_8116 and getOutput use.
	 */
	public boolean outputByInput() {
		return result.item.left().orElseThrow().getFirst() == class_1802.field_8162;
	}

	@Override
	@NotNull
	public class_1865<?> method_8119() {
		return SERIALIZER;
	}

	@Override
	@NotNull
	public class_3956<?> method_17716() {
		return GenshinRecipes.TRANSMUTE;
	}

	/**
	 * Receives either an item list or a tag, plus a count and components. The private overload
	 * unpacks an Entry into those three arguments.
	 */
	public interface EntryMapper {

		void apply(Either<List<class_1792>, class_6862<class_1792>> either, int count, class_9329 components);

		private void apply(Entry entry) {
			apply(entry.item, entry.count, entry.components);
		}
	}

	/**
	 * The item is either an explicit item list (left) or a tag (right). count is both the minimum
	 * stack size needed to match and the amount reduce takes. remaining is placed back after
	 * consumption.
	 */
	private record Entry(Either<List<class_1792>, class_6862<class_1792>> item, int count, class_9329 components, class_1799 remaining) {
		private static final class_9139<class_9129, class_1792> ITEM_STREAM_CODEC = class_9135.method_56365(class_7924.field_41197);
		/**
		 * Default result: air item, count 1, no components. Air makes the recipe output the source
		 * item.
		 */
		private static final Entry EMPTY = new Entry(class_1802.field_8162, 1, class_9329.field_49597, class_1799.field_8037);
		/**
		 * Reads "item" as the left side and "tag" as the right side. count is checked by
		 * class_5699.method_48766(1, 99) and defaults to 1; components and remaining fall back to
		 * defaults when absent.
		 */
		private static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.mapEither(itemCodec().fieldOf("item"), class_6862.method_40090(class_7924.field_41197).fieldOf("tag")).forGetter(Entry::item),
				class_5699.method_48766(1, 99).fieldOf("count").orElse(1).forGetter(Entry::count),
				class_9329.field_49595.optionalFieldOf("components", class_9329.field_49597).forGetter(Entry::components),
				class_1799.field_49266.optionalFieldOf("remaining", class_1799.field_8037).forGetter(Entry::remaining)
		).apply(instance, (item, count, components, remaining) -> new Entry(item, count, components, remaining)));
		/**
		 * Takes only a single item, with no tag form, and defaults to air. Air is accepted here,
		 * unlike in itemCodec.
		 */
		private static final Codec<Entry> RESULT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
				class_7923.field_41178.method_39673().optionalFieldOf("item", class_1802.field_8162).forGetter(entry -> entry.item.left().orElseThrow().getFirst()),
				class_5699.method_48766(1, 99).fieldOf("count").orElse(1).forGetter(Entry::count),
				class_9329.field_49595.optionalFieldOf("components", class_9329.field_49597).forGetter(Entry::components),
				class_1799.field_49266.optionalFieldOf("remaining", class_1799.field_8037).forGetter(Entry::remaining)
		).apply(instance, (item, count, components, remaining) -> new Entry(item, count, components, remaining)));

		private Entry(class_1792 item, int count, class_9329 components, class_1799 remaining) {
			this(Either.left(List.of(item)), count, components, remaining);
		}

		private static Codec<List<class_1792>> itemCodec() {
			// Rejects air. Accepts a single item or a list, wraps a single item into a one-element
			// list, and always encodes back in list form, so "item": x reads as [x].
			var codec = class_7923.field_41178.method_39673().validate(item -> item == class_1802.field_8162 ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(item));
			return Codec.xor(codec, codec.listOf()).xmap(either -> either.left().isPresent() ? List.of(either.left().get()) : either.right().orElseThrow(), Either::right);
		}

		/**
		 * Reads a boolean; when it is true, an int size and that many items follow, otherwise a
		 * tag id follows. Then come count, components and remaining, in the exact order encode
		 * writes them.
		 */
		private static Entry decode(class_9129 buf) {
			var containsItem = buf.readBoolean();
			var builder = ImmutableList.<class_1792>builder();
			if (containsItem) {
				var size = buf.readInt();
				for (int i = 0; i < size; i++) {
					builder.add(ITEM_STREAM_CODEC.decode(buf));
				}
			}
			return new Entry(containsItem ? Either.left(builder.build()) : Either.right(class_6862.method_40092(class_7924.field_41197, buf.method_10810())),
					buf.readInt(), class_9329.field_49596.decode(buf), class_1799.field_49268.decode(buf));
		}

		/**
		 * An int count precedes the entries.
		 */
		private static List<Entry> decodeList(class_9129 buf) {
			var builder = ImmutableList.<Entry>builder();
			var size = buf.readInt();
			for (int i = 0; i < size; i++) {
				builder.add(decode(buf));
			}
			return builder.build();
		}

		private void encode(class_9129 buf) {
			buf.method_52964(item.left().isPresent());
			item.ifLeft(items -> {
				buf.method_53002(items.size());
				for (class_1792 i : items) {
					ITEM_STREAM_CODEC.encode(buf, i);
				}
			}).ifRight(tag -> buf.method_10812(tag.comp_327()));
			buf.method_53002(count);
			class_9329.field_49596.encode(buf, components);
			class_1799.field_49268.encode(buf, remaining);
		}

		private static void encode(class_9129 buf, List<Entry> entries) {
			buf.method_53002(entries.size());
			for (Entry entry : entries) {
				entry.encode(buf);
			}
		}

		/**
		 * Matching by list needs any one listed item, enough count and matching components.
		 * Matching by tag applies the same count and component checks.
		 */
		private boolean match(class_1799 stack) {
			if (item.left().isPresent()) {
				for (class_1792 i : item.left().get()) {
					if (stack.method_31574(i) && stack.method_7947() >= count && components.method_57864(stack)) {
						return true;
					}
				}
				return false;
			} else {
				return stack.method_31573(item.right().orElseThrow()) && stack.method_7947() >= count && components.method_57864(stack);
			}
		}
	}

	private static class Serializer implements class_1865<TransmuteRecipe> {

		/**
		 * materials must have 1 to 3 entries. A missing result becomes Entry.EMPTY, so the output
		 * keeps the source item.
		 */
		private static final MapCodec<TransmuteRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Entry.CODEC.fieldOf("source").forGetter(recipe -> recipe.source),
				Entry.CODEC.listOf(1, 3).fieldOf("materials").forGetter(recipe -> recipe.materials),
				Entry.RESULT_CODEC.optionalFieldOf("result", Entry.EMPTY).forGetter(recipe -> recipe.result)
		).apply(instance, TransmuteRecipe::new));
		private static final class_9139<class_9129, TransmuteRecipe> STREAM_CODEC = class_9139.method_56437(Serializer::encode, Serializer::decode);

		@Override
		@NotNull
		public MapCodec<TransmuteRecipe> method_53736() {
			return CODEC;
		}

		@Override
		@NotNull
		public class_9139<class_9129, TransmuteRecipe> method_56104() {
			return STREAM_CODEC;
		}

		/**
		 * Reads source, then materials, then result, in the same order encode writes them.
		 */
		private static TransmuteRecipe decode(class_9129 buf) {
			return new TransmuteRecipe(Entry.decode(buf), Entry.decodeList(buf), Entry.decode(buf));
		}

		private static void encode(class_9129 buf, TransmuteRecipe recipe) {
			recipe.source.encode(buf);
			Entry.encode(buf, recipe.materials);
			recipe.result.encode(buf);
		}
	}
}
