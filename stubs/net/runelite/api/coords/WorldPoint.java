// Stand-in of the game client's point of the world: the real client cannot be had here.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Locatable;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int d) {
        return new WorldPoint(x + d, y, plane);
    }

    public WorldPoint dy(int d) {
        return new WorldPoint(x, y + d, plane);
    }

    public int distanceTo(WorldPoint other) {
        // A null point gives Integer.MAX_VALUE here, whereas RuneLite's WorldPoint throws on null.
        if (other == null || other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Locatable other) {
        return distanceTo(other == null ? null : other.getWorldLocation());
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
