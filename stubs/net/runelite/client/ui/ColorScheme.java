// Stand-in of the game client's colours: the real client cannot be had here.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme {
    public static final Color BRAND_YELLOW = new Color(220, 138, 0);

    private ColorScheme() {
    }
}
