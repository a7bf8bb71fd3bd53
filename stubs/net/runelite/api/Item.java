// Stand-in of the game client's inventory item: the real client cannot be had here.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;

import net.unethicalite.client.Static;

@Getter
public class Item {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public void interact(String action) {
        Actions.interact(this, action);
    }

    public void useOn(Item other) {
        Static.getClient().record("useOn", this, other);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    @Override
    public String toString() {
        return name + "#" + id;
    }
}
