/*
 * Holds the client's copy of the server's health-display permission, set from the payload and
 * cleared back to false on disconnect. canShowTargetHealth passes when either method_47392 on the
 * client or that flag is true.
 */
package org.lorlatra.superhealthindicator.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import org.lorlatra.superhealthindicator.SuperHealthIndicator;

@Environment(EnvType.CLIENT)
public final class HealthDisplayPermission {
	/**
	 * Stays false on servers that never send the payload.
	 */
	private static boolean serverAllowedHealthDisplay = false;

	private HealthDisplayPermission() {
	}

	public static void registerNetworking() {
		ClientPlayNetworking.registerGlobalReceiver(
			SuperHealthIndicator.HealthDisplayPermissionPayload.TYPE,
			(payload, context) -> serverAllowedHealthDisplay = payload.allowed()
		);
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> reset());
	}

	public static boolean canShowTargetHealth(class_310 minecraft) {
		return minecraft != null && (minecraft.method_47392() || serverAllowedHealthDisplay);
	}

	private static void reset() {
		serverAllowedHealthDisplay = false;
	}
}
