// Stand-in of the game client's tile look-ups: the real client cannot be had here.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public final class Tiles {
    private Tiles() {
    }

    public static Tile getAt(WorldPoint point) {
        return new Tile(point);
    }
}
