/*
 * Box-trap tiles for red chinchompas, a center tile with six trap tiles in a fixed order. getTiles
 * caps the list at maxTraps. It isn't a SpotSource, so callers use getTiles rather than getSpots.
 */
package app.hunter.trap;

import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

public enum TileSpotSource {
    RED_CHINCHOMPAS(new WorldPoint(2556, 2935, 0), List.of(
            new WorldPoint(2554, 2933, 0),
            new WorldPoint(2556, 2933, 0),
            new WorldPoint(2558, 2933, 0),
            new WorldPoint(2554, 2937, 0),
            new WorldPoint(2556, 2937, 0),
            new WorldPoint(2558, 2937, 0)));

    @Getter
    private final WorldPoint center;
    private final List<WorldPoint> tiles;

    TileSpotSource(WorldPoint center, List<WorldPoint> tiles) {
        this.center = center;
        this.tiles = tiles;
    }

    /**
     * @return the tiles to lay box traps on, as many as {@code maxTraps} at most
     */
    public List<WorldPoint> getTiles(int maxTraps) {
        // Returns a prefix, so the cap decides which tiles count. In the tracker test, at Hunter
        // 20 and standing at (2559,2934), the nearest tile is (2556,2933) rather than the closer
        // (2558,2933), which lies past the first two.
        return tiles.subList(0, Math.min(maxTraps, tiles.size()));
    }
}
