/*
 * Carries an entity id, an event number, a defer flag and an optional typed argument list, and on
 * receipt passes the event and arguments to the entity with that id if it implements
 * EntityEventHandler. broadcast builds a packet and hands it to Networking for sendAll. When defer
 * is set, the packet is queued in a shared static list and then offered to the entity at once. The
 * static handle(int) can be called again later with the same id to deliver a queued packet whose
 * entity was not found yet. Arguments are built by chaining EventArgs calls and read back by index
 * with value.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class EntityEventPacket implements IPacket {
	/**
	 * Queue shared by all instances; an entry stays here until handle(int) finds an
	 * EntityEventHandler for its id.
	 */
	private static final List<EntityEventPacket> Defers = new ArrayList<>();
	public int id, event;
	public boolean defer;
	private EventArgs args;

	public EntityEventPacket() {

	}

	public EntityEventPacket(int id, int event, boolean def, EventArgs args) {
		this.id = id;
		this.event = event;
		this.args = args;
		this.defer = def;
	}

	public static void broadcast(class_1297 entity, int event) {
		broadcast(entity, event, false, null);
	}

	public static void broadcast(class_1297 entity, int event, boolean defer, EventArgs args) {
		Networking.createPacket(new EntityEventPacket(entity.method_5628(), event, defer, args)).sendAll();
	}

	public static EventArgs args() {
		return new EventArgs();
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_53002(id);
		buf.method_53002(event);
		buf.method_52964(defer);
		// Presence flag for args, so a null argument list costs one boolean on the wire.
		buf.method_52964(args != null);
		if (args != null) {
			args.write(buf);
		}
	}

	@Override
	public void read(class_2540 buf) {
		id = buf.readInt();
		event = buf.readInt();
		defer = buf.readBoolean();
		// An EventArgs is created only when the flag is true, and the next step fills it from the
		// buffer.
		if (buf.readBoolean()) {
			args = args();
		}
		if (args != null) {
			args.read(buf);
		}
	}

	@Override
	public void handle(class_3222 player) {
		if (defer) {
			Defers.add(this);
			// Tries delivery at once; if the entity is absent or is not a handler, the packet
			// stays queued for a later call.
			handle(id);
		} else {
			assert class_310.method_1551().field_1687 != null;
			if (class_310.method_1551().field_1687.method_8469(id) instanceof EntityEventHandler handler) {
				handler.handleEntityEvent(event, args);
			}
		}
	}

	/**
	 * Delivers at most one queued packet per call: the first one with a matching id whose entity
	 * is a handler. It is removed and the method returns at once, so a second queued packet for
	 * the same id needs another call.
	 */
	public static void handle(int id) {
		for (int i = 0; i < Defers.size(); i ++) {
			EntityEventPacket packet = Defers.get(i);
			if (packet.id == id) {
				assert class_310.method_1551().field_1687 != null;
				if (class_310.method_1551().field_1687.method_8469(id) instanceof EntityEventHandler handler) {
					handler.handleEntityEvent(packet.event, packet.args);
					Defers.remove(packet);
					return;
				}
			}
		}
	}

	public static class EventArgs {
		private final List<Arg<?>> args = new ArrayList<>();

		private EventArgs() {

		}

		public EventArgs Int(int v) {
			args.add(new Arg<>(ArgType.INT, v));
			return this;
		}

		public EventArgs Float(float v) {
			args.add(new Arg<>(ArgType.FLOAT, v));
			return this;
		}

		public EventArgs Vec3(class_243 vec) {
			args.add(new Arg<>(ArgType.VEC3, vec));
			return this;
		}

		public EventArgs Vec3f(Vector3f vec) {
			args.add(new Arg<>(ArgType.VEC3F, vec));
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T value(int i) {
			// Unchecked cast where the caller picks T, so after Int(5) the value at index 0 must
			// be taken as an Integer, or a ClassCastException appears where it is used.
			return (T) args.get(i).value;
		}

		public void write(class_2540 buf) {
			// Layout is the count, then every type ordinal, then every value; read needs all the
			// types first to know how to decode each value.
			buf.method_53002(args.size());
			for (Arg<?> arg : args) {
				buf.method_53002(arg.type.ordinal());
			}
			for (Arg<?> arg : args) {
				arg.write(buf);
			}
		}

		public void read(class_2540 buf) {
			int size = buf.readInt();
			// Each ordinal takes Integer.BYTES, so a count above readable bytes / 4 is refused;
			// for example, 12 readable bytes allow at most 3 arguments. Negative counts are
			// refused before the array is allocated.
			if (size < 0 || size > buf.readableBytes() / Integer.BYTES) {
				throw new IllegalArgumentException("Invalid event argument count: " + size);
			}
			ArgType[] values = ArgType.values();
			ArgType[] types = new ArgType[size];
			for (int i = 0; i < size; i++) {
				int ordinal = buf.readInt();
				// An ordinal outside the ArgType range is rejected instead of indexing past the
				// values array.
				if (ordinal < 0 || ordinal >= values.length) {
					throw new IllegalArgumentException("Invalid event argument type: " + ordinal);
				}
				types[i] = values[ordinal];
			}
			for (ArgType type : types) {
				args.add(new Arg<>(type, type.read(buf)));
			}
		}

		private enum ArgType {
			/**
			 * Each constant pairs a writer with its matching reader; the ordinal is what crosses
			 * the wire, so reordering the constants changes the format.
			 */
			INT(class_2540::method_53002, class_2540::readInt), FLOAT(class_2540::method_52941, class_2540::readFloat), VEC3((buf, vec) -> buf.method_52940(vec.field_1352).method_52940(vec.field_1351).method_52940(vec.field_1350), class_2540::method_52996), VEC3F((buf, vec) -> buf.method_52941(vec.x).method_52941(vec.y).method_52941(vec.z), buf -> buf.method_49069());

			private final BiConsumer<class_2540, ?> writer;
			private final Function<class_2540, ?> reader;
			<T> ArgType(BiConsumer<class_2540, T> writer, Function<class_2540, T> reader) {
				this.writer = writer;
				this.reader = reader;
			}

			@SuppressWarnings("unchecked")
			private <T> BiConsumer<class_2540, T> getWriter() {
				return (BiConsumer<class_2540, T>) writer;
			}

			@SuppressWarnings("unchecked")
			public <T> T read(class_2540 buf) {
				return (T) reader.apply(buf);
			}
		}

		private record Arg<T>(ArgType type, T value) {
			public void write(class_2540 buf) {
				// The type witness casts the stored writer to the value's type; each Arg gets a
				// value of its ArgType's kind, from the builders or from read.
				type.<T>getWriter().accept(buf, value);
			}

		}
	}
}
