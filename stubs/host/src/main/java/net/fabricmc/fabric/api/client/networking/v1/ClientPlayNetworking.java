// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static boolean hasReceiver(class_8710.class_9154<?> type) {
		return RECEIVERS.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload) {
		((PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479())).receive(payload, class_310::method_1551);
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * Offers only client(), while Fabric API's context also gives the player and a response
	 * sender.
	 */
	public interface Context {
		class_310 client();
	}
}
