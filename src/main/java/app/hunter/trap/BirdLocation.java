/*
 * A bird-snaring location: a center tile and an ordered list of six snare tiles. getSpots returns
 * a prefix of that list, so the first spots fill first. For example, maxTraps 2 gives (2608,2928)
 * and (2610,2928).
 */
package app.hunter.trap;

import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

public enum BirdLocation implements SpotSource {
    CRIMSON_SWIFTS(new WorldPoint(2610, 2930, 0), List.of(
            new WorldPoint(2608, 2928, 0),
            new WorldPoint(2610, 2928, 0),
            new WorldPoint(2612, 2928, 0),
            new WorldPoint(2608, 2932, 0),
            new WorldPoint(2610, 2932, 0),
            new WorldPoint(2612, 2932, 0)));

    @Getter
    private final WorldPoint center;
    private final List<WorldPoint> spots;

    BirdLocation(WorldPoint center, List<WorldPoint> spots) {
        this.center = center;
        this.spots = spots;
    }

    @Override
    public List<WorldPoint> getSpots(int maxTraps) {
        // The returned list is a view of the fixed list, capped at its size, so maxTraps above 6
        // still yields all six spots.
        return spots.subList(0, Math.min(maxTraps, spots.size()));
    }
}
