// Stand-in of the game client's game world: the real client cannot be had here.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class World {
    @Getter
    private final boolean allPkWorld;
}
