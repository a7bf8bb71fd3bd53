// Stand-in of the game client's world look-ups: the real client cannot be had here.
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds {
    private Worlds() {
    }

    public static World getCurrentWorld() {
        return Static.getClient().getWorld();
    }
}
