package fr.fenvavio.ui.Components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI painting the text with a horizontal gradient and the background
 * with a diagonal gradient.
 *
 * Both gradients use two colors that can be configured.
 */
public class GradientUI extends BasicLabelUI {
    /**
     * Alpha 0 defaults leave both text and background invisible until colors are set.
     */
    private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private Color startFg, endFg, startBg, endBg;
    private GradientPaint cachedFgPaint, cachedBgPaint;

    public GradientUI() {
        startFg = TRANSPARENT;
        endFg = TRANSPARENT;
        startBg = TRANSPARENT;
        endBg = TRANSPARENT;
    }

    @Override
    protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {

        // si le start et end color sont défini(s):
        if (startFg != null && endFg != null) {
            // créé un gradient lors du premier appel, et de nouveau quand la largeur change
            if (cachedFgPaint == null || cachedFgPaint.getPoint2().getX() != l.getWidth())
                cachedFgPaint = new GradientPaint(0, 0, startFg, l.getWidth(), 0, endFg, true);

            ((Graphics2D) g).setPaint(cachedFgPaint);

        } else {
            // sinon garde utilise une couleur standard
            g.setColor(l.getForeground());
        }

        BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, l.getDisplayedMnemonicIndex(), textX, textY);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // si le start et end color sont défini(s):
        if (startBg != null && endBg != null) {
            // The background cache is checked against both coordinates of its end point, since the
            // diagonal runs from the top-left corner to width and height.
            Graphics2D g2 = (Graphics2D) g;

            // créé un gradient lors du premier appel, et de nouveau quand la taille change
            if (cachedBgPaint == null || cachedBgPaint.getPoint2().getX() != c.getWidth()
                    || cachedBgPaint.getPoint2().getY() != c.getHeight())
                cachedBgPaint = new GradientPaint(0, 0, startBg, c.getWidth(), c.getHeight(), endBg, true);

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

            // sauvegarde l'ancienne peinture, change la nouvelle et dessine le rectangle
            Paint oldPaint = g2.getPaint();
            g2.setPaint(cachedBgPaint);
            // The gradient is filled whether or not the component is opaque, and before
            // super.paint, so text and icon land on top of it.
            g2.fillRect(0, 0, c.getWidth(), c.getHeight());
            // Putting the previous paint back lets the rest of the painting start from the
            // caller's paint rather than the background gradient.
            g2.setPaint(oldPaint);
        }

        super.paint(g, c);
    }

    public Color getStartForegroundColor() {
        return startFg;

    }

    public Color getEndForegroundColor() {
        return endFg;

    }

    public Color getStartBackgroundColor() {
        return startBg;

    }

    public Color getEndBackgroundColor() {
        return endBg;

    }

    /**
     * Each setter drops only its own cache, so the next paint rebuilds that gradient with the new
     * color.
     */
    public void setStartForegroundColor(Color c) {
        startFg = c;
        cachedFgPaint = null;
    }

    public void setEndForegroundColor(Color c) {
        endFg = c;
        cachedFgPaint = null;
    }

    public void setStartBackgroundColor(Color c) {
        startBg = c;
        cachedBgPaint = null;
    }

    public void setEndBackgroundColor(Color c) {
        endBg = c;
        cachedBgPaint = null;
    }

}
