package fr.fenvavio.ui.eventgroupsummaries.view;

import fr.fenvavio.common.Tools;
import fr.fenvavio.ui.eventboard.model.data.EventBoardDataModelMap;
import fr.fenvavio.ui.eventgroupsummaries.controller.EventGroupSummariesController;
import fr.fenvavio.ui.eventgroupsummaries.model.config.EventGroupModel;
import fr.fenvavio.ui.eventgroupsummaries.model.config.EventGroupSummariesConfigModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * The {@link EventGroupSummariesPanel} class represents the view of the event group summaries panel, responsible for
 * displaying event group summaries with gauges and labels.
 */
public class EventGroupSummariesPanel extends JPanel {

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
     * Controller that manages the logic for the event group summaries panel.
     */
    private EventGroupSummariesController controller;

    /**
     * Grid bag constraints used for layout of the panel's components.
     */
    private GridBagConstraints c;

    /**
     * List of components displayed in the panel (gauges and labels).
     */
    private List<JLabel> cellList;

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
     * Constructor to initialize the `EventGroupSummariesPanel` with a given controller.
     *
     * @param controller The controller for handling logic related to the panel.
     */
    public EventGroupSummariesPanel(EventGroupSummariesController controller) {
        // Call the super constructor
        super(new GridBagLayout());
        // Save the controller instance
        this.controller = controller;
        // Initialize the grid bag constraints for layout
        this.c = new GridBagConstraints();
        // Initialize the list to hold panel components (gauges and labels)
        this.cellList = new ArrayList<>();
    }

    /**
     * Updates the view by setting up the layout and components based on the provided configuration model.
     *
     * @param configModel The configuration model containing the layout and display settings.
     */
    public void update(EventGroupSummariesConfigModel configModel) {
        // Set the background opacity of the panel
        this.setOpaque(configModel.isOpaque());

        // Enable double buffering for smoother rendering
        this.setDoubleBuffered(true);

        // Set the background color and border for the panel
        this.setBackground(BOARD_BACKGROUND);
        // Only horizontal padding (10 left and right) is added inside the line border, so rows can
        // use the full height.
        this.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.DARK_GRAY),
                BorderFactory.createEmptyBorder(0, 10, 0, 10)));

        // Set the bounds of the panel based on the configuration model
        this.setBounds(configModel.getX(), configModel.getY(), configModel.getWidth(), configModel.getHeight());

        // Initialize the cells (gauges and labels) within the panel
        this.initCells(configModel);

        // Set panel visibility to true
        this.setVisible(true);
    }

    /**
     * Initializes the cells (gauges and labels) within the panel according to the configuration model.
     *
     * @param configModel The configuration model containing the layout and display settings.
     */
    public void initCells(EventGroupSummariesConfigModel configModel) {
        // Clear the cell list and remove the cells from the panel to avoid duplicates
        cellList.clear();
        // cellList layout, relied on by updateData: for group k, index 2k holds the gauge and 2k+1
        // its name label. The last two entries hold the footer text and the time window.
        this.removeAll();

        // Set the grid bag constraints to fill both horizontally and vertically
        this.c.fill = GridBagConstraints.BOTH;

        // Iterate over the event group model list to create gauge and label components
        for (int i = 0; i < configModel.getEventGroupModelList().size(); i++) {
            // Set the row position for the current gauge-label pair
            this.c.gridy = i;

            // Set the column for the gauge
            this.c.gridx = 0;

            // Define the width of the gauge in the grid layout
            this.c.weightx = 16;

            // Create the gauge component
            EventGroupSummariesGaugeLabel gauge = new EventGroupSummariesGaugeLabel(configModel.getFont(), configModel.isOpaque(), BOARD_BACKGROUND);

            // Manage border for the gauge
            Border gaugeBorder = gauge.getBorder();
            // The margin is wrapped inside whatever border the gauge already has, so its own
            // border is kept.
            Border gaugeMargin = new EmptyBorder(4, 4, 4, 4);
            gauge.setBorder(new CompoundBorder(gaugeBorder, gaugeMargin));

            // Adjust vertical weight for the gauge height
            this.c.weighty = .5;

            // Add the gauge to the panel
            this.add(gauge, this.c);

            // Keep a reference to the gauge in the cell list for further use
            cellList.add(gauge);

            // Set the column for the label
            this.c.gridx = 1;

            // Define the width of the label in the grid layout
            this.c.weightx = 2;

            // Create the label component
            JLabel label = new JLabel();

            // Set label font and display options
            label.setFont(configModel.getFont());
            // Column weights 16 and 2 share extra width 16:2. For example, 180 spare pixels give
            // 160 to the gauge column and 20 to the label column.
            label.setOpaque(configModel.isOpaque());

            // Set label background and foreground colors
            label.setBackground(BOARD_BACKGROUND);
            label.setForeground(TEXT_FOREGROUND);

            // Manage border for the label
            Border border = label.getBorder();
            Border margin = new EmptyBorder(4, 4, 4, 4);
            label.setBorder(new CompoundBorder(border, margin));

            // Adjust vertical weight for the label height
            this.c.weighty = .5;

            // Make the label visible
            label.setVisible(true);

            // Add the label to the panel
            this.add(label, this.c);

            // Keep a reference to the label in the cell list
            cellList.add(label);
        }

        // Create the last row with the label text and the time window
        {
            // Set the row position for the last row
            this.c.gridy = configModel.getEventGroupModelList().size() + 1;

            // Set the first column
            this.c.gridx = 0;

            // Define the width of the first column in the grid layout
            this.c.weightx = 16;

            // Adjust vertical weight for the row height
            this.c.weighty = .5;

            // Create the label component
            JLabel label = new JLabel(configModel.getLabelText());

            // Set label font and display options
            label.setFont(configModel.getFont());
            // The footer row is at size + 1, which leaves row size empty. GridBagLayout gives a
            // row with no components no height, so the footer still sits right below the last
            // group.
            label.setOpaque(configModel.isOpaque());

            // Set label background and foreground colors
            label.setBackground(BOARD_BACKGROUND);
            label.setForeground(TEXT_FOREGROUND);

            // Set label centered horizontally
            label.setHorizontalAlignment(SwingConstants.CENTER);

            // Manage border for the label
            Border border = label.getBorder();
            Border margin = new EmptyBorder(4, 4, 4, 4);
            label.setBorder(new CompoundBorder(border, margin));

            // Make the label visible
            label.setVisible(true);

            // Add the label to the panel
            this.add(label, this.c);

            // Keep a reference to the label in the cell list
            cellList.add(label);

            // Set the column for the label
            this.c.gridx = 1;

            // Define the width of the label in the grid layout
            this.c.weightx = 2;

            // Create the label component
            label = new JLabel(configModel.getTimeWindowString());

            // Set label font and display options
            label.setFont(configModel.getFont().deriveFont(Math.max(configModel.getFont().getSize() - 6f, 6f)));
            // The time window text is 6 points smaller than the configured font, but never below
            // 6. For example, 18 gives 12, and 10 gives 6.
            label.setOpaque(configModel.isOpaque());

            // Set label background and foreground colors
            label.setBackground(BOARD_BACKGROUND);
            label.setForeground(TEXT_FOREGROUND);

            // Manage border for the label
            border = label.getBorder();
            // The margin from the footer text label is reused here, giving the same 4-pixel
            // insets.
            label.setBorder(new CompoundBorder(border, margin));

            // Adjust vertical weight for the label height
            this.c.weighty = .5;

            // Make the label visible
            label.setVisible(true);

            // Add the label to the panel
            this.add(label, this.c);

            // Keep a reference to the label in the cell list
            cellList.add(label);
        }
    }

    /**
     * Updates the data displayed in the gauges and labels of the event group summaries panel.
     *
     * @param dataMap The event board data model map containing event group information.
     */
    public void updateData(EventBoardDataModelMap dataMap) {
        // Initialize a counter to track the index of each gauge and label pair
        int index = 0;

        // Iterate over each event group model in the configuration
        for (EventGroupModel eventGroup : controller.getConfigModel().getEventGroupModelList()) {
            // A lambda can only capture an effectively final local, and index changes each loop. i
            // fixes this pair's gauge position; i + 1 is its label.
            int i = index; // Store the index for lambda capture

            // Update the gauge for the current event group
            SwingUtilities.invokeLater(() -> {
                // Set the maximum value of the gauge to the total number of events in the group
                ((EventGroupSummariesGaugeLabel) cellList.get(i)).setMaximum(dataMap.getTotalEventModelNumberInGroup(eventGroup.getId()));

                // Set the current values of the gauge based on the number of events in each status
                ((EventGroupSummariesGaugeLabel) cellList.get(i)).setValues(dataMap.getEventModelNumberInGroupInStatusMap(eventGroup.getId(), controller.getConfigModel().getStatusId()));
            });

            // Update the label for the current event group
            SwingUtilities.invokeLater(() -> cellList.get(i + 1).setText(Tools.replaceAccents(eventGroup.getName())));

            // Move to the next gauge and label pair
            index += 2;
        }

        // Revalidate and repaint the panel to reflect any layout changes
        this.revalidate();
        // These calls run before the queued tasks above. The data map and the config model are
        // read only when those tasks execute, not at the time of this call.
        this.repaint();
    }
}
