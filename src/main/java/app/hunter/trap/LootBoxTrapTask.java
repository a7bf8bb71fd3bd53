package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends HunterTask {

	private static String[] strings;

	static {
		strings = new String[1];
		strings[0] = decryptBlowfish("4jhCvddSW2E=", "xgMhK");
	}

	@Inject
	public LootBoxTrapTask(HunterTrapTracker ctx, SquireHunterConfig conf) {
		super(ctx, conf, SnareType.CHINS);
	}


	private static boolean isNull(Object o) {
		return o == null;
	}

	// Decodes an embedded string, key is derived from the MD5 of the given password
	private static String decryptBlowfish(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean execute() {
		final WorldPoint playerLocation = Players.getLocal().getWorldLocation();

		// Get the matching ground items within 3 tiles of the player
		List<TileItem> chins = TileItems.getSurrounding(playerLocation, 3, 10008);

		// If null or empty, then mission is done
		if (isNull(chins) || chins.isEmpty())
			return false;
		else
			// Else, take the first one
			chins.stream()
					.findFirst()
					.ifPresent(c -> c.interact(strings[0]));
		return true;
	}
}
