/*
 * Shows a transparent JFreeChart 3D pie with an optional legend and one optional text subtitle. It
 * works either as a Used/Free gauge against max or as freely named slices. The legend text format
 * is rebuilt whenever the unit changes. Painting skips the ChartPanel drawing and renders the
 * chart straight over whatever lies behind the panel.
 */
package fr.fenvavio.ui.graphs;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.VerticalAlignment;
import org.jfree.util.Rotation;

public class Pie3DChartPanel extends ChartPanel {
	
	private static final long serialVersionUID = 1L;
	private JFreeChart chart;
	private PiePlot3D plot;
	private PieDataset dataset;
	private String unit = "";
	private TextTitle subtitle;

	public Double value = 0d;
	public Double warn = 50d;
	public Double crit = 75d;
	public Double min = 0d;
	public Double max = 100d;

	
	public Pie3DChartPanel(boolean haveLegend, Font font) {
		super(ChartFactory.createPieChart3D("", new DefaultPieDataset(), true, false, false));
		chart = getChart();
		plot = (PiePlot3D) chart.getPlot();
		dataset = plot.getDataset();
		setOpaque(false);
		setBackground(new Color(0,0,0,0));
		chart.setBackgroundPaint(new Color(0,0,0,0));
		
		chart.setBorderVisible(false);
		chart.setBorderPaint(new Color(0,0,0,0));
		chart.setBorderStroke(null);
		chart.setAntiAlias(true);

		LegendTitle legend = chart.getLegend();
		legend.setItemPaint(Color.GRAY);
		legend.setBackgroundPaint(new Color(0,0,0,0));
		legend.setVerticalAlignment(VerticalAlignment.TOP);
		legend.setHorizontalAlignment(HorizontalAlignment.RIGHT);
		legend.setVisible(haveLegend);
		legend.setPadding(0d, 0d, 0d, 0d);
		legend.setMargin(0d, 0d, 0d, 0d);
		legend.setBorder(0d, 0d, 0d, 0d);
		legend.setItemFont(font);


		plot.setBackgroundPaint(new Color(0,0,0,0));
		plot.setNoDataMessagePaint(Color.DARK_GRAY);
		
		plot.setStartAngle(290d);
		plot.setDirection(Rotation.CLOCKWISE);
		plot.setForegroundAlpha(0.6f);
		plot.setNoDataMessage("No data to display");
		plot.setOutlineVisible(false);
		// unit is still empty at this point, so legend entries read name=value until setUnit is
		// called.
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}"+unit));
		plot.setLabelGenerator(null);
	}

	public void setMyForeground(Color color) {
		LegendTitle legend = chart.getLegend();
		legend.setItemPaint(color);
		plot.setNoDataMessagePaint(color);
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
		// Example: after setUnit with %, a Used slice of 40 reads Used=40% in the legend.
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}"+unit));
	}

	public void setLegendWithoutValue() {
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}"));
	}

	public String getUnit() {return unit;}
	
	/**
	 * Keeps the two slices summing to max. Example: max 100 and value 30 give Used 30 and Free 70.
	 * A null colour leaves that slice's current paint. Call setMax first, since max is read here.
	 */
	public void setValue(Double value, Color UsedColor, Color FreeColor) {
		String name = "Used";
		((DefaultPieDataset)dataset).setValue(name, value);
		if (UsedColor!=null) plot.setSectionPaint(name, UsedColor);
		name = "Free";
		((DefaultPieDataset)dataset).setValue(name, max-value);
		if (FreeColor!=null) plot.setSectionPaint(name, FreeColor);
	}

	/**
	 * Setting an existing name replaces that slice's value instead of adding a second slice.
	 */
	public void addValue(Double value, Color UsedColor, String name) {
		((DefaultPieDataset)dataset).setValue(name, value);
		plot.setSectionPaint(name, UsedColor);
	}

	/**
	 * Only affects later setValue calls; slices already shown are not recomputed.
	 */
	public void setMax(Double max) {
		this.max=max;
	}

	/**
	 * JLabel LEFT/RIGHT and TOP/BOTTOM map to the chart alignments, and any other value centres.
	 * Each call adds a new subtitle, and setTitle only edits the latest one.
	 */
	public void addTitle(String title, Font font, int horizontal, int vertical, Color color) {
		HorizontalAlignment hAlign = HorizontalAlignment.CENTER ;
		VerticalAlignment vAlign = VerticalAlignment.CENTER;
		switch (horizontal) {
			case JLabel.LEFT: hAlign = HorizontalAlignment.LEFT; break;
			case JLabel.RIGHT: hAlign = HorizontalAlignment.RIGHT; break;
		}
		switch (vertical) {
		case JLabel.TOP: vAlign = VerticalAlignment.TOP; break;
		case JLabel.BOTTOM: vAlign = VerticalAlignment.BOTTOM; break;
	}

		subtitle = new TextTitle(title);
		subtitle.setPaint(color);
		subtitle.setFont(font);
		subtitle.setHorizontalAlignment(hAlign);
		subtitle.setVerticalAlignment(vAlign);
		subtitle.setMargin(0d, 0d, 0d, 0d);
		subtitle.setBorder(0d, 0d, 0d, 0d);
		subtitle.setBackgroundPaint(new Color(0,0,0,0));
		chart.addSubtitle(subtitle);
	}

	public void setTitle(String text) {
		if (subtitle!=null) subtitle.setText(text);
	}

	/**
	 * Does not call the superclass, so the chart is drawn directly at the panel's full size on
	 * every paint.
	 */
	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(new Color(0,0,0,0));
		g2.fillRect(0, 0, getWidth(), getHeight());
		// Source-over compositing lets the semi-transparent pie blend with what lies behind the
		// panel.
		g2.setComposite(AlphaComposite.SrcOver);

		//What is visible on the screen, in the panel's own coordinates
		Rectangle2D area = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
		
		chart.draw(g2, area); 
	}

}
