/*
 * Draws a numeric readout styled as a segment display. It has a right-aligned value label, an
 * optional unit label in the right third, and a back label meant for unlit 8 digits behind the
 * value, which is created hidden. The text setters fill the labels and redo the layout only when
 * the unit appears or disappears. The resize listener redoes the layout on every size change,
 * scaling the fonts to the panel height.
 */
package fr.fenvavio.ui.graphs;

import fr.fenvavio.ui._Movable_JPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LCDPanel extends _Movable_JPanel implements ComponentListener{

	private static final long serialVersionUID = 2L;
	private JLabel backLabel = new JLabel();
	private JLabel frontLabel = new JLabel();
	private JLabel unitLabel = new JLabel();

	public LCDPanel(){
		this.addComponentListener(this);	
		this.setLayout(null);
		this.add(frontLabel);
		this.add(backLabel);
		this.add(unitLabel);

		Font font = Font.decode("Transponder Grid AOE-16");
		backLabel.setFont(font);
		backLabel.setForeground(Color.decode("#353535"));
		backLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		backLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		backLabel.setOpaque(false);
		backLabel.setVisible(false);

		font = Font.decode("Transponder AOE-16");
		frontLabel.setForeground(Color.yellow);
		frontLabel.setFont(font);
		frontLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		frontLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		frontLabel.setOpaque(false);

		font = Font.decode("Arial-8");
		unitLabel.setFont(font);
		unitLabel.setForeground(Color.LIGHT_GRAY);
		unitLabel.setHorizontalAlignment(SwingConstants.LEFT);
		unitLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		unitLabel.setOpaque(false);

		this.setBackground(Color.decode("#303030"));
		this.setBorder(BorderFactory.createEtchedBorder());
	}

	/**
	 * frontLabel can be null when the superclass constructor sets the foreground before the field
	 * initializers have run.
	 */
	public void setForeground(Color c) { if (c!=null && frontLabel!=null) frontLabel.setForeground(c);}

	/**
	 * Builds the unlit-digit mask by prepending 8s until the string, measured with the value
	 * label's font, reaches the back label's width, then drops one. Example: with glyphs 20 wide
	 * and a width of 100, text 12 grows to 88812 at width 100 and ends as 8812. With a zero width
	 * the mask is just the text.
	 */
	public void setText(String text, String unit) { 
		String mask = text;
		frontLabel.setText(text);
		int max;
		FontMetrics fm = getFontMetrics (frontLabel.getFont ());

		max= fm.stringWidth(mask);
		do {
			mask = "8"+mask;
			max = fm.stringWidth(mask);
		}
		while( max<backLabel.getWidth());
		mask = mask.substring(1);
		backLabel.setText(mask);

		// Redoes the layout when the unit goes from empty to set, or is cleared, since that
		// changes the value width; swapping one unit for another keeps the layout.
		if (unitLabel.getText().isEmpty()) {
			unitLabel.setText(unit);
			setMyBounds();
		}
		else {
			unitLabel.setText(unit);
			if ("".equals(unit)) setMyBounds();
		}
		repaint();
	}


	public void setText(String text) {
		String mask = text;
		frontLabel.setText(text);
		int max;
		FontMetrics fm = getFontMetrics (frontLabel.getFont ());

		try {
			max= fm.stringWidth(mask);
		}catch (NullPointerException e) {
			max = 0;
		}
		do {
			mask = "8"+mask;
			max = fm.stringWidth(mask);
		}
		while( max<backLabel.getWidth());
		mask = mask.substring(1);
		backLabel.setText(mask);

		// Clearing a previous unit widens the value area, so the layout is redone only in that
		// case.
		if (unitLabel.getText().isEmpty()) {;}
		else {
			unitLabel.setText("");
			setMyBounds();
		}
		repaint();
	}

	/**
	 * Value labels take two thirds of the width when a unit is shown, otherwise all but 8 pixels.
	 * Their font size in points equals the panel height, and the unit font is a third of it.
	 * Example: a 150 by 30 panel with a unit gives value labels 100 wide at x 5, and an Arial-10
	 * unit label at x 108, 47 wide.
	 */
	private void setMyBounds() {
		Rectangle r = this.getBounds();
		int width = r.width*2/3;
		if (unitLabel.getText().isEmpty()) {
			unitLabel.setVisible(false);
			width = r.width-8;
		}
		else unitLabel.setVisible(true);

		backLabel.setFont(Font.decode("Transponder Grid AOE-"+r.height));
		FontMetrics fm = getFontMetrics (backLabel.getFont ());
		backLabel.setBounds(5, 0, width, r.height+fm.getDescent()/2);

		frontLabel.setFont(Font.decode("Transponder AOE-"+r.height));
		fm = getFontMetrics (frontLabel.getFont ());
		frontLabel.setBounds(5, 0, width, r.height+fm.getDescent()/2);
		unitLabel.setFont(Font.decode("Arial-"+r.height/3));
		unitLabel.setBounds(r.width*2/3+8, 0, r.width/3-3, r.height);
	}

	public void componentHidden(ComponentEvent arg0) {}

	public void componentMoved(ComponentEvent arg0) {}

	public void componentResized(ComponentEvent arg0) {
		setMyBounds();
	}

	public void componentShown(ComponentEvent arg0) {}

}
