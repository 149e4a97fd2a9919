package fr.fenvavio.ui.eventgroupcounters.controller;

import fr.fenvavio.ui.eventboard.model.data.EventModel;
import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCounterModel;
import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCountersZoneConfigModel;
import fr.fenvavio.ui.eventgroupcounters.view.EventGroupCountersZonePanel;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The {@link EventGroupCountersController} class is the main controller class of the event group counters zone
 * panel.
 */
public class EventGroupCountersController {

    /**
     * The configuration model.
     */
    private EventGroupCountersZoneConfigModel configModel;

    /**
     * The view.
     */
    private EventGroupCountersZonePanel view;

    /**
     * The constructor of the class.
     *
     * @param configModel The configuration model.
     */
    public EventGroupCountersController(EventGroupCountersZoneConfigModel configModel) {
        // Initialize the view
        this.view = new EventGroupCountersZonePanel(configModel);
        // The view must exist before this call, because setConfigModel refreshes the view straight
        // away.
        this.setConfigModel(configModel);
    }

    /**
     * Returns the view.
     *
     * @return The view.
     */
    public EventGroupCountersZonePanel getView() {
        return this.view;
    }

    /**
     * Updates the configuration model, then updates the view.
     *
     * @param configModel The configuration model.
     */
    public void updateConfigModel(EventGroupCountersZoneConfigModel configModel) {
        // Replacing the model rebuilds every label of the view, so counter values show whatever
        // the new counter models hold until the next updateData.
        this.setConfigModel(configModel);
    }

    /**
     * Returns the configuration model.
     *
     * @return The configuration model.
     */
    public EventGroupCountersZoneConfigModel getConfigModel() {
        return configModel;
    }

    /**
     * Updates the counters and the counter values in the view.
     *
     * @param elementMap The map of elements.
     *                   The keys are the group IDs, and the values are sets of event models.
     */
    public void updateData(Map<Integer, Set<EventModel>> elementMap) {
        // Iterate through the event groups
        Iterator<Integer> eventGroupIterator = elementMap.keySet().iterator();
        // Only the entry whose key equals the configured group ID is counted. Other groups are
        // ignored. If no key matches, the counters keep their previous values and the view is
        // still refreshed with them.
        while (eventGroupIterator.hasNext()) {
            // Each counter is reset and then recounted over the whole group. An event whose status
            // value is in the levels of several counters is counted in each of them. Every event
            // must carry a field under the configured status ID.
            Integer eventGroupId = eventGroupIterator.next();
            // Check if the event group ID matches the configuration model
            if (eventGroupId.equals(configModel.getEventGroupId())) {
                // Iterate through the counters
                for (EventGroupCounterModel counterModel : configModel.getCounters()) {
                    // Reset the counter value
                    counterModel.resetCounter();
                    // Iterate through the event models in the event group
                    for (EventModel eventModel : elementMap.get(eventGroupId)) {
                        // Check if the event model status matches the counter model status
                        if (counterModel.getLevels().contains(eventModel.getEventFieldMap().get(configModel.getStatusId()).getValue())) {
                            // Increment the counter value
                            counterModel.incrementCounter();
                        }
                    }
                }
            }
        }
        // Refresh the view
        this.view.updateData(this.configModel.getCounters());
    }

    /**
     * Updates the view.
     */
    public void updateView() {
        // This rebuilds the whole panel content, not just the values.
        this.view.update(this.configModel);
    }

    /**
     * Sets the configuration model.
     *
     * @param configModel The configuration model.
     */
    public void setConfigModel(EventGroupCountersZoneConfigModel configModel) {
        // The field must be assigned before updateView, which reads this.configModel rather than
        // the argument.
        this.configModel = configModel;
        this.updateView();
    }

}
