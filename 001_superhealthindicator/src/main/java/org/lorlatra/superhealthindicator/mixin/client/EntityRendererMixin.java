/*
 * Injects at the return of method_62426 in class_897 and replaces the name of a living entity with
 * plain text plus its current health, e.g. "Zombie 12.5 HP". This happens only when the nametag
 * option is on and the permission check passes. method_5767 on the entity must also be false;
 * otherwise the original return value is kept.
 */
package org.lorlatra.superhealthindicator.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_897;

import org.lorlatra.superhealthindicator.client.HealthDisplayPermission;
import org.lorlatra.superhealthindicator.client.config.ConfigManager;
import org.lorlatra.superhealthindicator.client.config.ModConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> {

    @Inject(method = "method_62426", at = @At("RETURN"), cancellable = true)
    private void onGetNameTag(T entity, CallbackInfoReturnable<class_2561> cir) {
        ModConfig config = ConfigManager.getConfig();
        // Only the text of this component is reused below, so any styling on the original name is
        // lost.
        class_2561 component = cir.getReturnValue();
        if (!config.drawHealthInNametag || !(entity instanceof class_1309 livingEntity) || !HealthDisplayPermission.canShowTargetHealth(class_310.method_1551())) {
            return;
        }

        if (livingEntity.method_5767()) return;

        float health = livingEntity.method_6032();
        float maxHealth = livingEntity.method_6063();
        
        String healthStr;
        if (config.colorHealthText) {
            // Ratio above 0.5 picks §a, above 0.2 picks §e, anything lower §c; e.g. 6 of 20 health
            // is 0.3, giving §e.
            float hpPercent = health / maxHealth;
            String color;
            if (hpPercent > 0.5) {
                color = "§a";
            } else if (hpPercent > 0.2) {
                color = "§e";
            } else {
                color = "§c";
            }
            healthStr = " " + color + String.format("%.1f", health) + "§r HP";
        } else {
            // Same text without codes, e.g. " 6.0 HP".
            healthStr = String.format(" %.1f HP", health);
        }

        // Append to the original title
        cir.setReturnValue(class_2561.method_43470(component.getString() + healthStr));
    }
}
