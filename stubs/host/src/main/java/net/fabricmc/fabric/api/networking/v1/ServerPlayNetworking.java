// Stand-in for Fabric API's ServerPlayNetworking, with the one client of the stand-in game.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	/** True when the client registered a receiver for the type. */
	public static boolean canSend(class_3244 handler, class_8710.class_9154<?> type) {
		return ClientPlayNetworking.hasReceiver(type);
	}

	/** Sends a payload to the client: as bytes through its type's codec, then to its receiver. */
	public static void send(class_8710 payload) {
		ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().transfer(payload));
	}
}
