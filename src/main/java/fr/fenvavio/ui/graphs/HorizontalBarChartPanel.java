/*
 * Wraps a JFreeChart horizontal 3D bar chart in a transparent panel, using one data series whose
 * categories are the bars. Callers add or update bars by name through setValue. Each bar's colour
 * comes from a five-entry gradient array indexed by the bar's column position. The panel and the
 * renderer share that same array, so replacing an entry recolours the bar on the next repaint.
 * Axis range, foreground colour and marker lines are set on the underlying plot.
 */
package fr.fenvavio.ui.graphs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.StandardGradientPaintTransformer;

public class HorizontalBarChartPanel extends ChartPanel{
	private static final long serialVersionUID = 4660894652331805292L;

	/**
	 * Picks the paint by column and ignores the row, so bars of the single series get different
	 * colours.
	 */
	static class CustomCylinderRenderer extends CylinderRenderer {
	    private static final long serialVersionUID = 1L;
	    private Paint[] colors;
	    
	    /**
	     * Cycles through the array: with five paints, column 6 reuses colours[1].
	     */
	    public Paint getItemPaint(int row, int column) {
	        return colors[column % colors.length];
	    }
	    public CustomCylinderRenderer(Paint[] paints) {
	        super();
	        // Keeps the caller's array itself, not a copy, which is what lets changePaint take
	        // effect.
	        colors = paints;
	    }
	}

	CategoryPlot categoryplot;
	/**
	 * Shared with the renderer; changePaint replaces its entries in place.
	 */
	Paint[] paints = createPaint();
	DefaultCategoryDataset dataset;

	public HorizontalBarChartPanel(String title) {
		super(ChartFactory.createBarChart3D(title, null, null, new DefaultCategoryDataset(), PlotOrientation.HORIZONTAL, false, false, false));
		categoryplot = getChart().getCategoryPlot();
		setOpaque(false);
		setBackground(new Color(0,0,0,0));
		getChart().setBackgroundPaint(new Color(0,0,0,0));
		
		getChart().setBorderVisible(false);
		getChart().setBorderPaint(new Color(0,0,0,0));
		getChart().setAntiAlias(true);
		getChart().getTitle().setPaint(Color.white); 
		
		// The cast holds because the chart was created with a DefaultCategoryDataset.
		dataset = (DefaultCategoryDataset) categoryplot.getDataset();

		categoryplot.setBackgroundPaint(new Color(0,0,0,0));
		categoryplot.setBackgroundAlpha(0);
		categoryplot.setDomainGridlinesVisible(false);
		categoryplot.setDomainGridlinePaint(Color.white);
		categoryplot.setRangeGridlinesVisible(false);
		categoryplot.setRangeGridlinePaint(Color.white);
		categoryplot.setDomainCrosshairPaint(Color.yellow);
		
		categoryplot.setOutlinePaint(new Color(0,0,0,0));
		categoryplot.setNoDataMessagePaint(Color.white);
	
		CustomCylinderRenderer renderer = new CustomCylinderRenderer(paints);
		renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.CENTER_VERTICAL));
		renderer.setBaseOutlinePaint(Color.white);
		renderer.setBaseOutlineStroke(new BasicStroke(0.3f));
		renderer.setBaseToolTipGenerator(null);
		// Item labels are hidden, so the percent generator below only shows if labels are turned
		// on later.
		renderer.setBaseItemLabelsVisible(false);
		renderer.setBaseItemLabelFont(Font.decode("Arial-12"));
		renderer.setBaseItemLabelPaint(Color.white);
		renderer.setBaseItemLabelGenerator(new CategoryItemLabelGenerator() {
			@Override
			public String generateLabel(CategoryDataset dataset, int row, int column) {
				// Example: a value of 42.0 is shown as 42.0%.
				return String.valueOf(dataset.getValue(row, column))+"%";
			}
			@Override
			public String generateRowLabel(CategoryDataset dataset, int row) {
				return null;
			}
			@Override
			public String generateColumnLabel(CategoryDataset dataset, int column) {
				return null;
			}
		});
		categoryplot.setRenderer(renderer);

	}
	public void setMyForeground(Color color) {
		CategoryAxis categoryAxis = categoryplot.getDomainAxis();
		categoryAxis.setTickLabelPaint(color);
		categoryAxis.setLabelPaint(color);
		NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
		numberAxis.setLabelPaint(color);
		numberAxis.setTickLabelPaint(color);
		categoryplot.setNoDataMessagePaint(color);
		categoryplot.setRangeZeroBaselinePaint(color);
	}

	public List<?> getColumnKeys() { return dataset.getColumnKeys(); }
	public void removeColumn(String columnKey) {dataset.removeColumn(columnKey); }
	/**
	 * Adds the bar, or updates it when the name already exists, always in the single row S1; a
	 * non-null colour is applied at that bar's column index.
	 */
	public void setValue(double value, String name, Color color) {
		dataset.setValue(value, "S1", name);
		if (color != null) {
			int id = dataset.getColumnIndex(name);
			changePaint(id,color);
		}
	}
	public void setValue(double value, String name) {
		setValue(value,  name, null);
	}
	/**
	 * Each call adds another line at the given value, drawn in front of the bars; nothing here
	 * removes markers.
	 */
	public void addMarker(double marker, Color color, float alpha) {
		ValueMarker target = new ValueMarker(marker, color, new BasicStroke(0.2f));
		target.setAlpha(alpha);
		categoryplot.addRangeMarker(target, Layer.FOREGROUND);
	}
	/**
	 * Only the first five columns can be recoloured; later columns keep cycling the existing
	 * paints. Example: the third bar has index 2 and replaces paints[2].
	 */
	private void changePaint(int id, Color color) {
		if (id < paints.length)
			paints[id] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, color);
	}

	public void setRange(double min, double max) {
		categoryplot.getRangeAxis().setRange(min,max);
	}

	/**
	 * Both gradient points sit at the origin; the renderer's centre-vertical transformer stretches
	 * each gradient over its bar.
	 */
	private static Paint[] createPaint() {
		Paint[] paints = new Paint[5];
		paints[0] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, Color.blue);
		paints[1] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, Color.green);
		paints[2] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, Color.red);
		paints[3] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, Color.orange);
		paints[4] = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 0.0f, Color.magenta);
		return paints;
	}
}
