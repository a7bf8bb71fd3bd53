// Stand-in of the game client's object on a tile: the real client cannot be had here.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = location;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names) {
        return Actions.has(actions, names);
    }

    public void interact(String action) {
        Actions.interact(this, action);
    }

    public int distanceTo(Locatable other) {
        return worldLocation.distanceTo(other);
    }

    @Override
    public String toString() {
        return name + "#" + id + "@" + worldLocation;
    }
}
