package fr.fenvavio.ui.eventboard.model.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The {@link EventBoardDataModelMap} class holds the events of the board by group id.
 */
public class EventBoardDataModelMap extends HashMap<Integer, Set<EventModel>> {

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns the number of events in a group.
     *
     * @param groupId The group id.
     * @return The number of events, 0 for a group without events.
     */
    public int getTotalEventModelNumberInGroup(int groupId) {
        // A group with no entry counts as 0 instead of throwing.
        return getOrDefault(groupId, Set.of()).size();
    }

    /**
     * Counts the events of a group by the value of one of their fields.
     *
     * @param groupId  The group id.
     * @param statusId The id of the field counted.
     * @return The number of events for each value of the field.
     */
    public Map<Object, Integer> getEventModelNumberInGroupInStatusMap(int groupId, int statusId) {
        Map<Object, Integer> numberByStatus = new HashMap<>();
        // Every event of the group must hold a field under statusId. The counts add up to the
        // group total.
        for (EventModel eventModel : getOrDefault(groupId, Set.of())) {
            // merge puts 1 for a value seen first, then adds 1 for each later event with the same
            // value.
            numberByStatus.merge(eventModel.getEventFieldMap().get(statusId).getValue(), 1, Integer::sum);
        }
        return numberByStatus;
    }
}
