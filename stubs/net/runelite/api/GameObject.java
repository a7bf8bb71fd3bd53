// Stand-in of the game client's game object: the real client cannot be had here.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    @Getter
    @Setter
    private int orientation;
    private int width = 1;
    private int height = 1;

    public GameObject(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation(), width, height);
    }
}
