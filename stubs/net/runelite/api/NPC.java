// Stand-in of the game client's non-player character: the real client cannot be had here.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Actor {
    private Actor interacting;

    public NPC(String name, WorldPoint location, String... actions) {
        super(name, location, Arrays.asList(actions));
    }
}
