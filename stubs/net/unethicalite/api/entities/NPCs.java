// Stand-in of the game client's NPC look-ups: the real client cannot be had here.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        return getNearest(Players.getLocal().getWorldLocation(), npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(WorldPoint from, Predicate<NPC> filter) {
        return Static.getClient().getNpcs().stream()
                .filter(filter)
                .min(Comparator.comparingInt(npc -> from.distanceTo(npc.getWorldLocation())))
                .orElse(null);
    }
}
