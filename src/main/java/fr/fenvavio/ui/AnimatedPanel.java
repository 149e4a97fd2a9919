package fr.fenvavio.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A component painting an icon, horizontally centred, with an opacity that fades in and out.
 * The fades run on a thread of their own, a step every 10 ms.
 */
public class AnimatedPanel extends JComponent {

    private static final long serialVersionUID = 1L;

    /**
     * The icon painted.
     */
    private final ImageIcon icon;

    /**
     * The change of opacity at each frame of a fade.
     */
    private final float step;

    /**
     * The opacity, from 0 (invisible) to 1.
     */
    private volatile float opacity = 0;

    /**
     * The thread of the running (or last) fade.
     */
    private volatile Thread fadeThread;

    /**
     * Creates the panel, invisible until it fades in.
     *
     * @param icon The icon to paint.
     * @param step The change of opacity at each frame of a fade.
     */
    public AnimatedPanel(ImageIcon icon, float step) {
        this.icon = icon;
        this.step = step;
        setOpaque(false);
    }

    /**
     * Starts raising the opacity to 1, and returns at once.
     */
    public void fadeIn() {
        fade(1);
    }

    /**
     * Starts lowering the opacity to 0, and returns at once.
     */
    public void fadeOut() {
        fade(0);
    }

    /**
     * Waits until the running fade ends.
     */
    public void fadeJoin() {
        // The field is read once, so a fade started meanwhile does not change which thread is
        // waited on.
        Thread thread = fadeThread;
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts moving the opacity to a target, after the running fade.
     *
     * @param target The opacity to reach.
     */
    private synchronized void fade(float target) {
        // Synchronized so that two calls cannot take the same previous thread and run their fades
        // side by side.
        Thread previous = fadeThread;
        fadeThread = new Thread(() -> {
            try {
                // Each fade waits for the one before it. Fades therefore run in the order they are
                // called, and each starts from the opacity the last one left.
                if (previous != null) {
                    previous.join();
                }
                // min and max clamp the last step to exactly the target, so the loop ends. This
                // holds only when step is above 0.
                while (opacity != target) {
                    setOpacity(target > opacity ? Math.min(target, opacity + step) : Math.max(target, opacity - step));
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "fade");
        // A daemon thread, so a running fade does not keep the JVM alive.
        fadeThread.setDaemon(true);
        fadeThread.start();
    }

    /**
     * Sets the opacity and repaints.
     *
     * @param opacity The opacity, from 0 to 1.
     */
    protected void setOpacity(float opacity) {
        this.opacity = opacity;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Draws on a copy so that the hint and composite do not carry over to other painting on g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
        paintImage(g2);
        g2.dispose();
    }

    /**
     * Paints the content, with the opacity already set on the graphics.
     *
     * @param g2 The graphics.
     */
    protected void paintImage(Graphics2D g2) {
        // Example: a 100-wide panel and a 40-wide icon paint the icon at x = 30.
        icon.paintIcon(this, g2, (getWidth() - icon.getIconWidth()) / 2, 0);
    }
}
