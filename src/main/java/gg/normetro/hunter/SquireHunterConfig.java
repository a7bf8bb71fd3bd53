/*
 * Settings for group "squirehunter". HunterStart and the tests write to the same keys to pick a
 * method, location and behaviour, and each item falls back to the default shown.
 */
package gg.normetro.hunter;

import app.hunter.trap.BirdLocation;
import app.hunter.trap.PitfallAnimal;
import app.hunter.trap.SnareType;
import app.hunter.trap.TileSpotSource;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The group name must match the one used in setConfiguration calls, such as in HunterStart.
 */
@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {
    /**
     * The tests switch this at run time with world.set("method", ...) and see hasRequiredItems
     * change.
     */
    @ConfigItem(keyName = "method", name = "Method", description = "The hunting method to run")
    default SnareType method() {
        return SnareType.BIRDS;
    }

    /**
     * In BirdSnaringTest, turning this on changes which action is used on Bones from the drop
     * task.
     */
    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones() {
        return false;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird location", description = "Where to lay bird snares")
    default BirdLocation birdLocation() {
        return BirdLocation.CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Chinchompa location", description = "Where to lay box traps")
    default TileSpotSource chinLocation() {
        return TileSpotSource.RED_CHINCHOMPAS;
    }

    /**
     * In BoxTrappingTest, when this is on and a tinderbox and teak logs are held while the
     * animation plays, the tinderbox is used on the logs; when it is off, that tick does nothing.
     */
    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Tick manipulate while laying box traps")
    default boolean tickManipulation() {
        return false;
    }

    /**
     * The default animal has no hunt area.
     */
    @ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal", description = "The animal to catch in pitfall traps")
    default PitfallAnimal pitfallAnimal() {
        return PitfallAnimal.SPINED_LARUPIA;
    }
}
