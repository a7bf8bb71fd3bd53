// Stand-in of the game client's inventory look-ups: the real client cannot be had here.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private Inventory() {
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return first(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static Item getFirst(String... names) {
        return first(named(names));
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toCollection(ArrayList::new));
    }

    public static List<Item> getAll(String... names) {
        return getAll(named(names));
    }

    public static void dropAll(Predicate<Item> filter) {
        // Drops nothing itself, unlike the client library; each match is only passed to the
        // client's record call under the name drop.
        getAll(filter).forEach(i -> Static.getClient().record("drop", i, null));
    }

    public static void interact(Predicate<Item> filter, String action) {
        Item item = first(filter);
        if (item != null) {
            item.interact(action);
        }
    }

    private static Item first(Predicate<Item> filter) {
        return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
    }

    private static Predicate<Item> named(String... names) {
        return i -> Arrays.stream(names).anyMatch(n -> Objects.equals(n, i.getName()));
    }
}
