// Stand-in of the game client's tile object look-ups: the real client cannot be had here.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(hasId(ids));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return Static.getClient().getObjects().stream()
                .map(TileObject.class::cast)
                .filter(filter)
                .min(Comparator.comparingInt(o -> from.distanceTo(o.getWorldLocation())))
                .orElse(null);
    }

    public static List<TileObject> getAll(int... ids) {
        return Static.getClient().getObjects().stream().filter(hasId(ids)).collect(Collectors.toList());
    }

    public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter) {
        return Static.getClient().getObjects().stream()
                .filter(o -> o.getWorldLocation().equals(point))
                .filter(filter)
                .findFirst()
                .orElse(null);
    }

    private static Predicate<TileObject> hasId(int... ids) {
        return o -> Arrays.stream(ids).anyMatch(id -> id == o.getId());
    }
}
