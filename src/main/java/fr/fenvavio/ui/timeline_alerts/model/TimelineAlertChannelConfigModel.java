package fr.fenvavio.ui.timeline_alerts.model;

/**
 * The Class TimelineAlertChannelConfigModel.
 */
public class TimelineAlertChannelConfigModel {

	/** Whether the missing file alerts are displayed. */
	private boolean displayMfAlerts = true;

	/** Whether the QC alerts are displayed. */
	private boolean displayQcAlerts = true;

	/** Whether the manual start alerts are displayed. */
	private boolean displayStartModeAlerts = true;

	/** Whether the missing subtitle alerts are displayed. */
	private boolean displaySubtitleAlerts = true;

	/**
	 * Gets whether the missing file alerts are displayed.
	 *
	 * @return whether the missing file alerts are displayed
	 */
	public boolean getDisplayMfAlerts() {
		// All four flags start true, so a config never set shows every alert kind. The zone
		// config's flags start false instead.
		return displayMfAlerts;
	}

	/**
	 * Sets whether the missing file alerts are displayed.
	 *
	 * @param displayMfAlerts whether the missing file alerts are displayed
	 */
	public void setDisplayMfAlerts(boolean displayMfAlerts) {
		// It only records the choice; nothing here filters alerts.
		this.displayMfAlerts = displayMfAlerts;
	}

	/**
	 * Gets whether the QC alerts are displayed.
	 *
	 * @return whether the QC alerts are displayed
	 */
	public boolean getDisplayQcAlerts() {
		return displayQcAlerts;
	}

	/**
	 * Sets whether the QC alerts are displayed.
	 *
	 * @param displayQcAlerts whether the QC alerts are displayed
	 */
	public void setDisplayQcAlerts(boolean displayQcAlerts) {
		this.displayQcAlerts = displayQcAlerts;
	}

	/**
	 * Gets whether the manual start alerts are displayed.
	 *
	 * @return whether the manual start alerts are displayed
	 */
	public boolean getDisplayStartModeAlerts() {
		// A flag for manual starts only; automatic starts have no flag.
		return displayStartModeAlerts;
	}

	/**
	 * Sets whether the manual start alerts are displayed.
	 *
	 * @param displayStartModeAlerts whether the manual start alerts are displayed
	 */
	public void setDisplayStartModeAlerts(boolean displayStartModeAlerts) {
		this.displayStartModeAlerts = displayStartModeAlerts;
	}

	/**
	 * Gets whether the missing subtitle alerts are displayed.
	 *
	 * @return whether the missing subtitle alerts are displayed
	 */
	public boolean getDisplaySubtitleAlerts() {
		// A flag for missing subtitles, kept apart from the subtitle step statuses.
		return displaySubtitleAlerts;
	}

	/**
	 * Sets whether the missing subtitle alerts are displayed.
	 *
	 * @param displaySubtitleAlerts whether the missing subtitle alerts are displayed
	 */
	public void setDisplaySubtitleAlerts(boolean displaySubtitleAlerts) {
		this.displaySubtitleAlerts = displaySubtitleAlerts;
	}
}
