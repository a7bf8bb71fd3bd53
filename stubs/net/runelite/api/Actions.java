// Stand-in of the game client's action handling shared by its entities: the real client cannot be had here.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.unethicalite.client.Static;

final class Actions {
    private Actions() {
    }

    static boolean has(List<String> actions, String... names) {
        return names != null && Arrays.stream(names).anyMatch(n -> actions.stream().anyMatch(a -> Objects.equals(a, n)));
    }

    static void interact(Object target, String action) {
        Static.getClient().record("interact", target, action);
    }
}
