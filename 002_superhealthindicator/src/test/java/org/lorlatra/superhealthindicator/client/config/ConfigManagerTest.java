/*
 * Checks load and save of ConfigManager against a file in a temporary game folder: defaults
 * written on the first load, fields read from a partial file, defaults back on broken files, and a
 * changed field saved.
 */
package org.lorlatra.superhealthindicator.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
	@TempDir
	Path gameDir;

	@Test
	void keepsTheConfigInTheGameConfigFolder() throws Exception {
		// This must come before ConfigManager is first touched, because its file path is fixed
		// when that class initializes.
		FabricLoader.getInstance().setGameDir(gameDir);
		Path file = gameDir.resolve("config/superhealthindicator.json");

		ConfigManager.load();
		// Compares parsed trees, so the pretty-printing does not matter.
		assertEquals(new Gson().toJsonTree(new ModConfig()), JsonParser.parseString(Files.readString(file)));

		Files.writeString(file, "{\"showSelfHealth\": true, \"drawBar\": false}");
		ConfigManager.load();
		assertTrue(ConfigManager.getConfig().showSelfHealth);
		assertFalse(ConfigManager.getConfig().drawBar);

		for (String broken : new String[] {"{", ""}) {
			Files.writeString(file, broken);
			ConfigManager.load();
			assertFalse(ConfigManager.getConfig().showSelfHealth);
			assertTrue(ConfigManager.getConfig().drawBar);
		}

		ConfigManager.getConfig().drawMaxHealth = false;
		ConfigManager.save();
		assertFalse(JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("drawMaxHealth").getAsBoolean());
	}
}
