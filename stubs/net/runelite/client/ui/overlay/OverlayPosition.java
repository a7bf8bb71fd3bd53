// Stand-in of the game client's overlay positions: the real client cannot be had here.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    TOP_LEFT, BOTTOM_LEFT
}
