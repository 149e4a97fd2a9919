package fr.fenvavio.ui.eventboard.model.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@link EventModel} class represents an event: its fields by field id.
 */
public class EventModel {

    /**
     * The fields, by field id.
     */
    private final Map<Integer, AbstractEventFieldModel> eventFieldMap = new HashMap<>();

    /**
     * Returns the fields, by field id.
     *
     * @return The map of fields.
     */
    public Map<Integer, AbstractEventFieldModel> getEventFieldMap() {
        // Returns the map itself, so changes made through it change this event.
        return eventFieldMap;
    }
}
