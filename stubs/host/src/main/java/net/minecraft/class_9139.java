// Stand-in for Minecraft's PacketCodec.
package net.minecraft;

public interface class_9139<B, V> {
	void encode(B buffer, V value);

	V decode(B buffer);

	interface Decoder<B, V> {
		V decode(B buffer);
	}
}
