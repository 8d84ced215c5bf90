/*
 * Client entry point that loads the config and registers the permission receiver. It then passes
 * every entity the player attacks, when method_8608 on the world is true, to CombatTracker.
 */
package org.lorlatra.superhealthindicator.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;

import org.lorlatra.superhealthindicator.SuperHealthIndicator;
import org.lorlatra.superhealthindicator.client.config.ConfigManager;

@Environment(EnvType.CLIENT)
public class MainClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Load configuration
        ConfigManager.load();
		// Registered during client init, before any connection opens, so the first permission
		// payload from a server has a receiver.
		HealthDisplayPermission.registerNetworking();

        // Register combat tracker
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) {
                CombatTracker.onHit(entity);
            }
            return class_1269.field_5811;
        });

        SuperHealthIndicator.LOGGER.info("Super Health Indicator client initialized.");
    }
}
