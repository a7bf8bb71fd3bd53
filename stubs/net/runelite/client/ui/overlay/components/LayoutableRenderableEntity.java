// Stand-in of the game client's drawable overlay part: the real client cannot be had here.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /**
     * Draws this part as one line at (x, y) within the given width and returns the text it drew.
     */
    String render(Graphics2D g, int x, int y, int width);
}
