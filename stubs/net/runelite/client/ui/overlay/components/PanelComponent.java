// Stand-in of the game client's overlay panel content: the real client cannot be had here.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent {
    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    @Getter
    private List<String> lines = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();
    @Setter
    private Dimension preferredSize = new Dimension();

    /**
     * Unlike RuneLite's PanelComponent, this draws no background and lays children out only as one
     * text line each.
     */
    public Dimension render(Graphics2D g) {
        FontMetrics metrics = g.getFontMetrics();
        int lineHeight = metrics.getHeight();
        int width = preferredSize.width - border.x - border.width;
        int y = border.y;
        List<String> drawn = new ArrayList<>();
        for (LayoutableRenderableEntity child : children) {
            y += lineHeight;
            String line = child.render(g, border.x, y - metrics.getDescent(), width);
            drawn.add(line);
            width = Math.max(width, metrics.stringWidth(line));
        }
        lines = drawn;
        children.clear();
        return new Dimension(Math.max(preferredSize.width, width + border.x + border.width), y + border.height);
    }
}
