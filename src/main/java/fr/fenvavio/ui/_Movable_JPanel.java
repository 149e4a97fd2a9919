package fr.fenvavio.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A panel that the user can drag with the mouse to another place in its parent.
 */
public class _Movable_JPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The point where the mouse was pressed, in the panel's coordinates.
     */
    private Point pressPoint;

    /**
     * Creates the panel and listens to the mouse to move it.
     */
    public _Movable_JPanel() {
        MouseAdapter mover = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Kept in panel coordinates, so it gives a fixed grab offset while the panel
                // moves.
                pressPoint = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // Event points are relative to the panel, so this shift keeps the pressed point
                // under the mouse.
                setLocation(getX() + e.getX() - pressPoint.x, getY() + e.getY() - pressPoint.y);
            }
        };
        // Both registrations are needed: presses reach the mouse listener, and drags reach the
        // motion listener.
        addMouseListener(mover);
        addMouseMotionListener(mover);
    }
}
