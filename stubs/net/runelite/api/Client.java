// Stand-in of the game client's client (the world) with a record of what was done: the real client cannot be had here.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
public class Client {
    @Setter
    private Player localPlayer = new Player("Player", new WorldPoint(3200, 3200, 0));
    private final List<NPC> npcs = new ArrayList<>();
    private final List<GameObject> objects = new ArrayList<>();
    private final List<TileItem> groundItems = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    @Setter
    private int wildyLevel;
    @Setter
    private World world = new World(false);
    @Setter
    private int runEnergy;
    @Setter
    private boolean runEnabled;
    @Setter
    private String dialogText;
    @Setter
    private boolean dialogContinue;
    private final List<String> dialogOptions = new ArrayList<>();
    @Setter
    private NPC hintArrowNpc;
    private final List<Act> record = new ArrayList<>();

    /**
     * Only logs the call; unlike the game client, nothing in the world changes as a result.
     */
    public void record(String kind, Object target, Object detail) {
        record.add(new Act(kind, target, detail));
    }

    public record Act(String kind, Object target, Object detail) {
        @Override
        public String toString() {
            return kind + " " + show(target) + " -> " + show(detail);
        }

        private static String show(Object value) {
            return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
        }
    }
}
