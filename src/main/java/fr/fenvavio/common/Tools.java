package fr.fenvavio.common;

import java.awt.Color;
import java.text.Normalizer;

/**
 * Text and colour helpers shared by the components.
 */
public final class Tools {

    private Tools() {
    }

    /**
     * Returns the colour written as "#RRGGBB" or "#AARRGGBB" (alpha first).
     *
     * @param text The colour text.
     * @return The colour.
     */
    public static Color getColor(String text) {
        // Parsed as a long because "#AARRGGBB" with an alpha above 7F is out of int range. The
        // cast then keeps the low 32 bits, so "#80FF0000" gives 0x80FF0000.
        int value = (int) Long.parseLong(text.substring(1), 16);
        // Only texts longer than 7 characters carry alpha; a "#RRGGBB" colour is always opaque.
        return text.length() > 7 ? new Color(value, true) : new Color(value);
    }

    /**
     * Returns the text without its diacritics ("Événements" gives "Evenements").
     *
     * @param text The text.
     * @return The text without accents.
     */
    public static String replaceAccents(String text) {
        // NFD splits each accented letter into its base letter followed by combining marks, and
        // \p{M} removes those marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * Returns the colour of an alert level: 0 red, 1 orange, 2 green, any other level gray.
     *
     * @param level The alert level.
     * @return The colour of the level.
     */
    public static Color getAlertLevelColor(int level) {
        return switch (level) {
            case 0 -> Color.red;
            case 1 -> Color.orange;
            case 2 -> Color.green;
            default -> Color.gray;
        };
    }

    /**
     * Returns a duration as "HH:MM:SS" of its absolute value.
     *
     * @param millis           The duration in milliseconds.
     * @param withMilliseconds Whether ".mmm" follows the seconds.
     * @param withSign         Whether a negative duration starts with "-".
     * @return The duration text.
     */
    public static String formatDuration(long millis, boolean withMilliseconds, boolean withSign) {
        long duration = Math.abs(millis);
        // Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
        String text = String.format("%02d:%02d:%02d", duration / 3600000, duration / 60000 % 60, duration / 1000 % 60);
        if (withMilliseconds) {
            text += String.format(".%03d", duration % 1000);
        }
        // The sign comes from the original value, because duration is already absolute.
        return (withSign && millis < 0 ? "-" : "") + text;
    }
}
