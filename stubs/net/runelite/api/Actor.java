// Stand-in of the game client's actor: the real client cannot be had here.
package net.runelite.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
public abstract class Actor implements Locatable {
    private final String name;
    /**
     * Location changes only through this setter, because the stub never moves an actor by itself.
     */
    @Setter
    private WorldPoint worldLocation;
    private final List<String> actions;

    protected Actor(String name, WorldPoint worldLocation, List<String> actions) {
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }

    public boolean hasAction(String... names) {
        return Actions.has(actions, names);
    }

    public void interact(String action) {
        Actions.interact(this, action);
    }

    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }

    public int distanceTo(Locatable other) {
        return worldLocation.distanceTo(other);
    }

    @Override
    public String toString() {
        return name + "@" + worldLocation;
    }
}
