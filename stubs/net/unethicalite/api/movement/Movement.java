// Stand-in of the game client's movement: the real client cannot be had here.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static void toggleRun() {
        Static.getClient().record("toggleRun", null, null);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().record("setDestination", point, null);
    }

    public static void walkTo(WorldPoint point) {
        // Walks nowhere, unlike the client library; the target is only passed to the client's
        // record call.
        Static.getClient().record("walkTo", point, null);
    }

    public static void walkTo(WorldPoint point, boolean flag) {
        Static.getClient().record("walkTo", point, flag);
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
