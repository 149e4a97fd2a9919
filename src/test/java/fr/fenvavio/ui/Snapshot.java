package fr.fenvavio.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread and paints a component, laid out at its size, into an image.
 */
public final class Snapshot {

    private Snapshot() {
    }

    /**
     * Runs the code directly when already on the event thread, because invokeAndWait throws an
     * Error there. An exception thrown by the code comes back from get() wrapped in an
     * ExecutionException.
     */
    public static <T> T onEdt(Callable<T> code) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return code.call();
        }
        FutureTask<T> task = new FutureTask<>(code);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Unlike the Callable form, this one must not be called from the event thread, since
     * invokeAndWait throws an Error there.
     */
    public static void onEdt(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
    }

    public static BufferedImage paint(Component component) throws Exception {
        return onEdt(() -> {
            // The component must already have a size. A zero width or height makes the
            // BufferedImage constructor throw IllegalArgumentException.
            layOut(component);
            BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            component.paint(g);
            g.dispose();
            return image;
        });
    }

    /**
     * Lays out parents before children, so each child has its bounds before its own children are
     * placed.
     */
    private static void layOut(Component component) {
        if (component instanceof Container container) {
            container.doLayout();
            for (Component child : container.getComponents()) {
                layOut(child);
            }
        }
    }

    public static Color color(BufferedImage image, int x, int y) {
        // true keeps the alpha of the ARGB pixel, which isMostly checks.
        return new Color(image.getRGB(x, y), true);
    }

    /** Whether the colour is mostly the given primary: that channel high, the two others low. */
    public static boolean isMostly(Color color, Color primary) {
        int[] c = {color.getRed(), color.getGreen(), color.getBlue()};
        int[] p = {primary.getRed(), primary.getGreen(), primary.getBlue()};
        for (int i = 0; i < 3; i++) {
            // A channel the primary uses must be at least 150, and every other channel at most
            // 100. For example, Color.orange (255, 200, 0) needs red and green of at least 150, so
            // an orange pixel is not mostly red.
            if (p[i] > 0 ? c[i] < 150 : c[i] > 100) {
                return false;
            }
        }
        // Unpainted pixels of a TYPE_INT_ARGB image have alpha 0, so they never match.
        return color.getAlpha() > 150;
    }

    /** The number of pixels of the image that are mostly the given primary. */
    public static int count(BufferedImage image, Color primary) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                n += isMostly(color(image, x, y), primary) ? 1 : 0;
            }
        }
        return n;
    }
}
