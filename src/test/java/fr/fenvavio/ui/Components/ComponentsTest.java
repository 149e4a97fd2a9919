/*
 * Paints three Swing components into images through the Snapshot helpers and checks single pixels:
 * the arrow link panel, the gradient label and the image label. Components are built and read on
 * the event thread through onEdt, and paint renders a component into a BufferedImage that the
 * assertions sample by coordinate.
 */
package fr.fenvavio.ui.Components;

import static fr.fenvavio.ui.Snapshot.color;
import static fr.fenvavio.ui.Snapshot.count;
import static fr.fenvavio.ui.Snapshot.isMostly;
import static fr.fenvavio.ui.Snapshot.onEdt;
import static fr.fenvavio.ui.Snapshot.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.fenvavio.ui.Components.Arrows.ArrowLinkData;
import fr.fenvavio.ui.Components.Arrows.ArrowLinkPanel;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComponentsTest {

    @Test
    void arrowLinkDrawsBothArrowsIntoTheMiddle() throws Exception {
        ArrowLinkPanel panel = onEdt(ArrowLinkPanel::new); // built on the event thread, as Swing components are
        ArrowLinkData link = new ArrowLinkData();
        // Both sources and the middle sit on the line y 100, the middle at x 200, so the two
        // arrows meet head to head along it.
        link.setSource1(new Point(20, 100));
        link.setSource2(new Point(380, 100));
        link.setMiddle(new Point(200, 100));
        link.setMiddleText("link");
        // a dash pattern kept for later, the dashed stroke off: the lines stay plain, in their stroke pattern
        link.setArrow1DashedStroke(false, Color.black, 1, new float[] {5, 20});
        link.setArrow2DashedStroke(false, Color.black, 1, new float[] {5, 20});
        link.setArrow1Stroke(7, Color.red);
        link.setArrow2Stroke(7, Color.blue);
        link.init();
        panel.addArrowLink(link);
        panel.setSize(400, 200);

        BufferedImage image = paint(panel);

        // From x 30 to 150 the left side must be the red arrow and its mirror, 400 - x, the blue
        // one, keeping clear of the sources at 20 and 380 and of the middle at 200.
        for (int x = 30; x <= 150; x++) {
            assertTrue(isMostly(color(image, x, 100), Color.red), "x " + x);
            assertTrue(isMostly(color(image, 400 - x, 100), Color.blue), "x " + (400 - x));
        }
        Point head = link.getSourceMiddleArrow().getPaintTarget();
        assertTrue(isMostly(color(image, head.x + 5, head.y - 6), Color.red)); // the head points to the middle
        // A pixel at y 150, away from the line, has alpha 0, so nothing fills the panel's
        // background.
        assertEquals(0, color(image, 100, 150).getAlpha());
    }

    @Test
    void opaqueGradientLabelPaintsAGradientBackgroundAndItsTextInTheForeground() throws Exception {
        GradientLabel label = onEdt(() -> {
            GradientLabel l = new GradientLabel();
            l.setText("WWWWWW");
            l.setForeground(Color.green);
            l.setOpaque(true);
            l.setBackground(Color.red, Color.blue);
            l.setSize(200, 40);
            return l;
        });

        BufferedImage image = paint(label);

        // The corner pixels show the two gradient ends, red top left and blue bottom right, and
        // any green pixel shows the text was drawn.
        assertTrue(isMostly(color(image, 1, 1), Color.red));
        assertTrue(isMostly(color(image, 198, 38), Color.blue));
        assertTrue(count(image, Color.green) > 0);

        onEdt(() -> label.setSize(400, 40)); // the gradient follows the new size
        assertTrue(isMostly(color(paint(label), 398, 38), Color.blue));
    }

    @Test
    void imageLabelScalesItsImageToItsSizeAndTintsIt(@TempDir Path dir) throws Exception {
        // A 10 by 10 image whose only opaque pixel is the red top left one; the others keep alpha
        // 0.
        BufferedImage source = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        source.setRGB(0, 0, 0xFFFF0000);
        File file = dir.resolve("dot.png").toFile();
        ImageIO.write(source, "png", file);
        JLabelImage label = new JLabelImage();
        label.setImage(file.getPath());
        label.setSize(40, 40);

        // At 40 by 40 the red corner is still there while the opposite corner stays transparent.
        BufferedImage scaled = waitForIcon(label, Color.red);
        assertEquals(40, scaled.getWidth());
        assertEquals(0, color(scaled, 39, 39).getAlpha());

        label.setNewColor(Color.green);

        // After the tint the same corner is awaited in green instead of red.
        waitForIcon(label, Color.green);

        JLabelImage fromIcon = new JLabelImage(new ImageIcon(file.getPath())); // an icon read from a file
        fromIcon.setSize(40, 40);
        waitForIcon(fromIcon, Color.red);
    }

    /** The image of the label's icon once its top left pixel is mostly the given primary. */
    private static BufferedImage waitForIcon(JLabelImage label, Color primary) throws Exception {
        // Polls up to 100 times, 50 ms apart, reading the icon on the event thread each time,
        // since the icon can appear or change after the call that sets it.
        for (int i = 0; i < 100; i++) {
            ImageIcon icon = onEdt(() -> (ImageIcon) label.getIcon());
            if (icon != null && isMostly(color((BufferedImage) icon.getImage(), 0, 0), primary)) {
                return (BufferedImage) icon.getImage();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no icon in " + primary);
    }
}
