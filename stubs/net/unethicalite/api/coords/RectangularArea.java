// Stand-in of the game client's rectangular area: the real client cannot be had here.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RectangularArea {
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;
    private final int plane;

    public RectangularArea(WorldPoint a, WorldPoint b) {
        minX = Math.min(a.getX(), b.getX());
        minY = Math.min(a.getY(), b.getY());
        maxX = Math.max(a.getX(), b.getX());
        maxY = Math.max(a.getY(), b.getY());
        plane = a.getPlane();
    }

    public WorldPoint getCenter() {
        return new WorldPoint((minX + maxX) / 2, (minY + maxY) / 2, plane);
    }

    public boolean contains(WorldPoint point) {
        return point != null && point.getPlane() == plane
                && point.getX() >= minX && point.getX() <= maxX && point.getY() >= minY && point.getY() <= maxY;
    }
}
