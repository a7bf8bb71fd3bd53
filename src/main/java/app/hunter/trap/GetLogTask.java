/*
 * A pitfall task that fetches a log. When a pitfall target exists, it first waits until an NPC
 * stands inside that pitfall's world area. The NPC is taken from findNpcTargetingPlayer, or from
 * findIdleNpc if none is targeting the player. The task then stops if the inventory already holds
 * item 1511, and otherwise interacts with the nearest matching tile object. It returns true only
 * when it starts that interaction. Static setup fills constantInts before decodedStrings, because
 * the strings and their decoders index into constantInts.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Getting a log"
)
public class GetLogTask extends PitfallTask
{
	@Inject
	public GetLogTask(HunterTrapTracker ctx, SquireHunterConfig config)
	{
		super(ctx, config);
	}

	@Override
	protected boolean execute()
	{
		//If we're pitfalling and dont yet have an NPC in our pitfall, we need to wait.
		TileObject waitingForNpcInPitfall = this.findPitfallTarget();
		if (notNull(waitingForNpcInPitfall))
		{
			NPC npc = findNpcTargetingPlayer();
			if (null == npc)
			{
				npc = findIdleNpc();
				if (null == npc)
				{
					return false;
				}
			}

			// The boolean is mapped to 1 or 0 and compared with 0, so an NPC outside the area
			// gives 0 == 0 and the task returns false to keep waiting. The cast requires the
			// pitfall target to be a GameObject.
			if (constantInts[0] == (((GameObject)waitingForNpcInPitfall).getWorldArea().contains(npc.getWorldLocation()) ? 1 : 0)) return false;
		}

		//If we already have a log, stop here
		int[] logIds = new int[constantInts[1]];
		// Builds a one-element array of length constantInts[1] = 1 holding id 1511.
		logIds[constantInts[0]] = constantInts[2];
		if (Inventory.contains(logIds))
		{
			return false;
		}

		//Otherwise get a log
		TileObject logTile = TileObjects.getNearest(tileObject ->
		{
			// The object name must equal decodedStrings[1], ignoring case, and the object must
			// offer the action in decodedStrings[2] (index constantInts[3] = 2).
			if (decodedStrings[constantInts[1]].equalsIgnoreCase(tileObject.getName()))
			{
				String[] actions = new String[constantInts[1]];
				actions[constantInts[0]] = decodedStrings[constantInts[3]];
				return tileObject.hasAction(actions);
			}
			// constantInts[0] != 0 is false, so objects with any other name are rejected.
			return constantInts[0] != 0;
		});
		if (null != logTile)
		{
			// The action sent here is decodedStrings[0], which is a different slot from the action
			// the filter checked for.
			logTile.interact(decodedStrings[constantInts[0]]);
			return true;
		}

		return false;
	}
	private static int[] constantInts;
	private static String[] decodedStrings;
	static {
		GetLogTask.initConstants();
		GetLogTask.initStrings();
	}
	// Base64-decodes the text, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constantInts[0];
		for (char c : encoded.toCharArray()) {
			decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}
	private static boolean notNull(Object object) {
		return object != null;
	}
	private static void initConstants() {
		// The values are indices 0 and 1, item id 1511, index and decrypt mode 2, array size 3 and
		// DES key length 8.
		constantInts = new int[6];
		GetLogTask.constantInts[0] = 0;
		GetLogTask.constantInts[1] = 1;
		GetLogTask.constantInts[2] = 1511;
		GetLogTask.constantInts[3] = 2;
		GetLogTask.constantInts[4] = 3;
		GetLogTask.constantInts[5] = 8;
	}
	private static void initStrings() {
		decodedStrings = new String[constantInts[4]];
		GetLogTask.decodedStrings[constantInts[0]] = GetLogTask.decryptDes("", "");
		GetLogTask.decodedStrings[constantInts[1]] = GetLogTask.decodeXor("", "");
		GetLogTask.decodedStrings[constantInts[3]] = GetLogTask.decodeXor("", "");
	}
	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constantInts[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// The mode is constantInts[3] = 2, which is Cipher.DECRYPT_MODE; the index differs
			// from DropItemsTask2 because this class keeps its own table.
			cipher.init(constantInts[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
