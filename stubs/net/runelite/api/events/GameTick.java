// Stand-in of the game client's game tick event: the real client cannot be had here.
package net.runelite.api.events;

public class GameTick {
}
