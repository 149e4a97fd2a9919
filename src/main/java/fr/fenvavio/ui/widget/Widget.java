package fr.fenvavio.ui.widget;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * A panel of the wall display with a margin around its content.
 * Its subclasses register it as their component listener and react to being shown or hidden through the hooks.
 */
public abstract class Widget extends JPanel implements ComponentListener {

    private static final long serialVersionUID = 1L;

    /**
     * The margin around the content, in pixels.
     */
    private final int margin;

    /**
     * Creates the widget.
     *
     * @param margin The margin around the content, in pixels.
     */
    protected Widget(int margin) {
        this.margin = margin;
    }

    /**
     * Called when the widget is shown.
     */
    public abstract void componentShownListener();

    /**
     * Called when the widget is hidden.
     */
    public abstract void componentHiddenListener();

    /**
     * Resize and move events are left to the subclasses.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        // This runs only once the widget is registered as its own component listener.
        componentShownListener();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        componentHiddenListener();
    }

    /**
     * Returns the area inside the margin, in the widget's own coordinates.
     *
     * @return The area of the content.
     */
    public Rectangle getInnerContentSize() {
        // A 200×100 widget with a margin of 10 gives (10, 10, 180, 80). A widget smaller than
        // twice the margin gets a negative width or height.
        return new Rectangle(margin, margin, getWidth() - 2 * margin, getHeight() - 2 * margin);
    }
}
