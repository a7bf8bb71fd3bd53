package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.val;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends HunterTask
{
	private static String[] strings;

	static
	{
		strings = new String[3];
		strings[0] = decryptDes("nMhn4DGwEzg=", "oMXjD");
		strings[1] = decryptBlowfish("La2+VZXaTQVeIbtBU6kIRQ==", "DnGuY");
		strings[2] = decryptDes("mWK2z9pHYR4=", "VWcmN");
	}

	@Inject
	public ResetBoxTrapTask(HunterTrapTracker ctx, SquireHunterConfig conf)
	{
		super(ctx, conf, SnareType.CHINS);
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	// Decodes an embedded string, key is derived from the MD5 of the given password
	private static String decryptBlowfish(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes an embedded string, key is the first 8 bytes of the MD5 of the given password
	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean execute()
	{
		if (Players.getLocal().getAnimation() == 5212)
		{
			return false;
		}
		// Pick the full or empty trap that has waited the longest
		TrapSpot trapSpot = getContext().getTraps().values()
				.stream()
				.filter(trap -> {
					return trap.getState() == TrapState.FULL || trap.getState() == TrapState.EMPTY;
				})
				.min(Comparator.comparing(trap -> -trap.getElapsedFraction()))
				.orElse(null);

		if(isNull(trapSpot)) return false;
		// Grab that object representation of the trap
		TileObject tObjSpot = TileObjects.getFirstAt(trapSpot.getLocation(),
				obj -> obj.hasAction(strings[2]));
		if(isNull(tObjSpot)) return false;

		// Interact with the trap, the action depends on its state
		val action = trapSpot.getState() == TrapState.FULL ? strings[0] : strings[1];
		tObjSpot.interact(action);
		return true;
	}
}
