// Stand-in for Minecraft's CustomPayload: its id and the codec built from an encoder and decoder.
package net.minecraft;

public interface class_8710 {
	class_9154<? extends class_8710> method_56479();

	static <B extends class_9129, T extends class_8710> class_9139<B, T> method_56484(Encoder<B, T> encoder, class_9139.Decoder<B, T> decoder) {
		return new class_9139<>() {
			@Override
			public void encode(B buffer, T value) {
				encoder.encode(value, buffer);
			}

			@Override
			public T decode(B buffer) {
				return decoder.decode(buffer);
			}
		};
	}

	interface Encoder<B, T> {
		void encode(T value, B buffer);
	}

	record class_9154<T extends class_8710>(class_2960 id) {
	}
}
