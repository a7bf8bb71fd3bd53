// Stand-in of the game client's overlay panel: the real client cannot be had here.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    @Getter
    @Setter
    private OverlayPosition position = OverlayPosition.TOP_LEFT;

    public Dimension render(Graphics2D graphics) {
        return panelComponent.render(graphics);
    }

    public List<String> getLines() {
        return panelComponent.getLines();
    }
}
