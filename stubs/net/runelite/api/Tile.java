// Stand-in of the game client's tile: the real client cannot be had here.
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@RequiredArgsConstructor
public class Tile {
    private final WorldPoint point;

    /**
     * Holds only the matching objects, with no null slots, unlike RuneLite's fixed-size array.
     */
    public GameObject[] getGameObjects() {
        return Static.getClient().getObjects().stream()
                .filter(o -> point.equals(o.getWorldLocation()))
                .toArray(GameObject[]::new);
    }

    public List<TileItem> getGroundItems() {
        return Static.getClient().getGroundItems().stream()
                .filter(i -> point.equals(i.getWorldLocation()))
                .collect(Collectors.toList());
    }
}
