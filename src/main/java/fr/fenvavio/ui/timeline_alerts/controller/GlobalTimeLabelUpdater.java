package fr.fenvavio.ui.timeline_alerts.controller;

import fr.fenvavio.ui.timeline_alerts.views.TimelineAlertDetailCellPanel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.Timer;

/**
 * The Class GlobalTimeLabelUpdater: one timer refreshes, each second, the countdown of every label added.
 */
public final class GlobalTimeLabelUpdater {

	/** The single instance. */
	private static final GlobalTimeLabelUpdater INSTANCE = new GlobalTimeLabelUpdater();

	/** The labels refreshed. */
	private final Set<TimelineAlertDetailCellPanel> labels = new CopyOnWriteArraySet<>();

	/**
	 * Instantiates the updater and starts its timer.
	 */
	private GlobalTimeLabelUpdater() {
		// A Swing timer fires on the event thread, so the labels are changed there. The timer is
		// never kept or stopped, so it runs as long as the program does.
		new Timer(1000, event -> {
			// One clock reading per tick keeps every countdown in step.
			long now = System.currentTimeMillis();
			// The copy-on-write set lets labels be added or removed while a tick runs; the loop
			// walks a snapshot.
			for (TimelineAlertDetailCellPanel label : labels) {
				// Goes negative once the limit date has passed.
				label.setRemainingTime(label.getLimitDate().getTime() - now);
			}
		}).start();
	}

	/**
	 * Gets the single instance.
	 *
	 * @return the instance
	 */
	public static GlobalTimeLabelUpdater getInstance() {
		return INSTANCE;
	}

	/**
	 * Adds a label; a label added twice is kept once.
	 *
	 * @param label the label
	 */
	public void addLabel(TimelineAlertDetailCellPanel label) {
		labels.add(label);
	}

	/**
	 * Removes a label.
	 *
	 * @param label the label
	 */
	public void removeLabel(TimelineAlertDetailCellPanel label) {
		labels.remove(label);
	}
}
