// Stand-in of the game client's tile look-ups: the real client cannot be had here.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Tiles {
    private Tiles() {
    }

    /**
     * The loaded scene is the 104 by 104 tiles around the player; outside it there is no tile.
     */
    public static Tile getAt(WorldPoint point) {
        WorldPoint here = Players.getLocal().getWorldLocation();
        if (Math.abs(point.getX() - here.getX()) > 52 || Math.abs(point.getY() - here.getY()) > 52) {
            return null;
        }
        return new Tile(point);
    }
}
