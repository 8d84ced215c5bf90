/*
 * Supplies Mod Menu with a factory that builds a Cloth Config settings screen over the ModConfig
 * instance from ConfigManager. Each call of the factory creates a fresh builder and uses the
 * current field values as starting states for eight boolean toggles in one General category. Edits
 * reach the config object only through each entry's save consumer. The builder's saving runnable
 * then calls ConfigManager.save to write them out.
 */
package org.lorlatra.superhealthindicator.client.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.lorlatra.superhealthindicator.client.config.ConfigManager;
import org.lorlatra.superhealthindicator.client.config.ModConfig;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent argument is the screen handed to setParentScreen, which the settings screen
        // returns to when it closes.
        return parent -> {
            // Save consumers only change fields in memory; without the saving runnable, toggled
            // values would not be persisted by ConfigManager.save.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Super Health Indicator Settings"))
                    .setSavingRunnable(ConfigManager::save);

            // Every toggle below reads its starting state from this object, and every save
            // consumer writes back into this same captured instance.
            ModConfig config = ConfigManager.getConfig();
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            // Each setDefaultValue argument matches the field initializer in ModConfig, so a reset
            // gives the same state a fresh config starts with. Keep the two in step when adding or
            // changing a toggle.
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Draw Health Bar"), config.drawBar)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.drawBar = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Draw Max Health"), config.drawMaxHealth)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.drawMaxHealth = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Draw Health in Nametags"), config.drawHealthInNametag)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.drawHealthInNametag = newValue)
                    .build());

            // Unlike the other seven toggles, this one defaults to false, matching the
            // showSelfHealth initializer.
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Self Health"), config.showSelfHealth)
                    .setDefaultValue(false)
                    .setSaveConsumer(newValue -> config.showSelfHealth = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Prediction (W/L/D)"), config.showPrediction)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.showPrediction = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Always Show 5s After Hit"), config.alwaysShowFor5SecondsAfterHit)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.alwaysShowFor5SecondsAfterHit = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Color Health Text"), config.colorHealthText)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.colorHealthText = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Scale Text When Low Health"), config.scaleTextWhenLowHealth)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.scaleTextWhenLowHealth = newValue)
                    .build());

            // The screen is rebuilt on every factory call, so reopening it shows the values saved
            // since.
            return builder.build();
        };
    }
}
