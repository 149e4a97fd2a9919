/*
 * Checks the logo panel's fade in and fade out and the colours of its lights by painting it. A
 * second test checks that its image keeps a 200-pixel height at 400 x 300 after the panel is
 * squeezed to 3 pixels wide and restored. The empty onEdt calls wait until the event thread has
 * handled the events queued by setBounds and setSize.
 */
package fr.fenvavio.ui.nds;

import static fr.fenvavio.ui.Snapshot.color;
import static fr.fenvavio.ui.Snapshot.isMostly;
import static fr.fenvavio.ui.Snapshot.onEdt;
import static fr.fenvavio.ui.Snapshot.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class NdsLogoPanelTest {

    @Test
    void logoFadesInWithItsLightsInTheModeColorsThenFadesOut() throws Exception {
        ndsLogoPanel logo = new ndsLogoPanel();
        logo.setBounds(0, 0, 400, 300);
        onEdt(() -> { });
        logo.setMode(ndsLogoPanel.Mode.RED);

        logo.fadeIn();

        Component rightLight = logo.getComponent(0);
        assertTrue(logo.isVisible());
        assertTrue(rightLight.isVisible());
        Rectangle bounds = rightLight.getBounds();
        assertTrue(bounds.width > 0);
        // In RED mode the centre of component 0, the right light, must be red, while the centre of
        // component 1 must not be.
        Color center = color(paint(logo), (int) bounds.getCenterX(), (int) bounds.getCenterY());
        assertTrue(isMostly(center, Color.red), center.toString());
        Rectangle middle = logo.getComponent(1).getBounds();
        assertFalse(isMostly(color(paint(logo), (int) middle.getCenterX(), (int) middle.getCenterY()), Color.red));

        logo.fadeOut();

        assertFalse(onEdt(logo::isVisible));
    }

    @Test
    void logoIsBuiltOnTheEventThreadAndKeepsItsShapeThroughResizes() throws Exception {
        ndsLogoPanel logo = onEdt(ndsLogoPanel::new);
        Component image = logo.getComponent(4);
        logo.setBounds(0, 0, 400, 300);
        onEdt(() -> { });
        assertEquals(200, image.getHeight()); // the 200 x 100 logo, as wide as the panel

        logo.setSize(3, 300);
        onEdt(() -> { });
        logo.setSize(400, 300);
        onEdt(() -> { });

        assertEquals(200, image.getHeight());
    }
}
