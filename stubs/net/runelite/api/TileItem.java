// Stand-in of the game client's item on the ground: the real client cannot be had here.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public class TileItem implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Actions.interact(this, action);
    }

    @Override
    public String toString() {
        return name + "#" + id + "@" + worldLocation;
    }
}
