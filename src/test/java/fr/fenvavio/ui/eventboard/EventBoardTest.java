/*
 * Exercises the event board widgets through their public API. Swing parts are built on the event
 * thread with Snapshot.onEdt and read back as labels or painted pixels. The shared board() fixture
 * puts four events in group 1 and one in group 2, each with a status of 0, 1 or 2 stored under
 * STATUS. The counters and summaries tests feed that board to their controllers and check what the
 * views show, and the last test checks the board's own counts.
 */
package fr.fenvavio.ui.eventboard;

import static fr.fenvavio.ui.Snapshot.color;
import static fr.fenvavio.ui.Snapshot.isMostly;
import static fr.fenvavio.ui.Snapshot.onEdt;
import static fr.fenvavio.ui.Snapshot.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.fenvavio.ui.eventboard.model.data.EventBoardDataModelMap;
import fr.fenvavio.ui.eventboard.model.data.EventFieldModel;
import fr.fenvavio.ui.eventboard.model.data.EventModel;
import fr.fenvavio.ui.eventboard.view.cell.LedEventBoardCell;
import fr.fenvavio.ui.eventgroupcounters.controller.EventGroupCountersController;
import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCounterModel;
import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCountersZoneConfigModel;
import fr.fenvavio.ui.eventgroupsummaries.controller.EventGroupSummariesController;
import fr.fenvavio.ui.eventgroupsummaries.model.config.EventGroupModel;
import fr.fenvavio.ui.eventgroupsummaries.model.config.EventGroupSummariesConfigModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class EventBoardTest {

    /**
     * Each event stores its status under this field key, and the same key is passed as the status
     * id of both zone configs and of the board's status map query.
     */
    private static final int STATUS = 7;

    /**
     * Builds one event per given status, each with only the STATUS field set; the board test
     * expects group 1 to keep all four events even though two of them share status 0.
     */
    private static Set<EventModel> events(int... statuses) {
        Set<EventModel> events = new HashSet<>();
        for (int status : statuses) {
            EventModel event = new EventModel();
            event.getEventFieldMap().put(STATUS, new EventFieldModel(status));
            events.add(event);
        }
        return events;
    }

    /** Group 1: two red events, one orange, one green; group 2: one red. */
    private static EventBoardDataModelMap board() {
        EventBoardDataModelMap board = new EventBoardDataModelMap();
        board.put(1, events(0, 0, 1, 2));
        board.put(2, events(0));
        return board;
    }

    /**
     * Paints the cell and samples pixel (10, 10), inside the 20 x 35 size the test gives each LED;
     * red there means the blinking LED is in its lit phase.
     */
    private static boolean ledIsRed(LedEventBoardCell cell) throws Exception {
        return isMostly(color(paint(cell), 10, 10), Color.red);
    }

    @Test
    void blinkingLedsBlinkInPhaseUntilASteadyState() throws Exception {
        LedEventBoardCell first = onEdt(() -> new LedEventBoardCell("first"));
        LedEventBoardCell second = onEdt(() -> new LedEventBoardCell("second"));
        first.setSize(20, 35);
        second.setSize(20, 35);
        first.setValue(LedEventBoardCell.RED_BLINKING);
        second.setValue(LedEventBoardCell.RED_BLINKING);
        // Both animations start in one event-thread task, so no other event-thread work runs
        // between the two starts.
        onEdt(() -> {
            first.runAnimation();
            second.runAnimation();
        });

        boolean seenOn = false;
        boolean seenOff = false;
        // Samples every 100 ms for at most 30 rounds, about three seconds, and stops early once
        // both a lit and a dark sample have been seen; each sample also requires the two LEDs to
        // agree.
        for (int i = 0; i < 30 && !(seenOn && seenOff); i++) {
            Thread.sleep(100);
            // Both cells are painted in one task so they are sampled at the same moment; paint's
            // own onEdt sees it is already on the event thread and runs inline, because
            // invokeAndWait cannot be called from that thread.
            boolean[] on = onEdt(() -> new boolean[] {ledIsRed(first), ledIsRed(second)});
            assertEquals(on[0], on[1]);
            seenOn |= on[0];
            seenOff |= !on[0];
        }
        assertTrue(seenOn && seenOff);

        first.setValue(LedEventBoardCell.GREEN);
        onEdt(first::runAnimation);
        Thread.sleep(1100);
        assertTrue(isMostly(color(paint(first), 10, 10), Color.green));
    }

    @Test
    void countersZoneShowsForEachCounterTheEventsOfItsGroupAtItsLevels() throws Exception {
        EventGroupCountersZoneConfigModel config = new EventGroupCountersZoneConfigModel();
        config.setWidth(200);
        config.setHeight(90);
        config.setFont(Font.decode("Arial-12"));
        config.setZoneHeaderText("Alarms");
        config.setTimeWindowString("last 24 h");
        config.setEventGroupId(1);
        config.setStatusId(STATUS);
        Set<EventGroupCounterModel> counters = new LinkedHashSet<>();
        // Critical counts status 0 and Others statuses 1 and 2, so group 1 (0, 0, 1, 2) gives 2
        // for each counter; group 2's event is left out by the event group id.
        counters.add(counter(0, "Critical", Set.of(0)));
        counters.add(counter(1, "Others", Set.of(1, 2)));
        config.setCounters(counters);
        EventGroupCountersController controller = onEdt(() -> new EventGroupCountersController(config));
        JPanel view = controller.getView();

        controller.updateData(board());
        // An empty Runnable sent through invokeAndWait returns only after the event-thread tasks
        // queued before it have run, so any view update posted by updateData is applied before the
        // labels are read.
        onEdt(() -> { });

        // Components are expected as header, time window, then a name label and a count label per
        // counter, in the set's insertion order.
        assertEquals("Alarms", ((JLabel) view.getComponent(0)).getText());
        assertEquals("last 24 h", ((JLabel) view.getComponent(1)).getText());
        assertEquals("Critical", ((JLabel) view.getComponent(2)).getText());
        assertEquals("2", ((JLabel) view.getComponent(3)).getText());
        assertEquals("Others", ((JLabel) view.getComponent(4)).getText());
        assertEquals("2", ((JLabel) view.getComponent(5)).getText());

        onEdt(() -> controller.updateConfigModel(config)); // shown again: its labels replace the old ones
        assertEquals(6, view.getComponentCount());
    }

    private static EventGroupCounterModel counter(int id, String label, Set<?> levels) {
        EventGroupCounterModel counter = new EventGroupCounterModel();
        counter.setId(id);
        counter.setLabel(label);
        counter.setColor(Color.white);
        counter.setLevels(levels);
        return counter;
    }

    @Test
    void summariesZoneShowsAGaugeByStatusAndTheNameWithoutAccentsForEachGroup() throws Exception {
        EventGroupSummariesConfigModel config = new EventGroupSummariesConfigModel();
        config.setWidth(300);
        config.setHeight(90);
        config.setFont(Font.decode("Arial-12"));
        config.setLabelText("Summary");
        config.setTimeWindowString("last 24 h");
        config.setStatusId(STATUS);
        EventGroupModel group = new EventGroupModel();
        group.setId(1);
        group.setName("Événements");
        config.setEventGroupModelList(List.of(group));
        EventGroupSummariesController controller = onEdt(() -> new EventGroupSummariesController(config));
        JPanel view = controller.getView();

        controller.updateData(board());
        onEdt(() -> { });

        assertEquals("Evenements", ((JLabel) view.getComponent(1)).getText());
        JLabel gauge = (JLabel) view.getComponent(0);
        gauge.setSize(108, 20); // 100 pixels inside its margin of 4
        BufferedImage image = paint(gauge);
        // Group 1 has four events: status 0 takes 2/4 of the 100 inner pixels (0 to 50), status 1
        // the next 25 (50 to 75) and status 2 the last 25 (75 to 100), so x = 45, 55 and 95 each
        // fall in a different part.
        assertTrue(isMostly(color(image, 4 + 45, 10), Color.red));     // 2 of 4 events
        assertTrue(isMostly(color(image, 4 + 55, 10), Color.orange));  // 1 of 4 events
        assertTrue(isMostly(color(image, 4 + 95, 10), Color.green));   // 1 of 4 events, last

        onEdt(() -> controller.getView().update(config)); // shown again: its cells replace the old ones
        assertEquals(4, view.getComponentCount());
    }

    @Test
    void boardCountsTheEventsOfAGroupInAllAndByStatus() {
        EventBoardDataModelMap board = board();

        assertEquals(4, board.getTotalEventModelNumberInGroup(1));
        assertEquals(Map.of(0, 2, 1, 1, 2, 1), board.getEventModelNumberInGroupInStatusMap(1, STATUS));
        // A group absent from the board gives a total of 0 and an empty status map, not null.
        assertEquals(0, board.getTotalEventModelNumberInGroup(3));
        assertEquals(Map.of(), board.getEventModelNumberInGroupInStatusMap(3, STATUS));
    }
}
