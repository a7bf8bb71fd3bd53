// Stand-in of the game client's game state: the real client cannot be had here.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Game {
    private Game() {
    }

    public static int getWildyLevel() {
        return Static.getClient().getWildyLevel();
    }
}
