package fr.fenvavio.ui.eventgroupcounters.model.config;

import java.awt.Color;
import java.util.Set;

/**
 * The {@link EventGroupCounterModel} class represents a counter of an event group counters zone.
 */
public class EventGroupCounterModel {

    /**
     * The id of the counter, its row in the zone (from 0).
     */
    private int id;

    /**
     * The label of the counter.
     */
    private String label;

    /**
     * The color of the counter.
     */
    private Color color;

    /**
     * The status values that the counter counts.
     */
    private Set<?> levels;

    /**
     * The number of events counted.
     */
    private int counter;

    /**
     * Returns the id of the counter, its row in the zone (from 0).
     *
     * @return The id of the counter, its row in the zone (from 0).
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the id of the counter, its row in the zone (from 0).
     *
     * @param id The id of the counter, its row in the zone (from 0).
     */
    public void setId(int id) {
        // The field comment makes the id the counter's row in the zone, counted from 0.
        this.id = id;
    }

    /**
     * Returns the label of the counter.
     *
     * @return The label of the counter.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label of the counter.
     *
     * @param label The label of the counter.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the color of the counter.
     *
     * @return The color of the counter.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the color of the counter.
     *
     * @param color The color of the counter.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Returns the status values that the counter counts.
     *
     * @return The status values that the counter counts.
     */
    public Set<?> getLevels() {
        return levels;
    }

    /**
     * Sets the status values that the counter counts.
     *
     * @param levels The status values that the counter counts.
     */
    public void setLevels(Set<?> levels) {
        // Stored as given, not copied, so later changes to the set change which values the counter
        // counts.
        this.levels = levels;
    }

    /**
     * Resets the counter to 0.
     */
    public void resetCounter() {
        // Brings the counter back to 0, the starting value of a new count.
        counter = 0;
    }

    /**
     * Adds one to the counter.
     */
    public void incrementCounter() {
        // Not synchronized: increments must come from one thread at a time, or some can be lost.
        counter++;
    }

    /**
     * Returns the counter.
     *
     * @return The number of events counted.
     */
    public int getCounter() {
        // Holds whatever the increments since the last reset have added.
        return counter;
    }
}
