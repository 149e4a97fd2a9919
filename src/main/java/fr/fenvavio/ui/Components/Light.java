package fr.fenvavio.ui.Components;

import fr.fenvavio.ui.AnimatedPanel;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A round light: a disc in its colour, whose brightness fades in and out.
 */
public class Light extends AnimatedPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The colour of the disc.
     */
    private Color color = Color.gray;

    /**
     * Creates a dark gray light.
     */
    public Light() {
        // No icon is given because paintImage is overridden to draw the disc. A step of 0.05 makes
        // a full fade 20 frames, about 200 ms.
        super(null, 0.05f);
    }

    /**
     * Sets the colour of the light.
     *
     * @param color The colour.
     */
    public void set_color(Color color) {
        this.color = color;
        repaint();
    }

    /**
     * Sets the brightness of the light, the level that the fades move.
     *
     * @param brightness The brightness, from 0 (dark) to 1 (full).
     */
    public void set_brightness(float brightness) {
        // Sets the level at once, without a fade. A fade started later moves on from this level.
        setOpacity(brightness);
    }

    @Override
    protected void paintImage(Graphics2D g2) {
        g2.setColor(color);
        // One less than the size keeps the disc inside the component's pixels.
        g2.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
    }
}
