package fr.fenvavio.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class MathUtilsTest {

    /**
     * Angles are measured around (100, 100). Screen y grows downward, so a positive dy points
     * down.
     */
    private static double angle(int dx, int dy) {
        return MathUtils.calculateAngle(new Point(100, 100), new Point(100 + dx, 100 + dy));
    }

    @Test
    void angleGrowsClockwiseOnScreenWithinOneTurn() {
        assertEquals(0, angle(10, 0), 1e-9);
        assertEquals(Math.PI / 4, angle(10, 10), 1e-9);        // right and down
        assertEquals(3 * Math.PI / 4, angle(-10, 10), 1e-9);   // left and down
        assertEquals(5 * Math.PI / 4, angle(-10, -10), 1e-9);  // left and up
        // Results stay in [0, 2π): up-right gives 7π/4, not -π/4.
        assertEquals(7 * Math.PI / 4, angle(10, -10), 1e-9);   // right and up, not negative
    }
}
