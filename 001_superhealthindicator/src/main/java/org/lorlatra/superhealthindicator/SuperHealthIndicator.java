/*
 * Registers a server-to-client payload carrying one boolean. It loads a JSON server config on each
 * server start and sends that config's allowHealthDisplay flag to every joining player whose
 * connection can receive the payload. The config sits in a static field that loadServerConfig
 * replaces, and the join handler reads whatever it holds at that moment. A missing file is written
 * out with defaults, while an unreadable or malformed one is only logged, leaving the defaults in
 * place.
 */
package org.lorlatra.superhealthindicator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuperHealthIndicator implements ModInitializer {
	public static final String MOD_ID = "superhealthindicator";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final File SERVER_CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), MOD_ID + "-server.json");
	private static ServerConfig serverConfig = new ServerConfig();

	@Override
	public void onInitialize() {
		PayloadTypeRegistry.playS2C().register(HealthDisplayPermissionPayload.TYPE, HealthDisplayPermissionPayload.STREAM_CODEC);
		ServerLifecycleEvents.SERVER_STARTING.register(server -> loadServerConfig());
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// canSend is false for clients that registered no receiver for this type, so they get
			// no packet and keep their own default.
			if (ServerPlayNetworking.canSend(handler, HealthDisplayPermissionPayload.TYPE)) {
				sender.sendPacket(new HealthDisplayPermissionPayload(serverConfig.allowHealthDisplay));
			}
		});
		LOGGER.info("Super Health Indicator common initializer loaded.");
	}

	private static void loadServerConfig() {
		// Reset first, so a failed or empty read on a later server start does not keep values from
		// the previous load.
		serverConfig = new ServerConfig();

		if (SERVER_CONFIG_FILE.exists()) {
			try (FileReader reader = new FileReader(SERVER_CONFIG_FILE)) {
				ServerConfig loaded = GSON.fromJson(reader, ServerConfig.class);
				// Gson returns null for an empty file; the defaults set above then stay.
				if (loaded != null) {
					serverConfig = loaded;
				}
			} catch (IOException | JsonParseException e) {
				LOGGER.warn("Failed to load Super Health Indicator server config.", e);
			}
		} else {
			// Written only when the file is absent, so an existing but broken file is never
			// overwritten.
			saveServerConfig();
		}
	}

	private static void saveServerConfig() {
		File parent = SERVER_CONFIG_FILE.getParentFile();
		if (!parent.exists() && !parent.mkdirs()) {
			LOGGER.warn("Failed to create Super Health Indicator config directory: {}", parent);
			return;
		}

		try (FileWriter writer = new FileWriter(SERVER_CONFIG_FILE)) {
			GSON.toJson(serverConfig, writer);
		} catch (IOException e) {
			LOGGER.warn("Failed to save Super Health Indicator server config.", e);
		}
	}

	/**
	 * The field name is the JSON key Gson maps, and it stays false when the key is absent from the
	 * file.
	 */
	private static class ServerConfig {
		boolean allowHealthDisplay = false;
	}

	public record HealthDisplayPermissionPayload(boolean allowed) implements class_8710 {
		public static final class_8710.class_9154<HealthDisplayPermissionPayload> TYPE =
			new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "health_display_permission"));
		public static final class_9139<class_9129, HealthDisplayPermissionPayload> STREAM_CODEC =
			class_8710.method_56484(
				(payload, buffer) -> buffer.method_52964(payload.allowed),
				buffer -> new HealthDisplayPermissionPayload(buffer.readBoolean())
			);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}
	}
}
