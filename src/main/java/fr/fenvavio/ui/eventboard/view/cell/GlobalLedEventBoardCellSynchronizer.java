package fr.fenvavio.ui.eventboard.view.cell;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.Timer;

/**
 * The {@link GlobalLedEventBoardCellSynchronizer} class makes all the blinking LED cells blink in phase: one timer
 * flips the toggle every half second, then tells every cell added.
 */
public final class GlobalLedEventBoardCellSynchronizer {

    /**
     * The single instance.
     */
    private static final GlobalLedEventBoardCellSynchronizer INSTANCE = new GlobalLedEventBoardCellSynchronizer();

    /**
     * The blinking cells.
     */
    private final Set<LedEventBoardCell> cells = new CopyOnWriteArraySet<>();

    /**
     * Whether the blinking LEDs are on.
     */
    private volatile boolean toggle = false;

    /**
     * The constructor of the class: starts the timer.
     */
    private GlobalLedEventBoardCellSynchronizer() {
        // A Swing Timer fires on the event dispatch thread, so the cells are told there.
        new Timer(500, event -> {
            // Flipped before the cells are told, so a cell reading isToggle during actionPerformed
            // sees the new state.
            toggle = !toggle;
            // The copy-on-write set lets cells be added or removed during this loop or from other
            // threads without ConcurrentModificationException.
            for (LedEventBoardCell cell : cells) {
                cell.actionPerformed(event);
            }
        }).start();
    }

    /**
     * Returns the single instance.
     *
     * @return The instance.
     */
    public static GlobalLedEventBoardCellSynchronizer getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a cell to blink; a cell added twice is kept once.
     *
     * @param cell The cell.
     */
    public void addCell(LedEventBoardCell cell) {
        cells.add(cell);
    }

    /**
     * Removes a cell.
     *
     * @param cell The cell.
     */
    public void removeCell(LedEventBoardCell cell) {
        cells.remove(cell);
    }

    /**
     * Returns whether the blinking LEDs are on.
     *
     * @return The toggle.
     */
    public boolean isToggle() {
        // Volatile, so a read from another thread sees the latest flip.
        return toggle;
    }
}
