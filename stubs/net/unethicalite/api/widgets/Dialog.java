// Stand-in of the game client's dialog: the real client cannot be had here.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

public final class Dialog {
    private Dialog() {
    }

    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static boolean canContinue() {
        return Static.getClient().isDialogContinue();
    }

    public static void continueSpace() {
        Static.getClient().record("continue", null, null);
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    public static void chooseOption(Predicate<String> filter) {
        String option = Static.getClient().getDialogOptions().stream().filter(filter).findFirst().orElse(null);
        // Clicks nothing, unlike the library; it records the first match, or null when none
        // matches.
        Static.getClient().record("chooseOption", option, null);
    }
}
