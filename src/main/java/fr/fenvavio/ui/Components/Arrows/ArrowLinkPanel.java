/*
 * A transparent Swing component with no layout manager that paints a list of ArrowLinkData links
 * on top of whatever lies beneath it. Callers add and remove links, which may happen from threads
 * other than the one painting because the list is synchronized. paintComponent scales the drawing,
 * draws each visible arrow through Arrow.drawArrow and then the link's middle label, and restores
 * the original transform at the end. Each link must have had init() called before it is painted,
 * because the label position uses its measured bounds.
 */
package fr.fenvavio.ui.Components.Arrows;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class ArrowLinkPanel extends JComponent {

    private static final long serialVersionUID = 1L;
    double _xScale = 1;
    double _yScale = 1;
    /**
     * Synchronized so that adds and removes from any thread do not interleave with painting;
     * adding, removing or clearing does not repaint by itself.
     */
    private List<ArrowLinkData> arrowLinks = Collections.synchronizedList(new LinkedList<ArrowLinkData>());

    /**
     * Swing setup must run on the event dispatch thread, so from any other thread the constructor
     * blocks in invokeAndWait until initUI has finished, and an exception thrown there comes back
     * as InvocationTargetException.
     */
    public ArrowLinkPanel () throws InvocationTargetException, InterruptedException {
        if (SwingUtilities.isEventDispatchThread())
            initUI();
        else
            SwingUtilities.invokeAndWait(this::initUI);
    }

    private void initUI() {
        setLayout(null);
        setOpaque(false);
    }

    public void addArrowLink(ArrowLinkData link) {
        arrowLinks.add(link);
    }

    public void removeArrowLink(ArrowLinkData link) {
        arrowLinks.remove(link);
    }

    public void clear() {arrowLinks.clear();}


    /**
     * The scale applies to all link coordinates at paint time; for example, (2, 2) draws a point
     * at (10, 5) at (20, 10).
     */
    public void setScale(double xScale, double yScale) {
        _xScale = xScale;
        _yScale = yScale;
        repaint();
    }

    @Override
    public void paintComponent(Graphics g2) {
        Graphics2D g2d = (Graphics2D) g2;
        AffineTransform saveAT = g2d.getTransform();
        FontMetrics fm = g2d.getFontMetrics();

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON); // turn on anti aliasing

        g2d.scale(_xScale, _yScale);

        // Iterating over an array copy means a link added or removed during painting does not
        // break this loop; the change shows on the next repaint.
        for (ArrowLinkData arrow : arrowLinks.toArray(new ArrowLinkData[0])) {
            Point middle = arrow.getMiddle();
            if (arrow.getArrow1visible()) {
                Arrow.drawArrow(g2d, arrow.getSource1(), middle, arrow.getSourceMiddleArrow());
            }
            if (arrow.getArrow2visible()) {
                Arrow.drawArrow(g2d, arrow.getSource2(), middle, arrow.getTargetMiddleArrow());
            }
            // In headless mode the label is drawn plainly in gray; otherwise it is XOR-drawn with
            // the foreground colour against black.
            if (GraphicsEnvironment.isHeadless()) {
                g2d.setColor(Color.gray);
            } else {
                g2d.setXORMode(Color.black);
                g2d.setColor(arrow.getMiddleTextForeground());
            }
            // The label is centred horizontally on the middle point and its baseline is shifted
            // down by half its height less half the descent, using integer division for the
            // descent. For a middle at (100, 50), a 40 by 14 label and a descent of 3, it draws at
            // x = 80 and y = 50 + 7 - 1 = 56.
            g2d.drawString(arrow.getMiddleText(),
                    (int) (middle.x - arrow.getPaintStringBounds().getWidth() / 2),
                    (int) (middle.y + arrow.getPaintStringBounds().getHeight() / 2 - fm.getDescent() / 2));
        }
        // Restoring the saved transform keeps the scale from affecting later painting through this
        // Graphics.
        g2d.setTransform(saveAT);
        super.paintComponent(g2);
    }
}
