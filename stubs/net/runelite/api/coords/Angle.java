// Stand-in of the game client's angle (2048 units a turn, 0 facing south): the real client cannot be had here.
package net.runelite.api.coords;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Angle {
    private final int angle;

    public Direction getNearestDirection() {
        int quarter = Math.floorMod(angle + 256, 2048) / 512;
        return Direction.values()[quarter];
    }
}
