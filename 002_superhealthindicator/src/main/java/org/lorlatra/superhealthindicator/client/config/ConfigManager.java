/*
 * Keeps one shared mod config in memory and mirrors it to a pretty-printed JSON file in the game's
 * config folder. load replaces it with defaults, then with the file's contents when they parse,
 * and writes the defaults when no file exists. Callers read and change the returned object
 * directly, and only save makes those changes last. Read and write failures are logged, not
 * thrown.
 */
package org.lorlatra.superhealthindicator.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the client config and keeps it in config/superhealthindicator.json.
 */
@Environment(EnvType.CLIENT)
public class ConfigManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("superhealthindicator");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class initializes, so the loader's game folder must be set before
     * this class is first used.
     */
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "superhealthindicator.json");
    private static ModConfig config = new ModConfig();

    public static void load() {
        // Reset first so a missing, empty or malformed file gives the defaults.
        config = new ModConfig();

        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // Gson gives null for an empty file, which keeps the defaults.
                if (loaded != null) {
                    config = loaded;
                }
            } catch (IOException | JsonParseException e) {
                LOGGER.warn("Failed to load Super Health Indicator config.", e);
            }
        } else {
            save();
        }
    }

    public static ModConfig getConfig() {
        return config;
    }

    public static void save() {
        File parent = CONFIG_FILE.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            LOGGER.warn("Failed to create Super Health Indicator config directory: {}", parent);
            return;
        }

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            LOGGER.warn("Failed to save Super Health Indicator config.", e);
        }
    }
}
