package fr.fenvavio.ui.graphs;

import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.util.PaintAlpha;
import org.jfree.data.category.CategoryDataset;

/**
 * A 3D bar renderer drawing each bar as a cylinder: a body with elliptic ends, standing in the middle of the
 * 3D depth, in horizontal and vertical plots.
 */
public class CylinderRenderer extends BarRenderer3D {

    private static final long serialVersionUID = 1L;

    /**
     * Draws the cylinder of one item: the body in the item's paint (through the gradient paint transformer), the
     * end at the value in a darker paint, the outline, then the item label when it is visible.
     */
    @Override
    public void drawItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea, CategoryPlot plot,
            CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryDataset dataset, int row, int column, int pass) {
        Number value = dataset.getValue(row, column);
        // A null value or a series hidden from the legend draws nothing, neither body nor label.
        if (value == null || state.getVisibleSeriesIndex(row) < 0) {
            return;
        }
        // the area of the bars' fronts, the 3D depth left aside
        Rectangle2D adjusted = new Rectangle2D.Double(dataArea.getX(), dataArea.getY() + getYOffset(),
                dataArea.getWidth() - getXOffset(), dataArea.getHeight() - getYOffset());
        PlotOrientation orientation = plot.getOrientation();
        double barW0 = calculateBarW0(plot, orientation, adjusted, domainAxis, state, row, column);
        double[] barL0L1 = calculateBarL0L1(value.doubleValue());
        // A null pair means there is no bar to draw for this value.
        if (barL0L1 == null) {
            return;
        }
        double transL0 = rangeAxis.valueToJava2D(barL0L1[0], adjusted, plot.getRangeAxisEdge());
        double transL1 = rangeAxis.valueToJava2D(barL0L1[1], adjusted, plot.getRangeAxisEdge());
        // The smaller screen coordinate and the absolute length keep the rectangle's size positive
        // for negative values and inverted axes.
        double barL0 = Math.min(transL0, transL1);
        double barLength = Math.abs(transL1 - transL0);
        double barWidth = state.getBarWidth();

        Rectangle2D bar;
        Ellipse2D base;
        Ellipse2D end;
        if (orientation == PlotOrientation.HORIZONTAL) {
            // The body is shifted by half the 3D offset, so the cylinder stands in the middle of
            // the depth rather than at its front.
            double y = barW0 - getYOffset() / 2;
            bar = new Rectangle2D.Double(barL0 + getXOffset() / 2, y, barLength, barWidth);
            // The base ellipse sits at the start of the bar and the end ellipse at the value, each
            // as wide as the offset on the depth side.
            base = new Ellipse2D.Double(transL0, y, getXOffset(), barWidth);
            end = new Ellipse2D.Double(transL1, y, getXOffset(), barWidth);
        } else {
            double x = barW0 + getXOffset() / 2;
            bar = new Rectangle2D.Double(x, barL0 - getYOffset() / 2, barWidth, barLength);
            base = new Ellipse2D.Double(x, transL0 - getYOffset(), barWidth, getYOffset());
            end = new Ellipse2D.Double(x, transL1 - getYOffset(), barWidth, getYOffset());
        }
        // The base ellipse is merged into the body so the bottom is rounded. The end is kept apart
        // so it can take its own paint.
        Area body = new Area(bar);
        body.add(new Area(base));

        Paint paint = getItemPaint(row, column);
        // The gradient is fitted to the whole body, base ellipse included.
        if (paint instanceof GradientPaint gradient && getGradientPaintTransformer() != null) {
            paint = getGradientPaintTransformer().transform(gradient, body);
        }
        g2.setPaint(paint);
        g2.fill(body);
        g2.setPaint(PaintAlpha.darker(paint));
        // The end is filled after the body so it covers the body's edge at the value.
        g2.fill(end);

        g2.setStroke(getItemOutlineStroke(row, column));
        g2.setPaint(getItemOutlinePaint(row, column));
        // Outlines are drawn after both fills so no fill hides them.
        g2.draw(body);
        g2.draw(end);

        CategoryItemLabelGenerator generator = getItemLabelGenerator(row, column);
        if (generator != null && isItemLabelVisible(row, column)) {
            // The label is placed on the rectangle only; the last argument marks negative values.
            drawItemLabel(g2, dataset, row, column, plot, generator, bar, value.doubleValue() < 0.0);
        }
    }
}
