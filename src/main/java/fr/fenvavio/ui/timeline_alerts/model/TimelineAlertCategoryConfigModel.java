package fr.fenvavio.ui.timeline_alerts.model;

import java.util.Date;

/**
 * The Class TimelineAlertCategoryConfigModel.
 */
public class TimelineAlertCategoryConfigModel {

	/** The display delay in milliseconds, before the start. */
	private long displayDelay;

	/**
	 * Gets the display delay in milliseconds, before the start.
	 *
	 * @return the display delay in milliseconds, before the start
	 */
	public long getDisplayDelay() {
		return displayDelay;
	}

	/**
	 * Sets the display delay in milliseconds, before the start.
	 *
	 * @param displayDelay the display delay in milliseconds, before the start
	 */
	public void setDisplayDelay(long displayDelay) {
		this.displayDelay = displayDelay;
	}

	/**
	 * Checks if the alert on the category has to be displayed: once its start is no further than the display delay.
	 *
	 * @param startDate the start date of the alert
	 * @param now the current date
	 * @return true, if the alert has to be displayed
	 */
	public boolean isAlertOnCategoryHaveToBeDisplayed(Date startDate, Date now) {
		// A delay of 900000 with a start 600000 ahead gives 600000 ≤ 900000, so the alert is
		// shown. Alerts already started give a negative difference and are always shown. Null
		// dates throw.
		return startDate.getTime() - now.getTime() <= displayDelay;
	}
}
