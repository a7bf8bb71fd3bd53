// Stand-in of the game client's overlay title: the real client cannot be had here.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final Color color;
    private final String text;

    @Override
    public String render(Graphics2D g, int x, int y, int width) {
        String shown = String.valueOf(text);
        g.setColor(color == null ? Color.WHITE : color);
        g.drawString(shown, x, y);
        return shown;
    }
}
