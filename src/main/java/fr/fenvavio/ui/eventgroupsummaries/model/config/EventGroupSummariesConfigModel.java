package fr.fenvavio.ui.eventgroupsummaries.model.config;

import java.awt.Font;
import java.util.List;

/**
 * The {@link EventGroupSummariesConfigModel} class represents the configuration of the event group summaries zone.
 */
public class EventGroupSummariesConfigModel {

    /**
     * The x position of the zone.
     */
    private int x;

    /**
     * The y position of the zone.
     */
    private int y;

    /**
     * The width of the zone.
     */
    private int width;

    /**
     * The height of the zone.
     */
    private int height;

    /**
     * Whether the zone is opaque.
     */
    private boolean opaque;

    /**
     * The font of the zone.
     */
    private Font font;

    /**
     * The label text of the zone.
     */
    private String labelText;

    /**
     * The time window text of the zone.
     */
    private String timeWindowString;

    /**
     * The id of the event field holding the status.
     */
    private int statusId;

    /**
     * The event groups shown, one row each.
     */
    private List<EventGroupModel> eventGroupModelList;

    /**
     * Returns the x position of the zone.
     *
     * @return The x position of the zone.
     */
    public int getX() {
        return x;
    }

    /**
     * Sets the x position of the zone.
     *
     * @param x The x position of the zone.
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Returns the y position of the zone.
     *
     * @return The y position of the zone.
     */
    public int getY() {
        return y;
    }

    /**
     * Sets the y position of the zone.
     *
     * @param y The y position of the zone.
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Returns the width of the zone.
     *
     * @return The width of the zone.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width of the zone.
     *
     * @param width The width of the zone.
     */
    public void setWidth(int width) {
        // Sizes and positions are stored unchecked; zero or negative values are kept as given.
        this.width = width;
    }

    /**
     * Returns the height of the zone.
     *
     * @return The height of the zone.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the height of the zone.
     *
     * @param height The height of the zone.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns whether the zone is opaque.
     *
     * @return Whether the zone is opaque.
     */
    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Sets whether the zone is opaque.
     *
     * @param opaque Whether the zone is opaque.
     */
    public void setOpaque(boolean opaque) {
        // A plain flag held here; setting it changes no component by itself.
        this.opaque = opaque;
    }

    /**
     * Returns the font of the zone.
     *
     * @return The font of the zone.
     */
    public Font getFont() {
        return font;
    }

    /**
     * Sets the font of the zone.
     *
     * @param font The font of the zone.
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Returns the label text of the zone.
     *
     * @return The label text of the zone.
     */
    public String getLabelText() {
        return labelText;
    }

    /**
     * Sets the label text of the zone.
     *
     * @param labelText The label text of the zone.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    /**
     * Returns the time window text of the zone.
     *
     * @return The time window text of the zone.
     */
    public String getTimeWindowString() {
        return timeWindowString;
    }

    /**
     * Sets the time window text of the zone.
     *
     * @param timeWindowString The time window text of the zone.
     */
    public void setTimeWindowString(String timeWindowString) {
        // Held as text only; nothing here parses it into a duration.
        this.timeWindowString = timeWindowString;
    }

    /**
     * Returns the id of the event field holding the status.
     *
     * @return The id of the event field holding the status.
     */
    public int getStatusId() {
        return statusId;
    }

    /**
     * Sets the id of the event field holding the status.
     *
     * @param statusId The id of the event field holding the status.
     */
    public void setStatusId(int statusId) {
        // The key in each event's field map that gives its status. Every event of a shown group
        // must hold it, because counting reads it without a check.
        this.statusId = statusId;
    }

    /**
     * Returns the event groups shown, one row each.
     *
     * @return The event groups shown, one row each.
     */
    public List<EventGroupModel> getEventGroupModelList() {
        // Returns the stored list itself, so changes to it change the rows of this configuration.
        return eventGroupModelList;
    }

    /**
     * Sets the event groups shown, one row each.
     *
     * @param eventGroupModelList The event groups shown, one row each.
     */
    public void setEventGroupModelList(List<EventGroupModel> eventGroupModelList) {
        // Stored as given, not copied. The rows follow the order of the list.
        this.eventGroupModelList = eventGroupModelList;
    }
}
