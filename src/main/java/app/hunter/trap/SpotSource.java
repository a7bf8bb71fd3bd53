package app.hunter.trap;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public interface SpotSource {
    /**
     * @return the spots to lay traps on, as many as {@code maxTraps} at most
     */
    List<WorldPoint> getSpots(int maxTraps);
}
