package fr.fenvavio.common;

import java.awt.Point;

/**
 * Geometry helpers shared by the components.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Returns the direction from a point to another, in screen coordinates (y grows downwards).
     *
     * @param source The start point.
     * @param target The end point.
     * @return The angle in radians, within [0, 2π).
     */
    public static double calculateAngle(Point source, Point target) {
        // atan2 returns a value in (-π, π], and y grows downwards here, so a target straight above
        // the source gives -π/2.
        double angle = Math.atan2(target.y - source.y, target.x - source.x);
        // Negative angles get 2π added to land in [0, 2π), so -π/2 is returned as 3π/2.
        return angle < 0 ? angle + 2 * Math.PI : angle;
    }
}
