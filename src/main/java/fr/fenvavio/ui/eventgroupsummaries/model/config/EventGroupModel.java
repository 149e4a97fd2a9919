package fr.fenvavio.ui.eventgroupsummaries.model.config;

/**
 * The {@link EventGroupModel} class represents an event group shown in the event group summaries zone.
 */
public class EventGroupModel {

    /**
     * The id of the event group.
     */
    private int id;

    /**
     * The name of the event group.
     */
    private String name;

    /**
     * Returns the id of the event group.
     *
     * @return The id of the event group.
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the id of the event group.
     *
     * @param id The id of the event group.
     */
    public void setId(int id) {
        // A group id with no entry in EventBoardDataModelMap counts 0 events there.
        this.id = id;
    }

    /**
     * Returns the name of the event group.
     *
     * @return The name of the event group.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the event group.
     *
     * @param name The name of the event group.
     */
    public void setName(String name) {
        // Stored as given; it may be null.
        this.name = name;
    }
}
