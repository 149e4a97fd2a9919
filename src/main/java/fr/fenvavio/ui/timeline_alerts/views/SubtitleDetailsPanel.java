package fr.fenvavio.ui.timeline_alerts.views;

import fr.fenvavio.ui.timeline_alerts.model.SubtitleModel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class SubtitleDetailsPanel: one subtitle of an alert, its language and its step status.
 */
public class SubtitleDetailsPanel extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** Whether the language is displayed. */
	private final boolean displayFlags;

	/** Whether the step status is displayed. */
	private final boolean displayDetails;

	/** The language label. */
	private final JLabel languageLabel = new JLabel();

	/** The step status label. */
	private final JLabel stepStatusLabel = new JLabel();

	/**
	 * Instantiates a new subtitle details panel.
	 *
	 * @param displayFlags whether the language is displayed
	 * @param displayDetails whether the step status is displayed
	 */
	public SubtitleDetailsPanel(boolean displayFlags, boolean displayDetails) {
		// Labels sit left-aligned side by side, 4 pixels apart, with no vertical gap.
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.displayFlags = displayFlags;
		this.displayDetails = displayDetails;
		// Both labels are white whatever the background.
		languageLabel.setForeground(Color.WHITE);
		stepStatusLabel.setForeground(Color.WHITE);
		this.add(languageLabel);
		this.add(stepStatusLabel);
	}

	/**
	 * Update.
	 *
	 * @param subtitle the subtitle
	 * @param cellHeight the height of the cell holding the panel
	 */
	public void update(SubtitleModel subtitle, int cellHeight) {
		languageLabel.setText(subtitle.getLanguage());
		// Visibility follows the flags fixed at construction; the text is still set when the label
		// is hidden.
		languageLabel.setVisible(displayFlags);
		stepStatusLabel.setText(subtitle.getStepStatus());
		stepStatusLabel.setVisible(displayDetails);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setFont(java.awt.Font)
	 */
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// The labels are still null when the super constructor sets the font
		if (languageLabel != null) {
			languageLabel.setFont(font);
			// Both labels follow the panel's font.
			stepStatusLabel.setFont(font);
		}
	}
}
