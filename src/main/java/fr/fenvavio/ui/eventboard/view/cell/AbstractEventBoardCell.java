package fr.fenvavio.ui.eventboard.view.cell;

import javax.swing.JPanel;

/**
 * The {@link AbstractEventBoardCell} class is the base of the cells of the event board.
 */
public abstract class AbstractEventBoardCell extends JPanel {

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id of the cell.
     */
    private final String id;

    /**
     * The constructor of the class.
     *
     * @param id The id of the cell.
     */
    protected AbstractEventBoardCell(String id) {
        // Final, so the cell keeps the same id for its whole life.
        this.id = id;
    }

    /**
     * Returns the id of the cell.
     *
     * @return The id of the cell.
     */
    public String getId() {
        // Always the value given to the constructor.
        return id;
    }

    /**
     * Shows the value last set on the cell.
     */
    public abstract void runAnimation();

    /**
     * Returns whether the animation of the cell has ended.
     *
     * @return True when the animation has ended.
     */
    public abstract boolean animationIsFinished();
}
