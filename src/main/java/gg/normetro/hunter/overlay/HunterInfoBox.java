package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {

    private final SquireHunter hunter;
    private final TaskManager taskManager;

    @Inject
    private HunterInfoBox(final SquireHunter hunter) {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        if (!hunter.isPaintDisabled()) {
            final Duration duration = Duration.between(hunter.getStarted(), Instant.now());
            panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
            panelComponent.getChildren().add(TitleComponent.builder()
                    .color(ColorScheme.BRAND_YELLOW)
                    .text(strings[0])
                    .build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[1])
                    .right(strings[2])
                    .build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[3])
                    .right(Time.format(duration))
                    .build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[4])
                    .right(taskManager.getCurrentTask())
                    .build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[5])
                    .right(hunter.getGainCount() + "" + getHourlyRate(hunter.getGainCount()) + "")
                    .build());
            int width = 258;
            panelComponent.setPreferredSize(new Dimension(width + 20, 0));
            return super.render(graphics2D);
        }
        return null;
    }

    public long getHourlyRate(int gained) {
        final Duration duration = Duration.between(hunter.getStarted(), Instant.now());
        if (duration.isZero()) return 0;
        return (int) (gained * (double) Duration.ofHours(1).toMillis() / duration.toMillis());
    }

    private static String[] strings;
    private static int[] nums;

    static {
        nums = new int[11];
        nums[0] = 10;
        nums[1] = 0;
        nums[2] = " ".length();
        nums[3] = "  ".length();
        nums[4] = "   ".length();
        nums[5] = 35 ^ 39;
        nums[6] = 5;
        nums[7] = 258;
        nums[8] = 20;
        nums[9] = 6;
        nums[10] = 8;

        // Decode the overlay labels
        strings = new String[nums[9]];
        strings[nums[1]] = decryptAes("", "");
        strings[nums[2]] = decryptAes("", "");
        strings[nums[3]] = decryptAes("", "");
        strings[nums[4]] = decryptDes("", "");
        strings[nums[5]] = decryptAes("", "");
        strings[nums[6]] = xorDecode("", "");
    }

    private static String decryptAes(final String encode, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(nums[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encode.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(final String encode, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), nums[10]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(nums[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encode.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(final String asset, final String key) {
        String decodedString = new String(Base64.getDecoder().decode(asset.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = nums[1], j = nums[1];
        char[] chars = decodedString.toCharArray();
        int len = chars.length;
        while (j < len) {
            builder.append((char) (chars[j] ^ keyChars[i % keyChars.length]));
            i++;
            j++;
        }
        return String.valueOf(builder);
    }

}
