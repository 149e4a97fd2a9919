package fr.fenvavio.ui.Components;

import java.awt.Color;
import java.util.Objects;

/**
 * Simple {@link javax.swing.JLabel} with a gradient.
 *
 * @see GradientLabelUI
 * @see GradientBackgroundUI
 */
public class GradientLabel extends JLabelImage {

    private static final long serialVersionUID = 1L;

    /**
     * Until a setter runs, both gradients are black to black, and setOpaque builds its UI from
     * these pairs.
     */
    private Color backgroundStart = Color.black;
    private Color backgroundEnd = Color.black;
    private Color foregroundStart = Color.black;
    private Color foregroundEnd = Color.black;

    /**
     * Set the label's foreground color.
     * Identical to specifying identical beginning and ending colors of a "gradient"
     *
     * @param fg Color to paint foreground
     */
    @Override
    public void setForeground(Color fg) {
        setForeground(fg, fg);
    }

    /**
     * Set the label's gradient foreground color.
     *
     * @param fg1 Starting foreground color(the left side)
     * @param fg2 Ending foreground color(the right side)
     */
    public void setForeground(Color fg1, Color fg2) {
        // The first color also becomes the plain foreground, which GradientLabelUI falls back to
        // when a gradient color is null. The super call is skipped when the color already matches.
        if (!Objects.equals(fg1, super.getForeground())) {
            super.setForeground(fg1);
        }

        foregroundStart = fg1;
        foregroundEnd = fg2;

        if (this.getUI() instanceof GradientLabelUI ui) {

            ui.setStartColor(foregroundStart);
            ui.setEndColor(foregroundEnd);
        }
        // Each installed UI is handed its own pair from the fields, so a foreground change keeps a
        // background UI's colors in step with them.
        if (this.getUI() instanceof GradientBackgroundUI backgroundUi) {

            backgroundUi.setStartColor(backgroundStart);
            backgroundUi.setEndColor(backgroundEnd);
        }

    }

    /**
     * Set the label's background color.
     * Identical to specifying identical beginning and ending colors of a "gradient"
     *
     * @param bg Color to paint background
     */
    @Override
    public void setBackground(Color bg) {
        setBackground(bg, bg);
    }

    /**
     * Set the label's gradient background color.
     *
     * @param bg1 Starting background color(the left side)
     * @param bg2 Ending background color(the right side)
     */
    public void setBackground(Color bg1, Color bg2) {
        if (!Objects.equals(bg1, super.getBackground())) {
            super.setBackground(bg1);
        }
        backgroundStart = bg1;
        backgroundEnd = bg2;

        if (this.getUI() instanceof GradientBackgroundUI ui) {

            ui.setStartColor(backgroundStart);
            ui.setEndColor(backgroundEnd);
        }

    }

    /**
     * Set whether or not this widget is opaque.
     * This method switches between {@link GradientLabelUI} and {@link GradientBackgroundUI}
     *
     * @param isOpaque Opaque(true) or not
     */
    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);

        // Opaque labels get the background gradient UI and transparent ones get the text gradient
        // UI. An installed UI of the right kind is reused; otherwise it is replaced, and the
        // colors kept in the fields carry over to the new one.
        if (isOpaque) {
            if (this.getUI() instanceof GradientBackgroundUI ui) {

                ui.setStartColor(backgroundStart);
                ui.setEndColor(backgroundEnd);
            } else
                this.setUI(new GradientBackgroundUI(backgroundStart, backgroundEnd));
        } else {
            if (this.getUI() instanceof GradientLabelUI ui) {

                ui.setStartColor(foregroundStart);
                ui.setEndColor(foregroundEnd);
            } else
                this.setUI(new GradientLabelUI(foregroundStart, foregroundEnd));
        }
    }
}
