package fr.fenvavio.ui.eventgroupcounters.view;

import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCounterModel;
import fr.fenvavio.ui.eventgroupcounters.model.config.EventGroupCountersZoneConfigModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The {@link EventGroupCountersZonePanel} class represents the view of an event group counters zone panel.
 */
public class EventGroupCountersZonePanel extends JPanel {

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default background color for the window board.
     */
    public static final Color BOARD_BACKGROUND = new Color(0x1F2021);

    /**
     * The default color for text in the event board window.
     */
    public static final Color TEXT_FOREGROUND = new Color(0xFFFEA7);

    /**
     * The grid bag constraints.
     */
    private GridBagConstraints c;

    /**
     * The list of key labels (one per counter, counter level labels).
     */
    private List<JLabel> counterKeyLabelList;

    /**
     * The list of value labels (one per counter, counter values).
     */
    private List<JLabel> counterValueLabelList;

    /**
     * The header zone text label.
     */
    private JLabel headerZoneTextLabel;

    /**
     * The header zone time window label.
     */
    private JLabel headerZoneTimeWindowLabel;

    /**
     * The ratio for the font.
     */
    private float ratio;

    /**
     * The original bounds of the panel.
     */
    private Rectangle originalBounds = null;

    /**
     * Sets the original bounds of the panel.
     *
     * @param originalBounds The original bounds of the panel.
     */
    public void setOriginalBounds(Rectangle originalBounds) {
        this.originalBounds = originalBounds;
    }

    /**
     * Returns the original bounds of the panel.
     *
     * @return The original bounds of the panel.
     */
    public Rectangle getOriginalBounds() {
        return originalBounds;
    }

    /**
     * The constructor for the class.
     *
     * @param configModel The configuration model.
     */
    public EventGroupCountersZonePanel(EventGroupCountersZoneConfigModel configModel) {
        // Call the super constructor
        super(new GridBagLayout(), true);
        // Create a new grid bag constraints
        this.c = new GridBagConstraints();
        // Set the ratio
        this.ratio = 1;
        // Initialize the lists
        this.counterKeyLabelList = new ArrayList<>();
        // Both lists are filled in counter order, so index k holds the labels of the k-th counter
        // returned by getCounters.
        this.counterValueLabelList = new ArrayList<>();
        // Initialize the header zone text label
        this.headerZoneTextLabel = new JLabel();
        // Initialize the header zone time window label
        this.headerZoneTimeWindowLabel = new JLabel();
        // Add a component listener for resizing
        this.addComponentListener(new ComponentListener() {
            @Override
            public void componentShown(ComponentEvent e) {

            }
            // The ratio is current height over configured height, for example 300 / 200 = 1.5. The
            // 1f forces float division; with ints 300 / 200 would give 1. The new ratio only
            // affects fonts at the next setFont call, so resizing alone does not rescale text.
            @Override
            public void componentResized(ComponentEvent e) {
                // Update the ratio
                EventGroupCountersZonePanel.this.ratio = 1f * EventGroupCountersZonePanel.this.getHeight() / configModel.getHeight();
            }
            @Override
            public void componentMoved(ComponentEvent e) {

            }
            @Override
            public void componentHidden(ComponentEvent e) {

            }
        });
    }

    /**
     * Updates the view.
     *
     * @param configModel The configuration model.
     */
    public void update(EventGroupCountersZoneConfigModel configModel) {
        // Set the panel options
        this.setOpaque(configModel.isOpaque());
        this.setBackground(BOARD_BACKGROUND);
        // The border insets (4 top and bottom, 8 left and right) sit inside these bounds and
        // reduce the space for the grid.
        this.setBounds(configModel.getX(), configModel.getY(), configModel.getWidth(), configModel.getHeight());
        this.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.DARK_GRAY),
                BorderFactory.createEmptyBorder(4, 8, 4, 8)));
        // Init the content
        this.initPanelContent(configModel);
        // Set panel visibility to true
        this.setVisible(true);
    }

    /**
     * Initializes the content of the panel.
     *
     * @param configModel The configuration model.
     */
    public void initPanelContent(EventGroupCountersZoneConfigModel configModel) {
        // Clear the lists and remove the labels from the panel
        this.counterKeyLabelList.clear();
        this.counterValueLabelList.clear();
        // Without removeAll, each rebuild would add a second set of labels to the same grid cells.
        // The two header labels are reused and added again below.
        this.removeAll();
        // Create the header border
        Border headerBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.DARK_GRAY);
        // Header panel for the event group zone name
        this.c.fill = GridBagConstraints.BOTH;
        // The header occupies row 0, with the zone text in column 0 and the time window in column
        // 1. Both columns get equal weight.
        this.c.gridy = 0;
        this.c.gridx = 0;
        this.c.weighty = 1;
        this.c.weightx = 1;
        // Set the text and options for the label
        this.headerZoneTextLabel.setText(configModel.getZoneHeaderText());
        this.headerZoneTextLabel.setOpaque(configModel.isOpaque());
        this.headerZoneTextLabel.setForeground(TEXT_FOREGROUND);
        this.headerZoneTextLabel.setBackground(BOARD_BACKGROUND);
        this.headerZoneTextLabel.setBorder(headerBorder);
        this.headerZoneTextLabel.setVisible(true);
        this.add(this.headerZoneTextLabel, this.c);
        // Header panel for the time window string
        this.c.gridx = 1;
        // Set the text and options for the label
        this.headerZoneTimeWindowLabel.setText(configModel.getTimeWindowString());
        this.headerZoneTimeWindowLabel.setOpaque(configModel.isOpaque());
        this.headerZoneTimeWindowLabel.setForeground(TEXT_FOREGROUND);
        this.headerZoneTimeWindowLabel.setBackground(BOARD_BACKGROUND);
        this.headerZoneTimeWindowLabel.setBorder(headerBorder);
        this.headerZoneTimeWindowLabel.setVisible(true);
        this.headerZoneTimeWindowLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.add(this.headerZoneTimeWindowLabel, c);
        // Iterate through the counter models
        Iterator<EventGroupCounterModel> counterIterator = configModel.getCounters().iterator();
        // i is incremented before use, so counters occupy rows 1 to n below the header.
        int i = 0;
        while (counterIterator.hasNext()) {
            // Get the counter
            EventGroupCounterModel counter = counterIterator.next();
            // Increment the index
            i++;
            // Set the grid y and dimensions
            this.c.gridy = i;
            this.c.gridx = 0;
            // Create the counter key label
            JLabel counterKeyLabel = new JLabel(counter.getLabel());
            counterKeyLabel.setOpaque(configModel.isOpaque());
            counterKeyLabel.setForeground(counter.getColor());
            counterKeyLabel.setBackground(BOARD_BACKGROUND);
            counterKeyLabel.setVisible(true);
            this.add(counterKeyLabel, this.c);
            // Save the reference for further use
            this.counterKeyLabelList.add(counterKeyLabel);
            // Create the value label
            this.c.gridx = 1;
            // Set the text and options for the value label
            JLabel counterValueLabel = new JLabel(Integer.toString(counter.getCounter()));
            counterValueLabel.setOpaque(configModel.isOpaque());
            counterValueLabel.setForeground(counter.getColor());
            counterValueLabel.setBackground(BOARD_BACKGROUND);
            counterValueLabel.setVisible(true);
            counterValueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            this.add(counterValueLabel, c);
            // Save the reference for further use
            this.counterValueLabelList.add(counterValueLabel);
        }
        // setFont runs last so that the resized font reaches the labels just created. For example,
        // a size 20 font with ratio 1.5 gives 30, and the time window label gets 24.
        this.setFont(configModel.getFont());
    }

    /**
     * Updates the counter value labels in the view.
     *
     * @param counterModelSet The set of counter models.
     */
    public void updateData(Set<EventGroupCounterModel> counterModelSet) {
        Iterator<EventGroupCounterModel> iterator = counterModelSet.iterator();
        while (iterator.hasNext()) {
            EventGroupCounterModel counter = iterator.next();
            // Update the value label
            SwingUtilities.invokeLater(() -> {counterValueLabelList.get(counter.getId()).setText(Integer.toString(counter.getCounter()));});
        }
    }

    @Override
    public void setFont(Font font) {
        // The argument is scaled by the ratio on every call. Passing getFont(), which is already
        // scaled, would apply the ratio twice.
        Font resizedFont = font.deriveFont(this.ratio * font.getSize());
        super.setFont(resizedFont);
        // The fields are still null when the super constructor sets the font
        if (this.headerZoneTextLabel != null) {
            this.headerZoneTextLabel.setFont(resizedFont.deriveFont(Font.BOLD));
        }
        if (this.headerZoneTimeWindowLabel != null) {
            // The time window label is 6 points smaller, but never below 6. For example, 30 gives
            // 24, and 10 gives 6.
            this.headerZoneTimeWindowLabel.setFont(resizedFont.deriveFont(Math.max(resizedFont.getSize() - 6f, 6f)));
        }
        if (this.counterKeyLabelList != null) {
            for (JLabel keyLabel : this.counterKeyLabelList) {
                keyLabel.setFont(resizedFont);
            }
        }
        if (this.counterValueLabelList != null) {
            for (JLabel valueLabel : this.counterValueLabelList) {
                valueLabel.setFont(resizedFont);
            }
        }
    }

}
