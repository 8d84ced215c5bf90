/*
 * Rewrites the text argument of class_897's method_3926 at its head. When drawHealthInNametag is
 * on and the entity is a class_1309, the shown name gains the value from method_6032 to one
 * decimal place, optionally prefixed by a color code chosen from its fraction of method_6063.
 */
package org.lorlatra.superhealthindicator.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.lorlatra.superhealthindicator.client.config.ConfigManager;
import org.lorlatra.superhealthindicator.client.config.ModConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> {

    @ModifyVariable(
            method = "method_3926", // renderNameTag
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 onRenderNameTag(class_2561 component, T entity) {
        ModConfig config = ConfigManager.getConfig();
        if (config.drawHealthInNametag && entity instanceof class_1309 livingEntity) {
            if (livingEntity.method_5767()) return component;

            float health = livingEntity.method_6032();
            float maxHealth = livingEntity.method_6063();

            String healthStr;
            if (config.colorHealthText) {
                float hpPercent = health / maxHealth;
                // A fraction above 0.5 takes the first prefix, above 0.2 the second, and anything
                // else the third. For example, 6 of 20 is 0.3, which picks the middle one.
                String color = hpPercent > 0.5 ? "§a" : hpPercent > 0.2 ? "§e" : "§c";
                healthStr = " " + color + String.format("%.1f", health) + "§r HP";
            } else {
                healthStr = String.format(" %.1f HP", health);
            }
            // Builds a new literal from the component's plain string plus the suffix, so styling
            // carried by the incoming component is not kept.
            return class_2561.method_43470(component.getString() + healthStr);
        }
        return component;
    }
}
