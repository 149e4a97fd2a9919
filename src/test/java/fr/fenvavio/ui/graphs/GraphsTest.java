/*
 * Paints the graph components into images with Snapshot.paint and checks them by colour: bar
 * length against the value, pie shares by pixel counts, and top-list bars at sampled pixels. The
 * LCD panel test checks its labels and its drag handling instead. Each component is sized before
 * painting, since paint makes the image from the component's own width and height.
 */
package fr.fenvavio.ui.graphs;

import static fr.fenvavio.ui.Snapshot.color;
import static fr.fenvavio.ui.Snapshot.count;
import static fr.fenvavio.ui.Snapshot.isMostly;
import static fr.fenvavio.ui.Snapshot.onEdt;
import static fr.fenvavio.ui.Snapshot.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.fenvavio.ui.graphs.TopList.TopListView;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class GraphsTest {

    /** The right end of the red pixels of the image, -1 when there are none. */
    private static int rightmost(BufferedImage image, Color primary) {
        // Scans every pixel and keeps the largest x whose colour passes isMostly, so the colour
        // argument decides which bar is measured.
        int right = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (isMostly(color(image, x, y), primary)) {
                    right = Math.max(right, x);
                }
            }
        }
        return right;
    }

    private static BufferedImage barChart(double value) throws Exception {
        HorizontalBarChartPanel chart = new HorizontalBarChartPanel("Load");
        chart.setValue(value, "cpu", Color.red);
        chart.setRange(0, 100);
        chart.setMyForeground(Color.white);
        chart.setSize(400, 200);
        return paint(chart);
    }

    @Test
    void barChartDrawsEachValueAsACylinderInItsColorAsLongAsTheValue() throws Exception {
        // At 25 and 75 on a 0 to 100 range the bars differ by half the range; more than 100 pixels
        // between their right ends shows that bar length follows the value on this 400-pixel-wide
        // chart.
        int quarter = rightmost(barChart(25), Color.red);
        int threeQuarters = rightmost(barChart(75), Color.red);

        assertTrue(quarter > 0);
        assertTrue(threeQuarters > quarter + 100);
    }

    @Test
    void pieChartShowsTheUsedAndFreeShares() throws Exception {
        Pie3DChartPanel pie = new Pie3DChartPanel(true, java.awt.Font.decode("Arial-10"));
        pie.setUnit("%");
        pie.setValue(25d, Color.red, Color.green);
        pie.setSize(300, 200);

        BufferedImage image = paint(pie);

        // Used is 25 % and free 75 %, three times as much; the test only asks for more than twice,
        // leaving room for pixels that fail isMostly.
        int used = count(image, Color.red);
        int free = count(image, Color.green);
        assertTrue(used > 0);
        assertTrue(free > 2 * used);
    }

    @Test
    void lcdPanelShowsAValueWithAndWithoutAUnitAndMovesWithTheMouse() throws Exception {
        LCDPanel lcd = new LCDPanel();
        JLabel front = (JLabel) lcd.getComponent(0);
        JLabel unit = (JLabel) lcd.getComponent(2);
        onEdt(() -> {
            lcd.setBounds(10, 10, 150, 40);
            lcd.componentResized(null);
            lcd.setText("42", "%");
        });
        assertEquals("42", front.getText());
        assertEquals("%", unit.getText());
        assertTrue(unit.isVisible());

        onEdt(() -> lcd.setText("7"));
        assertEquals("7", front.getText());
        assertFalse(unit.isVisible());

        onEdt(() -> {
            // Pressing at (5, 5) and dragging to (25, 15) moves the pointer by (20, 10), so the
            // panel set at (10, 10) is expected at (30, 20).
            lcd.dispatchEvent(new MouseEvent(lcd, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            lcd.dispatchEvent(new MouseEvent(lcd, MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(new Point(30, 20), lcd.getLocation());
    }

    @Test
    void topListDrawsTheLargestEntriesFromItsOwnOriginWhereverItIsPlaced() throws Exception {
        Map<String, Double> values = new HashMap<>();
        values.put("small", 10d);
        values.put("large", 60d);
        values.put("medium", 30d);
        TopListView view = new TopListView();
        view.getModel().update(new HashMap<>(values));
        // Placed at (20, 300) without a parent; the image is painted from the view's own origin,
        // so the bars must be drawn in view coordinates to land inside the 300 x 90 image.
        view.setBounds(20, 300, 300, 90);

        BufferedImage image = paint(view);

        // rows of 30 pixels: the first bar (red, 60 %) fills the bottom third of the first row
        int y = 30 - 5;
        assertTrue(isMostly(color(image, 170, y), Color.red));
        // 60 % of the 300-pixel width is 180, so the red bar must end between x = 170 and x = 190.
        assertFalse(isMostly(color(image, 190, y), Color.red));
        assertTrue(isMostly(color(image, 80, 60 - 3), Color.blue)); // the second bar, 30 %
    }
}
