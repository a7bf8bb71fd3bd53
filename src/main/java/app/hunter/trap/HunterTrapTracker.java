package app.hunter.trap;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class HunterTrapTracker {
	// Action strings used by shouldInteractTrap and releaseCatch
	private static String[] strings;

	private final Map<WorldPoint, TrapSpot> traps = new HashMap<>();

	private final AtomicLong tickCounter = new AtomicLong(4L);

	private WorldPoint playerLocation;
	private Instant lastChange = Instant.ofEpochMilli(0);
	private final SquireHunter hunter;
	private final SquireHunterConfig config;

	static {
		strings = new String[3];
		strings[0] = xorDecode("", "");
		strings[1] = decrypt("", "");
		strings[2] = xorDecode("", "");
	}

	@Inject
	public HunterTrapTracker(SquireHunter hunter, SquireHunterConfig config) {
		this.hunter = hunter;
		this.config = config;
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		this.tickCounter.set(this.tickCounter.get() + 1);
		Iterator<Map.Entry<WorldPoint, TrapSpot>> iterator = this.traps.entrySet().iterator();

		Instant cutoff = Instant.now().minus(TrapSpot.timeout.multipliedBy(2));

		while (iterator.hasNext()) {
			Map.Entry<WorldPoint, TrapSpot> entry = iterator.next();
			TrapSpot trap = entry.getValue();
			WorldPoint location = entry.getKey();

			// Remove after exceeding timeout
			if (trap.getResetTime().isBefore(cutoff)) {
				iterator.remove();
				continue;
			}

			// A tile outside the loaded scene can't be seen: keep the spot until it times out
			Tile tile = Tiles.getAt(location);
			if (tile == null) {
				continue;
			}

			GameObject[] objects = tile.getGameObjects();
			boolean hasObject = false;
			boolean hasTrapObject = false;

			for (GameObject object : objects) {
				if (object != null) {
					hasObject = true;
					if (object.getId() == 8732 ||
						object.getId() == 8990 ||
						object.getId() == 9000 ||
						object.getId() == 9341 ||
						object.getId() == 50721) {
						hasTrapObject = true;
					}
				}
			}

			// Forget the spot once its tile is empty or shows one of the trap objects again
			if (!hasObject || hasTrapObject) {
				iterator.remove();
			}
		}

		this.playerLocation = Players.getLocal().getWorldLocation();
	}

	@Subscribe
	public void onGameObjectSpawned(GameObjectSpawned event) {
		GameObject object = event.getGameObject();
		WorldPoint location = object.getWorldLocation();
		TrapSpot trap = this.traps.get(location);

		switch (object.getId()) {
			case 721:
			case 8734:
			case 8986:
			case 8996:
			case 9004:
			case 9348:
			case 9373:
			case 9375:
			case 9377:
			case 9379:
			case 9382:
			case 9383:
			case 9384:
			case 19226:
			case 20648:
			case 20649:
			case 20650:
			case 20651:
			case 50717:
				// Creature caught
				if (trap != null) {
					trap.setState(TrapState.FULL);
					trap.reset();
					this.lastChange = Instant.now();
				}
				break;
			case 2025:
			case 2026:
			case 2028:
			case 2029:
			case 8972:
			case 8974:
			case 8985:
			case 8987:
			case 8993:
			case 8997:
			case 9003:
			case 9005:
			case 9346:
			case 9347:
			case 9349:
			case 9374:
			case 9376:
			case 9378:
			case 9381:
			case 9386:
			case 9387:
			case 9388:
			case 9390:
			case 9391:
			case 9392:
			case 9393:
			case 9394:
			case 9396:
			case 9397:
			case 19218:
			case 19225:
			case 19851:
			case 20128:
			case 20129:
			case 20130:
			case 20131:
			case 50719:
				if (trap != null) {
					trap.setState(TrapState.TRANSITION);
				}
				break;
			case 8731:
			case 8992:
			case 9002:
			case 9343:
			case 50723:
				// Trap laid by the player; the spot is offset by the object's facing
				if (this.playerLocation != null && location.distanceTo(this.playerLocation) == 0) {
					Direction direction = new Angle(object.getOrientation()).getNearestDirection();
					WorldPoint trapLocation = location;
					switch (direction) {
						case SOUTH:
							trapLocation = location.dy(-1);
							break;
						case WEST:
							trapLocation = location.dx(-1);
							break;
						default:
							break;
					}
					this.traps.put(trapLocation, new TrapSpot(object));
					this.lastChange = Instant.now();
				}
				break;
			case 9344:
			case 9385:
			case 19224:
				if (trap != null) {
					trap.setState(TrapState.EMPTY);
					trap.reset();
					this.lastChange = Instant.now();
				}
				break;
			case 9345:
			case 9380:
				// Trap laid by the player on the tile they stand on
				if (this.playerLocation != null && location.distanceTo(this.playerLocation) == 0) {
					this.traps.put(location, new TrapSpot(object));
					this.lastChange = Instant.now();
				}
				break;
			default:
				break;
		}
	}

	public boolean shouldInteractTrap() {
		List<TileObject> objects = getTrapObjects();

		if (!this.hasRequiredItems()) return false;

		// rope and small fishing net
		if (!Inventory.contains(954) || !Inventory.contains(303)) {
			return false;
		}

		for (TileObject object : objects) {
			if (object.distanceTo(Players.getLocal()) > 12) {
				continue;
			}
			return object.hasAction(strings[0]);
		}

		return false;
	}
	public TrapSpot getTrapNear(WorldPoint location, int maximumDistance) {
		return this.traps.values().stream()
			.filter(trap -> trap.getLocation().distanceTo(location) <= maximumDistance)
			.min(Comparator.comparing(trap -> trap.getLocation().distanceTo(location)))
			.orElse(null);
	}
	public boolean releaseCatch(){
		int failsafe = 8;
		for(Item catches : Inventory.getAll(val -> val.hasAction(action -> strings[2].equals(action)))) {
			catches.interact(strings[1]);
			if(failsafe-- <= 0){
				return true;
			}
		}
		return failsafe < 8;
	}
	private int getMaxTraps() {
		int maxTraps = 1 + (Skills.getLevel(Skill.HUNTER) / 20);

		if (Game.getWildyLevel() > 0 && !Worlds.getCurrentWorld().isAllPkWorld()) {
			++maxTraps;
		}

		return maxTraps;
	}

	public WorldPoint findNearestSpot(SpotSource source) {
		return source.getSpots(this.getMaxTraps()).stream()
			.filter((location) -> {
				return !this.traps.containsKey(location);
			})
			.min(Comparator.comparing((location) -> {
				return location.distanceTo(Players.getLocal().getWorldLocation());
			})).orElse(null);
	}

	public WorldPoint findNearestTile(TileSpotSource source) {
		return source.getTiles(this.getMaxTraps()).stream()
			.filter((location) -> {
				return !this.traps.containsKey(location);
			})
			.min(Comparator.comparing((location) -> {
				return location.distanceTo(Players.getLocal().getWorldLocation());
			})).orElse(null);
	}

	public void removeTrap(TrapSpot trap) {
		this.traps.remove(trap.getLocation());
	}

	public boolean hasRequiredItems() {
		SnareType type = this.config.method();
		boolean ok = false;

		if(type == SnareType.BIRDS) {
			// bird snare
			ok = Inventory.contains(10006);
		}

		if (type == SnareType.CHINS) {
			// box trap
			ok = Inventory.contains(10008);
		}

		if (type == SnareType.SALLIES) {
			// small fishing net and rope
			ok = Inventory.contains(303) && Inventory.contains(954);
		}

		return ok && this.getMaxTraps() > this.traps.size();
	}

	public TileObject findNearestTrapObject() {
		return TileObjects.getNearest(new int[] {8732, 8990, 9000, 9341, 50721});
	}

	public List<TileObject> getTrapObjects() {
		return TileObjects.getAll(new int[] {8732, 8990, 9000, 9341, 50721});
	}

	public Instant getLastChange() {
		return this.lastChange;
	}

	public Map<WorldPoint, TrapSpot> getTraps() {
		return traps;
	}

	public WorldPoint getPlayerLocation() {
		return playerLocation;
	}

	public AtomicLong getTickCounter() {
		return tickCounter;
	}

	public boolean isBusy() {
		return Players.getLocal().isAnimating() || Players.getLocal().isMoving();
	}

	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
