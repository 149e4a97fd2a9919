package fr.fenvavio.ui.Components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * A {@link javax.swing.plaf.LabelUI} that has a gradient color.
 *
 * <p>
 *
 * The gradient will go from the start color to the end color,
 * starting at the far left of the component and ending at the far right.
 * If either color is null, the label's foreground color is used instead.
 */
public class GradientLabelUI extends BasicLabelUI {

    /**
     * Either color may be null; the text is then drawn in the label's plain foreground.
     */
    private Color startColor, endColor;
    private GradientPaint cachedPaint;

    /**
     * Create a new GradientLabelUI.
     *
     * @param c1 Start color
     * @param c2 End color
     */
    public GradientLabelUI(Color c1, Color c2) {
        startColor = c1;
        endColor = c2;
    }

    @Override
    protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
        if (startColor != null && endColor != null) {
            // The paint is rebuilt only when none is cached or its end point no longer matches the
            // label width. A label 200 px wide gets a cycle from x 0 to x 200 that repeats beyond
            // it.
            if (cachedPaint == null || cachedPaint.getPoint2().getX() != l.getWidth()) cachedPaint =
                    new GradientPaint(0, 0, startColor, l.getWidth(), 0, endColor, true);

            ((Graphics2D) g).setPaint(cachedPaint);
        } else g.setColor(l.getForeground());

        // The mnemonic underline is drawn with whatever paint or color was just set.
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, l.getDisplayedMnemonicIndex(), textX, textY);
    }

    /**
     * @return The start color
     */
    public Color getStartColor() {
        return startColor;
    }

    /**
     * @return The end color
     */
    public Color getEndColor() {
        return endColor;
    }

    /**
     * Set a new start color.
     *
     * @param c Color
     */
    public void setStartColor(Color c) {
        // Dropping the cache makes the next paint rebuild it with the new color.
        startColor = c;
        cachedPaint = null;
    }

    /**
     * Set a new end color.
     *
     * @param c Color
     */
    public void setEndColor(Color c) {
        endColor = c;
        cachedPaint = null;
    }
}
