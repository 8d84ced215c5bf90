/*
 * Holds the client display switches as public mutable booleans with their default values, which
 * the settings screen reads and writes directly.
 */
package org.lorlatra.superhealthindicator.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModConfig {
    // Toggles
    public boolean drawBar = true;
    public boolean drawMaxHealth = true;
    public boolean drawHealthInNametag = true;
    public boolean showSelfHealth = false;
    public boolean showPrediction = true;

    public boolean alwaysShowFor5SecondsAfterHit = true;
    public boolean colorHealthText = true;
    public boolean scaleTextWhenLowHealth = true;
}
