package fr.fenvavio.ui.eventboard.model.data;

/**
 * The {@link EventFieldModel} class is a field of an event holding a plain value.
 */
public class EventFieldModel extends AbstractEventFieldModel {

    /**
     * The value.
     */
    private final Object value;

    /**
     * The constructor of the class.
     *
     * @param value The value.
     */
    public EventFieldModel(Object value) {
        // The reference is final; the value object itself is stored as given and may be null.
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
