package fr.fenvavio.ui.eventgroupsummaries.view;

import fr.fenvavio.common.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The {@link EventGroupSummariesGaugeLabel} class is a label painting a horizontal gauge of the events of a group:
 * one segment a status, as wide as its share of the maximum, in the color of the status.
 */
public class EventGroupSummariesGaugeLabel extends JLabel {

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The maximum of the gauge: the number of events of the group.
     */
    private int maximum;

    /**
     * The number of events by status.
     */
    private Map<Object, Integer> values = Map.of();

    /**
     * The constructor of the class.
     *
     * @param font       The font.
     * @param opaque     Whether the gauge is opaque.
     * @param background The background color.
     */
    public EventGroupSummariesGaugeLabel(Font font, boolean opaque, Color background) {
        setFont(font);
        setOpaque(opaque);
        setBackground(background);
    }

    /**
     * Sets the maximum of the gauge.
     *
     * @param maximum The number of events of the group.
     */
    public void setMaximum(int maximum) {
        this.maximum = maximum;
        repaint();
    }

    /**
     * Sets the values of the gauge.
     *
     * @param values The number of events by status.
     */
    public void setValues(Map<Object, Integer> values) {
        // The map is kept as given, not copied.
        this.values = values;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Paints the background and text first, so the segments are drawn over them.
        super.paintComponent(g);
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int x = insets.left;
        // Segments are laid out left to right in the map's iteration order.
        for (Map.Entry<Object, Integer> value : values.entrySet()) {
            // Multiplying before dividing keeps precision: 1 of 3 events in 100 pixels gives 33,
            // where 1 / 3 * 100 would give 0. Flooring can leave the gauge a few pixels short.
            // maximum must be above 0 whenever values has entries.
            int segmentWidth = value.getValue() * width / maximum;
            // Keys must be Integer alert levels, or the cast throws ClassCastException. Levels
            // other than 0, 1 and 2 paint gray.
            g.setColor(Tools.getAlertLevelColor((Integer) value.getKey()));
            g.fillRect(x, insets.top, segmentWidth, getHeight() - insets.top - insets.bottom);
            x += segmentWidth;
        }
    }
}
