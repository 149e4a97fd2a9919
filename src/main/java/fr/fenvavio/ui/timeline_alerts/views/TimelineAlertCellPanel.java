package fr.fenvavio.ui.timeline_alerts.views;

import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * The Class TimelineAlertCellPanel: a row of the timeline, holding one detail cell.
 */
public class TimelineAlertCellPanel extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The fully transparent color. */
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/** The detail cell panel. */
	private TimelineAlertDetailCellPanel detailCellPanel;

	/**
	 * Instantiates a new timeline alert cell panel.
	 *
	 * @param font the font
	 * @param opaque the opaque
	 * @param height the height of the row
	 */
	public TimelineAlertCellPanel(Font font, boolean opaque, int height) {
		super(new BorderLayout());
		// The same opacity is given to the row and to its detail cell.
		this.setOpaque(opaque);
		detailCellPanel = new TimelineAlertDetailCellPanel(font, opaque);
		// Keeps the cell's preferred width but forces its height to the row height.
		detailCellPanel.setPreferredSize(new Dimension(detailCellPanel.getPreferredSize().width, height));
		// In the center of a border layout, the cell takes the whole row.
		this.add(detailCellPanel, BorderLayout.CENTER);
	}

	/**
	 * Reset.
	 */
	public void reset() {
		// Only the detail cell holds state; the row forwards to it.
		detailCellPanel.reset();
	}

	/**
	 * Update.
	 *
	 * @param model the model
	 * @param cellHeight the cell height
	 * @param displayTimer the display timer
	 * @param displayFlags the display flags
	 * @param displayDetails the display details
	 * @param displayMfAlerts the display mf alerts
	 * @param displayQcAlerts the display qc alerts
	 * @param displayStartModeAlerts the display start mode alerts
	 * @param displaySubtitleAlerts the display subtitle alerts
	 */
	public void update(TimelineAlertModel model, int cellHeight, boolean displayTimer, boolean displayFlags, boolean displayDetails, boolean displayMfAlerts, boolean displayQcAlerts, boolean displayStartModeAlerts, boolean displaySubtitleAlerts) {
		// All arguments are passed through unchanged.
		detailCellPanel.update(model, cellHeight, displayTimer, displayFlags, displayDetails, displayMfAlerts, displayQcAlerts, displayStartModeAlerts, displaySubtitleAlerts);
	}
}
