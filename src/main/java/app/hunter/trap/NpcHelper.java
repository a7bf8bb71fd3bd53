package app.hunter.trap;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

public final class NpcHelper {
    private NpcHelper() {
    }

    /**
     * @return the nearest kebbit that the falcon can be sent at
     */
    public static NPC getNearestTarget() {
        return NPCs.getNearest("Spotted kebbit", "Dark kebbit", "Dashing kebbit");
    }
}
