// Stand-in of the game client's overlay line of a left and a right text: the real client cannot be had here.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public String render(Graphics2D g, int x, int y, int width) {
        String shownLeft = String.valueOf(left);
        String shownRight = String.valueOf(right);
        g.setColor(Color.WHITE);
        g.drawString(shownLeft, x, y);
        g.drawString(shownRight, x + width - g.getFontMetrics().stringWidth(shownRight), y);
        return shownLeft + " " + shownRight;
    }
}
