package fr.fenvavio.ui.eventboard.model.data;

/**
 * The {@link AbstractEventFieldModel} class represents a field of an event.
 */
public abstract class AbstractEventFieldModel {

    /**
     * Returns the value of the field.
     *
     * @return The value.
     */
    public abstract Object getValue();
}
