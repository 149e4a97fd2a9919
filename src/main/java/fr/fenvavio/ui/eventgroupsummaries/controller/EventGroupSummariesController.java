package fr.fenvavio.ui.eventgroupsummaries.controller;

import fr.fenvavio.ui.eventboard.model.data.EventBoardDataModelMap;
import fr.fenvavio.ui.eventgroupsummaries.model.config.EventGroupSummariesConfigModel;
import fr.fenvavio.ui.eventgroupsummaries.view.EventGroupSummariesPanel;

/**
 * The {@link EventGroupSummariesController} class is the main controller class of the event group summaries panel.
 */
public class EventGroupSummariesController {

    /**
     * The configuration model.
     */
    private EventGroupSummariesConfigModel configModel;

    /**
     * The view.
     */
    private EventGroupSummariesPanel view;

    /**
     * The constructor of the class: builds the view and shows the configuration on it.
     *
     * @param configModel The configuration model.
     */
    public EventGroupSummariesController(EventGroupSummariesConfigModel configModel) {
        // Set before the view is built, so getConfigModel already returns it if the view calls
        // back during construction.
        this.configModel = configModel;
        this.view = new EventGroupSummariesPanel(this);
        // The configuration is shown here once; this class calls update nowhere else.
        this.view.update(configModel);
    }

    /**
     * Returns the view.
     *
     * @return The view.
     */
    public EventGroupSummariesPanel getView() {
        return this.view;
    }

    /**
     * Returns the configuration model.
     *
     * @return The configuration model.
     */
    public EventGroupSummariesConfigModel getConfigModel() {
        return configModel;
    }

    /**
     * Updates the gauges and the labels in the view.
     *
     * @param dataMap The events by group id.
     */
    public void updateData(EventBoardDataModelMap dataMap) {
        // The data map is passed on to the view as given.
        this.view.updateData(dataMap);
    }
}
