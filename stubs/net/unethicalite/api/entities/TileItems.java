// Stand-in of the game client's ground item look-ups: the real client cannot be had here.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileItems {
    private TileItems() {
    }

    public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids) {
        return Static.getClient().getGroundItems().stream()
                .filter(i -> point.distanceTo(i.getWorldLocation()) <= radius)
                .filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()))
                .collect(Collectors.toList());
    }
}
