// Stand-in for Minecraft's RegistryByteBuf, over a real byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
	private final ByteBuffer buffer;

	public class_9129(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public class_9129 method_52964(boolean value) {
		buffer.put((byte) (value ? 1 : 0));
		return this;
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}
}
