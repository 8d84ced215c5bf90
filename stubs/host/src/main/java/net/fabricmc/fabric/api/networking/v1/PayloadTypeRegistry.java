// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each server-to-client payload type,
// used to carry a payload across the connection as bytes.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
	private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playS2C() {
		return PLAY_S2C;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		codecs.put(id, codec);
	}

	/** Encodes the payload with its type's codec into a byte buffer and decodes it from there. */
	@SuppressWarnings("unchecked")
	public class_8710 transfer(class_8710 payload) {
		class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
		}
		ByteBuffer bytes = ByteBuffer.allocate(32767);
		codec.encode(new class_9129(bytes), payload);
		bytes.flip();
		return codec.decode(new class_9129(bytes));
	}
}
