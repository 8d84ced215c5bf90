package org.lorlatra.superhealthindicator.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;

import org.lorlatra.superhealthindicator.client.config.ConfigManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class MainClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("superhealthindicator");

    /**
     * Config is loaded before the attack callback is registered.
     */
    @Override
    public void onInitializeClient() {
        // Load the configuration
        ConfigManager.load();

        // Register an attack event callback that fires on the client side
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // We only care about client-side hits to update our UI tracker
            if (world.field_9236) {
                CombatTracker.onHit(entity);
            }
            // Tracking is a side effect only; the attack itself is left alone.
            return class_1269.field_5811; // Pass Through
        });

        // Logged once per client start.
        LOGGER.info("Super Health Indicator Initialized!");
    }
}
