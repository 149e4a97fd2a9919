package fr.fenvavio.ui.timeline_alerts.model;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class TimelineAlertZoneConfigModel.
 */
public class TimelineAlertZoneConfigModel {

	/** The x position. */
	private int x;

	/** The y position. */
	private int y;

	/** The width. */
	private int width;

	/** The height. */
	private int height;

	/** Whether the zone is opaque. */
	private boolean opaque;

	/** The font. */
	private Font font;

	/** The header text. */
	private String labelText;

	/** The number of rows. */
	private int numberOfRows;

	/** Whether the countdown is displayed. */
	private boolean displayTimer;

	/** Whether the subtitle languages are displayed. */
	private boolean displayFlags;

	/** Whether the subtitle step statuses are displayed. */
	private boolean displayStepStatus;

	/** The channel configurations, by channel id. */
	private Map<String, TimelineAlertChannelConfigModel> channelMap = new HashMap<>();

	/** The category configurations, by category. */
	private Map<String, TimelineAlertCategoryConfigModel> displayAlertCategories = new HashMap<>();

	/**
	 * Gets the x position.
	 *
	 * @return the x position
	 */
	public int getX() {
		// Position and size start at 0, and no setter checks their range.
		return x;
	}

	/**
	 * Sets the x position.
	 *
	 * @param x the x position
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Gets the y position.
	 *
	 * @return the y position
	 */
	public int getY() {
		return y;
	}

	/**
	 * Sets the y position.
	 *
	 * @param y the y position
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Gets the width.
	 *
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the width.
	 *
	 * @param width the width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Gets the height.
	 *
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the height.
	 *
	 * @param height the height
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Gets whether the zone is opaque.
	 *
	 * @return whether the zone is opaque
	 */
	public boolean isOpaque() {
		return opaque;
	}

	/**
	 * Sets whether the zone is opaque.
	 *
	 * @param opaque whether the zone is opaque
	 */
	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	/**
	 * Gets the font.
	 *
	 * @return the font
	 */
	public Font getFont() {
		// Null until set.
		return font;
	}

	/**
	 * Sets the font.
	 *
	 * @param font the font
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Gets the header text.
	 *
	 * @return the header text
	 */
	public String getLabelText() {
		return labelText;
	}

	/**
	 * Sets the header text.
	 *
	 * @param labelText the header text
	 */
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	/**
	 * Gets the number of rows.
	 *
	 * @return the number of rows
	 */
	public int getNumberOfRows() {
		// Starts at 0. No bound is checked, so a negative count is stored as given.
		return numberOfRows;
	}

	/**
	 * Sets the number of rows.
	 *
	 * @param numberOfRows the number of rows
	 */
	public void setNumberOfRows(int numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * Gets whether the countdown is displayed.
	 *
	 * @return whether the countdown is displayed
	 */
	public boolean isDisplayTimer() {
		// The display flags here start false, unlike the channel flags, which start true.
		return displayTimer;
	}

	/**
	 * Sets whether the countdown is displayed.
	 *
	 * @param displayTimer whether the countdown is displayed
	 */
	public void setDisplayTimer(boolean displayTimer) {
		this.displayTimer = displayTimer;
	}

	/**
	 * Gets whether the subtitle languages are displayed.
	 *
	 * @return whether the subtitle languages are displayed
	 */
	public boolean isDisplayFlags() {
		return displayFlags;
	}

	/**
	 * Sets whether the subtitle languages are displayed.
	 *
	 * @param displayFlags whether the subtitle languages are displayed
	 */
	public void setDisplayFlags(boolean displayFlags) {
		this.displayFlags = displayFlags;
	}

	/**
	 * Gets whether the subtitle step statuses are displayed.
	 *
	 * @return whether the subtitle step statuses are displayed
	 */
	public boolean isDisplayStepStatus() {
		return displayStepStatus;
	}

	/**
	 * Sets whether the subtitle step statuses are displayed.
	 *
	 * @param displayStepStatus whether the subtitle step statuses are displayed
	 */
	public void setDisplayStepStatus(boolean displayStepStatus) {
		this.displayStepStatus = displayStepStatus;
	}

	/**
	 * Gets the channel configurations, by channel id.
	 *
	 * @return the channel configurations, by channel id
	 */
	public Map<String, TimelineAlertChannelConfigModel> getChannelMap() {
		// Returns the live map: putting into it changes this config. It starts empty, not null.
		return channelMap;
	}

	/**
	 * Sets the channel configurations, by channel id.
	 *
	 * @param channelMap the channel configurations, by channel id
	 */
	public void setChannelMap(Map<String, TimelineAlertChannelConfigModel> channelMap) {
		// The given map is kept, not copied, so later changes by the caller show here. Null is
		// accepted.
		this.channelMap = channelMap;
	}

	/**
	 * Gets the category configurations, by category.
	 *
	 * @return the category configurations, by category
	 */
	public Map<String, TimelineAlertCategoryConfigModel> getDisplayAlertCategories() {
		// Returns the live map, keyed by category. It starts empty.
		return displayAlertCategories;
	}

	/**
	 * Sets the category configurations, by category.
	 *
	 * @param displayAlertCategories the category configurations, by category
	 */
	public void setDisplayAlertCategories(Map<String, TimelineAlertCategoryConfigModel> displayAlertCategories) {
		// Kept as given, as with the channel map; null is accepted.
		this.displayAlertCategories = displayAlertCategories;
	}
}
