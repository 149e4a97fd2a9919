package fr.fenvavio.ui.timeline_alerts.model;

/**
 * The Class SubtitleModel.
 */
public class SubtitleModel {

	/** The language. */
	private String language;

	/** The step status. */
	private String stepStatus;

	/**
	 * Gets the language.
	 *
	 * @return the language
	 */
	public String getLanguage() {
		// Null until set; it is shown as is, without any conversion.
		return language;
	}

	/**
	 * Sets the language.
	 *
	 * @param language the language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Gets the step status.
	 *
	 * @return the step status
	 */
	public String getStepStatus() {
		return stepStatus;
	}

	/**
	 * Sets the step status.
	 *
	 * @param stepStatus the step status
	 */
	public void setStepStatus(String stepStatus) {
		// Null until set; it is stored as given.
		this.stepStatus = stepStatus;
	}
}
