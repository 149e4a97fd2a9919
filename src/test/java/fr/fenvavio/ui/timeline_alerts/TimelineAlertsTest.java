/*
 * Builds the timeline alert zone with three rows on the event thread and reads back each row's
 * titled border, labels and count-down. alert() makes alerts of channel C1 and type Film with no
 * problem flags set, and each test then changes one thing per alert. titles() reads which rows are
 * filled from their title colours. The category delays in config() (Film 60 minutes, Episode 120,
 * default 0) and the channel map decide which alerts are kept.
 */
package fr.fenvavio.ui.timeline_alerts;

import static fr.fenvavio.ui.Snapshot.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.fenvavio.ui.timeline_alerts.model.SubtitleModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertCategoryConfigModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertChannelConfigModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertZoneConfigModel;
import fr.fenvavio.ui.timeline_alerts.views.SubtitleDetailsPanel;
import fr.fenvavio.ui.timeline_alerts.views.TimelineAlertContainerPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class TimelineAlertsTest {

    private static final long MINUTE = 60_000;

    /**
     * Every zone gets the same layout and category delays; only the channel map changes, and an
     * empty map is the case with no channel configuration.
     */
    private static TimelineAlertZoneConfigModel config(Map<String, TimelineAlertChannelConfigModel> channels) {
        TimelineAlertZoneConfigModel config = new TimelineAlertZoneConfigModel();
        config.setWidth(600);
        config.setHeight(300);
        config.setFont(Font.decode("Arial-12"));
        config.setLabelText("Alerts");
        config.setNumberOfRows(3);
        config.setDisplayTimer(true);
        config.setDisplayFlags(true);
        config.setChannelMap(channels);
        config.setDisplayAlertCategories(Map.of("Film", category(60), "Episode", category(120), "defaultCategory", category(0)));
        return config;
    }

    private static TimelineAlertCategoryConfigModel category(long minutes) {
        TimelineAlertCategoryConfigModel category = new TimelineAlertCategoryConfigModel();
        category.setDisplayDelay(minutes * MINUTE);
        return category;
    }

    /** A ready alert (QC "PAD", automatic start, file and subtitles there) of channel C1 and type Film. */
    private static TimelineAlertModel alert(String id, long startInMinutes) {
        TimelineAlertModel alert = new TimelineAlertModel();
        alert.setMaterielId(id);
        alert.setChannelId("C1");
        alert.setType("Film");
        // Start times are relative to the clock when the alert is made, so the count-downs checked
        // later depend on the time that has passed since then.
        alert.setStartDate(new Date(System.currentTimeMillis() + startInMinutes * MINUTE));
        alert.setStatus("PAD");
        alert.setStartMode("Auto");
        alert.setAlertLevel(0);
        return alert;
    }

    private static TimelineAlertContainerPanel show(TimelineAlertZoneConfigModel config, TimelineAlertModel... alerts) throws Exception {
        return onEdt(() -> {
            TimelineAlertContainerPanel container = new TimelineAlertContainerPanel(config);
            container.update(config);
            container.updateData(List.of(alerts));
            return container;
        });
    }

    private static JPanel detail(TimelineAlertContainerPanel container, int row) {
        // Component 0 of the container is the zone's label, so row n is component 1 + n; its first
        // child is the panel whose border carries the alert title.
        return (JPanel) ((Container) container.getComponent(1 + row)).getComponent(0);
    }

    /** The titles of the rows filled, in order. */
    private static List<String> titles(TimelineAlertContainerPanel container) {
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            TitledBorder border = (TitledBorder) detail(container, row).getBorder();
            if (border.getTitleColor().getAlpha() > 0) { // a reset row's title is transparent
                titles.add(border.getTitle());
            }
        }
        return titles;
    }

    @Test
    void timelineFillsTheRowsWithTheAlertsAndCountsDownToTheirStart() throws Exception {
        TimelineAlertModel missingFile = alert("M1", 30);
        missingFile.setFileIsMissing(true);
        TimelineAlertModel started = alert("M2", -10);
        started.setType("Episode 3");
        started.setStatus("KO");
        started.setAlertLevel(1);
        SubtitleModel subtitle = new SubtitleModel();
        subtitle.setLanguage("fr");
        subtitle.setStepStatus("Done");
        started.setSubtitleSet(Set.of(subtitle));

        TimelineAlertContainerPanel container = show(config(Map.of("C1", new TimelineAlertChannelConfigModel())), missingFile, started);
        // After the 1.5 s wait, M1 shows 30 minutes less about two seconds and M2 about ten
        // minutes past its start, within the ranges the patterns allow (29:50 to 29:59 and -10:00
        // to -10:09).
        Thread.sleep(1500);

        assertEquals("Alerts", ((JLabel) container.getComponent(0)).getText());
        JPanel first = detail(container, 0);
        TitledBorder firstBorder = (TitledBorder) first.getBorder();
        assertEquals("M1", firstBorder.getTitle());
        // The test expects a red title for this level-0 alert with a missing file, and an orange
        // one for the level-1 alert on the second row.
        assertEquals(Color.red, firstBorder.getTitleColor());
        assertEquals("Missing file", ((JLabel) ((Container) first.getComponent(2)).getComponent(0)).getText());
        String countDown = onEdt(() -> ((JLabel) first.getComponent(0)).getText());
        assertTrue(countDown.matches("00:29:5\\d"), countDown);

        JPanel second = detail(container, 1);
        assertEquals(Color.orange, ((TitledBorder) second.getBorder()).getTitleColor());
        // The KO status shows as QC KO in the second row's component 1, while the first row
        // reports its missing file inside component 2.
        assertEquals("QC KO", ((JLabel) second.getComponent(1)).getText());
        SubtitleDetailsPanel subtitles = (SubtitleDetailsPanel) ((Container) second.getComponent(2)).getComponent(0);
        JLabel language = (JLabel) subtitles.getComponent(0);
        assertEquals("fr", language.getText());
        assertTrue(language.isVisible());
        // In the subtitle panel, the language label is shown and the next component is hidden for
        // a subtitle whose step is Done.
        assertFalse(subtitles.getComponent(1).isVisible());
        countDown = onEdt(() -> ((JLabel) second.getComponent(0)).getText());
        assertTrue(countDown.matches("-00:10:0\\d"), countDown);

        assertEquals(List.of("M1", "M2"), titles(container)); // the third row is reset
    }

    @Test
    void timelineKeepsTheAlertsThatTheirChannelAndCategoryAccept() throws Exception {
        // This channel turns off the MF, QC and start-mode alerts, so only the missing subtitle is
        // kept; the C9 alert is dropped because the map is not empty and has no entry for C9.
        TimelineAlertChannelConfigModel subtitlesOnly = new TimelineAlertChannelConfigModel();
        subtitlesOnly.setDisplayMfAlerts(false);
        subtitlesOnly.setDisplayQcAlerts(false);
        subtitlesOnly.setDisplayStartModeAlerts(false);
        TimelineAlertModel fileMissing = alert("file", 10);
        fileMissing.setFileIsMissing(true);
        TimelineAlertModel subtitleMissing = alert("subtitle", 10);
        subtitleMissing.setSubtitleIsMissing(true);
        TimelineAlertModel otherChannel = alert("other", 10);
        otherChannel.setChannelId("C9");
        otherChannel.setSubtitleIsMissing(true);
        assertEquals(List.of("subtitle"), titles(show(config(Map.of("C1", subtitlesOnly)), fileMissing, subtitleMissing, otherChannel)));

        // All five start manually, so type and start time against the category delays separate
        // them: Film at 10 minutes is within 60 and Film at 90 is not. Episode 12 at 90 is within
        // Episode's 120, and Magazine falls under the default of 0, which keeps the one started 5
        // minutes ago and drops the one due in 10.
        TimelineAlertModel manual = alert("manual", 10);
        manual.setStartMode("Manual");
        TimelineAlertModel filmTooEarly = alert("film", 90);
        filmTooEarly.setStartMode("Manual");
        TimelineAlertModel episode = alert("episode", 90);
        episode.setType("Episode 12");
        episode.setStartMode("Manual");
        TimelineAlertModel otherSoon = alert("magazine soon", 10);
        otherSoon.setType("Magazine");
        otherSoon.setStartMode("Manual");
        TimelineAlertModel otherStarted = alert("magazine started", -5);
        otherStarted.setType("Magazine");
        otherStarted.setStartMode("Manual");
        // The rows keep the order the alerts were passed in, which is not their order by start
        // time.
        assertEquals(List.of("manual", "episode", "magazine started"),
                titles(show(config(Map.of("C1", new TimelineAlertChannelConfigModel())), manual, filmTooEarly, episode, otherSoon, otherStarted)));

        // without channel configuration, every channel is accepted and shown with all its alert kinds
        TimelineAlertModel qc = alert("qc", 10);
        qc.setChannelId("C9");
        qc.setStatus("KO");
        TimelineAlertContainerPanel container = show(config(Map.of()), qc);
        assertEquals(List.of("qc"), titles(container));
        // Here the QC KO text sits in the first child of component 2, where the first test reads
        // the missing file.
        assertEquals("QC KO", ((JLabel) ((Container) detail(container, 0).getComponent(2)).getComponent(0)).getText());
    }
}
