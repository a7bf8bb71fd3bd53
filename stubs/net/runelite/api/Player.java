// Stand-in of the game client's player: the real client cannot be had here.
package net.runelite.api;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor {
    private int animation = -1;
    private int animationFrame;
    private boolean moving;

    public Player(String name, WorldPoint location) {
        super(name, location, new ArrayList<>());
    }

    public boolean isAnimating() {
        return animation != -1;
    }
}
