// Stand-in of the game client's rectangle of the world: the real client cannot be had here.
package net.runelite.api.coords;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class WorldArea {
    private final WorldPoint southWest;
    private final int width;
    private final int height;

    public boolean contains(WorldPoint point) {
        return point != null && point.getPlane() == southWest.getPlane()
                && point.getX() >= southWest.getX() && point.getX() < southWest.getX() + width
                && point.getY() >= southWest.getY() && point.getY() < southWest.getY() + height;
    }
}
