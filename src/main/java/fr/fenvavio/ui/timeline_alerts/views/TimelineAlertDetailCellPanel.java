/*
 * Shows one alert as a bordered panel: red alert content on the left, a bold status text, and a
 * countdown label on the right. update fills it from a model, and reset blanks it and unregisters
 * it from the shared GlobalTimeLabelUpdater. setRemainingTime writes the countdown only while the
 * panel holds an alert. The wasSet flag and limitDate, which update sets from the model's start
 * date, are the state linking these steps; setFont passes a new font down to every child.
 */
package fr.fenvavio.ui.timeline_alerts.views;

import fr.fenvavio.common.Tools;
import fr.fenvavio.ui.timeline_alerts.controller.GlobalTimeLabelUpdater;
import fr.fenvavio.ui.timeline_alerts.model.SubtitleModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The Class TimelineAlertDetailCellPanel.
 */
public class TimelineAlertDetailCellPanel extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The c. */
	private GridBagConstraints c;
	
	/** The text label. */
	private JLabel textLabel;
	
	/** The count down label. */
	private JLabel countDownLabel;
	
	/** The alert panel. */
	private JPanel alertPanel;
	
	/** The titled border. */
	private TitledBorder titledBorder;
	
	/** The limit date. */
	private Date limitDate;
	
	/** The was set. */
	private boolean wasSet;

	/**
	 * Instantiates a new timeline alert detail cell panel.
	 *
	 * @param font the font
	 * @param opaque the opaque
	 */
	public TimelineAlertDetailCellPanel(Font font, boolean opaque) {
        // Every child is placed through the single GridBagConstraints object c.
        super(new GridBagLayout());
        // The label and border fields are still null here, so the overridden setFont only sets the
        // panel's own font.
        this.setFont(font);
        this.setOpaque(opaque);
        // The border and its empty title start out transparent; update later colors them by alert
        // level.
        this.titledBorder = BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, TimelineAlertCellPanel.TRANSPARENT), "", TitledBorder.LEFT, TitledBorder.BOTTOM, font, TimelineAlertCellPanel.TRANSPARENT);
        this.wasSet = false;
        // Until update runs, getLimitDate returns the time at which the panel was built.
        this.limitDate = new Date();
        // One constraints object is reused because GridBagLayout copies the constraints when a
        // component is added, so later changes do not move components already added.
        c = new GridBagConstraints();
        this.setBackground(Color.BLACK);
        c.fill = GridBagConstraints.BOTH;
        // The countdown sits in column 3 and is the only child given weights, so it takes the
        // spare space.
        c.gridx = 3;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.LINE_END;
		countDownLabel = new JLabel();
		countDownLabel.setFont(font);
		countDownLabel.setOpaque(opaque);
		countDownLabel.setForeground(Color.WHITE);
		countDownLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.add(countDownLabel, c);
        // The status text goes in column 1 with the countdown's weights and fill still in effect.
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 1;
        c.gridy = 0;
		textLabel = new JLabel();
		textLabel.setFont(font.deriveFont(Font.BOLD));
		textLabel.setOpaque(opaque);
		textLabel.setForeground(Color.WHITE);
		textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.add(textLabel, c);
        // The alert content starts at column 0 and spans two columns.
        c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
        alertPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        alertPanel.setOpaque(opaque);
        this.add(alertPanel, c);
        // The panel is registered with the shared updater as soon as it is built.
        GlobalTimeLabelUpdater.getInstance().addLabel(this);
	}
	
	/**
	 * Reset.
	 */
	public void reset() {
		// The panel is unregistered and wasSet is cleared, so any later setRemainingTime call
		// leaves the countdown empty.
		GlobalTimeLabelUpdater.getInstance().removeLabel(this);
        wasSet = false;
		this.textLabel.setText(null);
		this.alertPanel.removeAll();
		this.textLabel.setForeground(Color.WHITE);
		this.countDownLabel.setForeground(Color.WHITE);
		this.countDownLabel.setText(null);
        // Only the colors are reset; the old title text stays but is drawn transparent.
        this.titledBorder.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, TimelineAlertCellPanel.TRANSPARENT));
        this.titledBorder.setTitleColor(TimelineAlertCellPanel.TRANSPARENT);
        this.setBorder(titledBorder);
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
        // wasSet turns on countdown updates, and the model's start date becomes the limit date.
        wasSet = true;
        limitDate = model.getStartDate();
		// Old alert components are removed before new ones are added, so repeated updates do not
		// pile up.
		this.alertPanel.removeAll();
		// With subtitles, the status appears in the text label and each subtitle gets its own
		// details panel; otherwise a single large label carries the status.
		if (model.getSubtitleSet() != null && !model.getSubtitleSet().isEmpty()) {
			this.textLabel.setText(model.getStatusMessage(displayMfAlerts, displayQcAlerts, displayStartModeAlerts, displaySubtitleAlerts));
			this.textLabel.setForeground(Color.RED);
			for (SubtitleModel subtitle : model.getSubtitleSet()) {
				SubtitleDetailsPanel subtitleDetailsPanel = new SubtitleDetailsPanel(displayFlags, displayDetails);
				subtitleDetailsPanel.setFont(this.getFont());
				subtitleDetailsPanel.setOpaque(this.isOpaque());
				subtitleDetailsPanel.update(subtitle, cellHeight);
				this.alertPanel.add(subtitleDetailsPanel);
			}
		} else {
			this.textLabel.setText(null);
			JLabel alertLabel = new JLabel(model.getStatusMessage(displayMfAlerts, displayQcAlerts, displayStartModeAlerts, displaySubtitleAlerts));
			alertLabel.setForeground(Color.RED);
			// The single status label is bold at 5/3 of the panel font size; for example, 12
			// becomes 20.
			alertLabel.setFont(this.getFont().deriveFont(Font.BOLD,  5*this.getFont().getSize()/3f));
			this.alertPanel.add(alertLabel);
		}
		// Re-registration depends on displayTimer, so a panel that was reset and is updated with
		// the timer off stays unregistered.
		if (displayTimer) {
			GlobalTimeLabelUpdater.getInstance().addLabel(this);
		}
        // The border and title share the alert-level color, and the title is the model's materiel
        // id.
        this.titledBorder.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Tools.getAlertLevelColor(model.getAlertLevel())));
        this.titledBorder.setTitle(model.getMaterielId());
        this.titledBorder.setTitleColor(Tools.getAlertLevelColor(model.getAlertLevel()));
        // The inner panel is laid out first, so its size is known when this panel's layout runs.
        if (GraphicsEnvironment.isHeadless()) {
    		this.alertPanel.getLayout().layoutContainer(this.alertPanel);
    		this.getLayout().layoutContainer(this);
		}
	}
	
	/**
	 * Sets the remaining time.
	 *
	 * @param remainingTime the new remaining time
	 */
	public void setRemainingTime(long remainingTime) {
		// Before any update, or after reset, the countdown label is left untouched.
		if (wasSet) {
			String countDown = Tools.formatDuration(remainingTime, false, true);
			countDownLabel.setText(countDown);
			if (GraphicsEnvironment.isHeadless()) {
				getLayout().layoutContainer(this);
			}
		}
	}
	
	/**
	 * Gets the limit date.
	 *
	 * @return the limit date
	 */
	public Date getLimitDate() {
		// The returned date is the last model's start date, or the construction time if update has
		// never run.
		return this.limitDate;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setFont(java.awt.Font)
	 */
	@Override
	public void setFont(Font font) {
		// Swing can call this method while the superclass constructor is still running, before any
		// fields are assigned, hence the null checks below.
		super.setFont(font);
		if (countDownLabel != null) {
			countDownLabel.setFont(font);
		}
		if (textLabel != null) {
			textLabel.setFont(font.deriveFont(Font.BOLD));
		}
		if (titledBorder != null) {
			titledBorder.setTitleFont(font);
		}
		// Child alert components are refreshed too: plain labels get the enlarged bold font, and
		// subtitle panels get the font as given.
		if (alertPanel != null && alertPanel.getComponents().length > 0) {
			for (Component comp : alertPanel.getComponents()) {
				if (comp instanceof JLabel) {
					((JLabel)comp).setFont(this.getFont().deriveFont(Font.BOLD,  5*this.getFont().getSize()/3f));
				} else if (comp instanceof SubtitleDetailsPanel) {
					((SubtitleDetailsPanel)comp).setFont(font);
				}
			}
		}
	}

	
}
