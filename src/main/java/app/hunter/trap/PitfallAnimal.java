/*
 * Animals caught in pitfall traps. Each entry holds the NPC name to find, the name of the item it
 * drops, and the area it is hunted in; Lombok generates a getter for each field.
 */
package app.hunter.trap;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

@Getter
public enum PitfallAnimal {
    /**
     * Gets no area, so any of its kind qualifies; this is also the config's default pitfall
     * animal.
     */
    SPINED_LARUPIA("Spined larupia", "Larupia fur", null),
    /**
     * Each area is given as two corner tiles on plane 0.
     */
    HORNED_GRAAHK("Horned graahk", "Graahk fur",
            new RectangularArea(new WorldPoint(2756, 3002, 0), new WorldPoint(2788, 2986, 0))),
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", "Kyatt fur",
            new RectangularArea(new WorldPoint(2695, 3801, 0), new WorldPoint(2730, 3773, 0)));

    private final String npcName;
    private final String dropName;
    /**
     * The area the animal is hunted in; null where any of them will do.
     */
    private final RectangularArea huntArea;

    PitfallAnimal(String npcName, String dropName, RectangularArea huntArea) {
        this.npcName = npcName;
        this.dropName = dropName;
        this.huntArea = huntArea;
    }
}
