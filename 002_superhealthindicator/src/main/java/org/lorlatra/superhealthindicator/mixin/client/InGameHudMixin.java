/*
 * Adds drawing at the end of class_329's method_1753 on each call: optionally the player's own
 * health near screen center, then a readout for one target. The target is field_1692 if it is a
 * class_1309. Otherwise, when alwaysShowFor5SecondsAfterHit is set, it is the first loaded living
 * entity that CombatTracker reports as recently hit. The target text can carry a comparison
 * prefix, grow as health falls, and sit above a fill bar.
 */
package org.lorlatra.superhealthindicator.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import org.lorlatra.superhealthindicator.client.CombatTracker;
import org.lorlatra.superhealthindicator.client.config.ConfigManager;
import org.lorlatra.superhealthindicator.client.config.ModConfig;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Shadow @Final private class_310 field_2035;

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_332 guiGraphics, float tickDelta, CallbackInfo ci) {
        ModConfig config = ConfigManager.getConfig();

        if (field_2035.field_1724 == null) return;
        class_1297 targetedEntity = field_2035.field_1692;

        // --- Self Health ---
        if (config.showSelfHealth) {
            renderSelfHealth(guiGraphics, field_2035.field_1724, config);
        }

        // --- Target Health ---
        class_1309 displayTarget = null;
        if (targetedEntity instanceof class_1309 livingEntity) {
            displayTarget = livingEntity;
        } else if (config.alwaysShowFor5SecondsAfterHit) {
            // Check if any loaded entity was recently hit by the player
            for (class_1297 entity : field_2035.field_1687.method_18112()) {
                if (entity instanceof class_1309 living && CombatTracker.wasRecentlyHit(living)) {
                    displayTarget = living;
                    break;
                }
            }
        }

        // The player itself is never shown as a target. A target for which method_5767 is true
        // ends the method with nothing drawn.
        if (displayTarget != null && displayTarget != field_2035.field_1724) {
            if (displayTarget.method_5767()) return;
            renderTargetHealth(guiGraphics, displayTarget, config);
        }
    }

    private void renderSelfHealth(class_332 guiGraphics, class_1309 self, ModConfig config) {
        int x = field_2035.method_22683().method_4486() / 2;
        int y = field_2035.method_22683().method_4502() / 2 - 25; // Slightly above crosshair

        float health = self.method_6032();
        String text = String.format("%.1f", health);
        int color = 0xFFFFFFFF;

        if (config.colorHealthText) {
            float hpPercent = health / self.method_6063();
            color = hpPercent > 0.5 ? 0xFF00FF00 : hpPercent > 0.2 ? 0xFFFFFF00 : 0xFFFF0000;
        }

        guiGraphics.method_27534(field_2035.field_1772, class_2561.method_43470(text), x, y, color);
    }

    private void renderTargetHealth(class_332 guiGraphics, class_1309 entity, ModConfig config) {
        int width = field_2035.method_22683().method_4486();
        int height = field_2035.method_22683().method_4502();
        float health = entity.method_6032();
        float maxHealth = entity.method_6063();

        String healthText = config.drawMaxHealth
                ? String.format("%.1f / %.1f", health, maxHealth)
                : String.format("%.1f", health);

        if (config.showPrediction) {
            float myHealth = field_2035.field_1724.method_6032();
            // Target health above the player's gives [L], below gives [W], and equal gives [D].
            // For example, 8.0 against 14.5 yields [W].
            String prefix = health > myHealth ? "§c[L] " : health < myHealth ? "§a[W] " : "§e[D] ";
            healthText = prefix + "§r" + healthText;
        }

        int x = width / 2;
        int y = height / 2 + 20;

        float scale = 1.0f;
        if (config.scaleTextWhenLowHealth) {
            float healthRatio = health / maxHealth;
            // Below half the scale grows linearly: a ratio of 0.25 gives 1.25, and a ratio of 0
            // gives 1.5. At or above half it stays 1.0.
            if (healthRatio < 0.5f) scale = 1.0f + (0.5f - healthRatio);
        }

        class_4587 poseStack = guiGraphics.method_51448();
        // The pose pushed here is popped after the text is drawn, so the translate and scale
        // affect only that text. Drawing at 0,0 makes the scaling grow around the x, y anchor.
        poseStack.method_22903();
        poseStack.method_46416(x, y, 0);
        poseStack.method_22905(scale, scale, 1.0f);

        int color = 0xFFFFFFFF;
        if (config.colorHealthText) {
            float hpPercent = health / maxHealth;
            color = hpPercent > 0.5 ? 0xFF00FF00 : hpPercent > 0.2 ? 0xFFFFFF00 : 0xFFFF0000;
        }

        guiGraphics.method_27534(field_2035.field_1772, class_2561.method_43470(healthText), 0, 0, color);
        poseStack.method_22909();

        if (config.drawBar) {
            // The bar sits 12 units times the scale below the anchor, so larger text pushes it
            // down. Its 100-unit width is centered on x, with a one-unit frame drawn first.
            int barWidth = 100, barHeight = 8, barX = x - barWidth / 2, barY = y + (int)(12 * scale);
            guiGraphics.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);
            guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF444444);
            // The fraction is clamped to 0..1 so the fill never goes outside the bar. For example,
            // 15 of 20 fills 75 units.
            float healthPercent = Math.max(0.0f, Math.min(1.0f, health / maxHealth));
            int progressWidth = (int)(healthPercent * barWidth);
            // The bar reuses the text color when coloring is on; with the default 0xFFFFFFFF it
            // falls back to 0xFFFF0000.
            int barColor = color != 0xFFFFFFFF ? color : 0xFFFF0000;
            guiGraphics.method_25294(barX, barY, barX + progressWidth, barY + barHeight, barColor);
        }
    }
}
