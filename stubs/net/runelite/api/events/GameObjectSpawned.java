// Stand-in of the game client's event of a game object appearing: the real client cannot be had here.
package net.runelite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.GameObject;

@Getter
@RequiredArgsConstructor
public class GameObjectSpawned {
    private final GameObject gameObject;
}
