/*
 * Draws health numbers onto the HUD after method_1753 of class_329 finishes: the player's own
 * health above the screen centre, a target's health below it. Self health needs only its option,
 * while target health also needs canShowTargetHealth to pass. The target is field_1692 if it is
 * living, otherwise, when enabled, the first recently hit entity the world yields. The player
 * itself and entities with method_5767 true are never drawn as targets.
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
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;
import org.lorlatra.superhealthindicator.client.CombatTracker;
import org.lorlatra.superhealthindicator.client.HealthDisplayPermission;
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
    private void onRender(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        ModConfig config = ConfigManager.getConfig();
        // Both paths read the player's health, so nothing is drawn while field_1724 is unset.
        if (this.field_2035.field_1724 == null) return;

        class_1297 targetedEntity = this.field_2035.field_1692;
        
        // --- Self Health ---
        if (config.showSelfHealth) {
            renderSelfHealth(guiGraphics, this.field_2035.field_1724, config);
        }

        // --- Target Health ---
        if (!HealthDisplayPermission.canShowTargetHealth(this.field_2035)) {
            return;
        }

        class_1309 displayTarget = null;
        if (targetedEntity instanceof class_1309 living) {
            displayTarget = living;
        } else if (config.alwaysShowFor5SecondsAfterHit) {
            // Find recently hit entities
            for (class_1297 entity : this.field_2035.field_1687.method_18112()) {
                // The first match in iteration order wins, so with several recently hit entities
                // the one shown depends on that order.
                if (entity instanceof class_1309 le && CombatTracker.wasRecentlyHit(le)) {
                    displayTarget = le;
                    break;
                }
            }
        }

        // Don't show health if target is the player itself (self health is handled above)
        if (displayTarget != null && displayTarget != this.field_2035.field_1724) {
            if (displayTarget.method_5767()) return;
            renderTargetHealth(guiGraphics, displayTarget, config);
        }
    }

    private void renderSelfHealth(class_332 guiGraphics, class_1309 self, ModConfig config) {
        int x = this.field_2035.method_22683().method_4486() / 2;
        int y = this.field_2035.method_22683().method_4502() / 2 - 25; // 25 pixels above crosshair

        float health = self.method_6032();
        String text = String.format("%.1f", health);
        int color = 0xFFFFFFFF;

        if (config.colorHealthText) {
            float hpPercent = health / self.method_6063();
            if (hpPercent > 0.5) color = 0xFF00FF00;
            else if (hpPercent > 0.2) color = 0xFFFFFF00;
            else color = 0xFFFF0000;
        }

        guiGraphics.method_27534(this.field_2035.field_1772, class_2561.method_43470(text), x, y, color);
    }

    private void renderTargetHealth(class_332 guiGraphics, class_1309 entity, ModConfig config) {
        int width = this.field_2035.method_22683().method_4486();
        int height = this.field_2035.method_22683().method_4502();

        float health = entity.method_6032();
        float maxHealth = entity.method_6063();

        String healthText;
        if (config.drawMaxHealth) {
            healthText = String.format("%.1f / %.1f", health, maxHealth);
        } else {
            healthText = String.format("%.1f", health);
        }

        if (config.showPrediction) {
            float myHealth = this.field_2035.field_1724.method_6032();
            String prefix;
            // Compares raw health points, not ratios: a target at 8 against the player's 10 gets
            // [W].
            if (health > myHealth) {
                prefix = "§c[L] "; // Lose
            } else if (health < myHealth) {
                prefix = "§a[W] "; // Win
            } else {
                prefix = "§e[D] "; // Draw
            }
            // §r follows the prefix so the number itself uses the color passed to the draw call.
            healthText = prefix + "§r" + healthText;
        }

        int x = width / 2;
        int y = height / 2 + 20;

        float scale = 1.0f;
        if (config.scaleTextWhenLowHealth) {
            float healthRatio = health / maxHealth;
            if (healthRatio < 0.5f) {
                // Grows linearly below half health, e.g. ratio 0.2 gives scale 1.3, reaching 1.5
                // at zero.
                scale = 1.0f + (0.5f - healthRatio);
            }
        }

        Matrix3x2fStack poseStack = guiGraphics.method_51448();
        poseStack.pushMatrix();
        // Drawing at 0,0 after translating keeps the text anchored at (x, y) instead of scaling
        // its screen position too.
        poseStack.translate(x, y);
        poseStack.scale(scale, scale);
        
        int color = 0xFFFFFFFF;
        if (config.colorHealthText) {
            float hpPercent = health / maxHealth;
            if (hpPercent > 0.5) color = 0xFF00FF00;
            else if (hpPercent > 0.2) color = 0xFFFFFF00;
            else color = 0xFFFF0000;
        }

        guiGraphics.method_27534(this.field_2035.field_1772, class_2561.method_43470(healthText), 0, 0, color);
        // Popped before the bar so the bar uses unscaled screen coordinates.
        poseStack.popMatrix();

        if (config.drawBar) {
            int barWidth = 100;
            int barHeight = 8;
            int barX = x - barWidth / 2;
            // The gap below y follows the text scale, e.g. scale 1.3 gives (int)15.6 = 15 pixels.
            int barY = y + (int)(12 * scale);

            // Frame one pixel larger on each side, then the track, then the fill; each later call
            // paints over the earlier ones.
            guiGraphics.method_25294(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xFF000000);
            guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF444444);

            // Clamped to 0..1 so health above max or below zero stays inside the bar; e.g. 15 of
            // 20 fills 75 pixels.
            float healthPercent = Math.max(0, Math.min(1, health / maxHealth));
            int progressWidth = (int)(healthPercent * barWidth);
            
            // With coloring off the color is still 0xFFFFFFFF, so the fill falls back to
            // 0xFFFF0000 instead.
            int barColor = color == 0xFFFFFFFF ? 0xFFFF0000 : color;
            guiGraphics.method_25294(barX, barY, barX + progressWidth, barY + barHeight, barColor);
        }
    }
}
