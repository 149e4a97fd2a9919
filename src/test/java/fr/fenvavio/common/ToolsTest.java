/*
 * Checks the Tools helpers on fixed inputs: colour strings, accent removal, alert level colours
 * and duration formatting.
 */
package fr.fenvavio.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ToolsTest {

    @Test
    void colorsAreReadWithTheAlphaFirst() {
        assertEquals(new Color(0x12, 0x34, 0x56), Tools.getColor("#123456"));
        // An eight digit string reads its first pair as the alpha, here 0x80, then red, green and
        // blue; six digits give an opaque colour.
        assertEquals(new Color(0x12, 0x34, 0x56, 0x80), Tools.getColor("#80123456"));
        assertEquals(new Color(0, 0, 0, 255), Tools.getColor("#FF000000"));
    }

    @Test
    void accentsAreRemoved() {
        assertEquals("Evenements a l'ecran", Tools.replaceAccents("Événements à l'écran"));
    }

    @Test
    void alertLevelsHaveTheirColors() {
        assertEquals(Color.red, Tools.getAlertLevelColor(0));
        assertEquals(Color.orange, Tools.getAlertLevelColor(1));
        assertEquals(Color.green, Tools.getAlertLevelColor(2));
        assertEquals(Color.gray, Tools.getAlertLevelColor(3));
    }

    @Test
    void durationsAreWrittenAsHoursMinutesSeconds() {
        // 26 h 3 min 4 s 56 ms: hours run past 24, the first flag adds .056, and the second keeps
        // the minus sign.
        long duration = ((26 * 60 + 3) * 60 + 4) * 1000L + 56;
        assertEquals("26:03:04", Tools.formatDuration(duration, false, true));
        assertEquals("-26:03:04", Tools.formatDuration(-duration, false, true));
        assertEquals("26:03:04", Tools.formatDuration(-duration, false, false));
        assertEquals("-26:03:04.056", Tools.formatDuration(-duration, true, true));
    }
}
