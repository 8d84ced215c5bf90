/*
 * Holds one shared record: the UUID of the last entity passed to onHit and the time of that call.
 * wasRecentlyHit reports whether a given entity matches that record within PERSISTENCE_MS (5000
 * ms).
 */
package org.lorlatra.superhealthindicator.client;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public class CombatTracker {
    private static UUID lastHitEntityUUID = null;
    private static long lastHitTime = 0;
    private static final long PERSISTENCE_MS = 5000;

    public static void onHit(class_1297 entity) {
        lastHitEntityUUID = entity.method_5667();
        lastHitTime = System.currentTimeMillis();
    }

    public static boolean wasRecentlyHit(class_1297 entity) {
        if (lastHitEntityUUID != null && lastHitEntityUUID.equals(entity.method_5667())) {
            // Once the window has passed, the stored UUID is cleared, so later checks for any
            // entity fail until the next onHit.
            if (System.currentTimeMillis() - lastHitTime > PERSISTENCE_MS) {
                lastHitEntityUUID = null;
                return false;
            }
            return true;
        }
        return false;
    }
}
