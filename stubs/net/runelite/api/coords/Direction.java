// Stand-in of the game client's compass directions: the real client cannot be had here.
package net.runelite.api.coords;

public enum Direction {
    SOUTH, WEST, NORTH, EAST
}
