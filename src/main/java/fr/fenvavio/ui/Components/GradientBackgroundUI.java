package fr.fenvavio.ui.Components;

import java.awt.Color;

/**
 * A {@link javax.swing.plaf.LabelUI} painting the background with a gradient and the text in the label's foreground.
 *
 * @see GradientUI
 */
public class GradientBackgroundUI extends GradientUI {

    /**
     * Create a new GradientBackgroundUI.
     *
     * @param c1 Start color of the background
     * @param c2 End color of the background
     */
    public GradientBackgroundUI(Color c1, Color c2) {
        // The foreground gradient colours are set to null. Only the background colours take c1 and
        // c2.
        setStartForegroundColor(null);
        setEndForegroundColor(null);
        setStartColor(c1);
        setEndColor(c2);
    }

    /**
     * Set a new start color of the background.
     *
     * @param c Color
     */
    public void setStartColor(Color c) {
        // Changes only the background start colour; the foreground colours keep the values the
        // constructor set.
        setStartBackgroundColor(c);
    }

    /**
     * Set a new end color of the background.
     *
     * @param c Color
     */
    public void setEndColor(Color c) {
        setEndBackgroundColor(c);
    }
}
