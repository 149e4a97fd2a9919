/*
 * Lays out a vertical grid of alert cells, with an optional bold header row, from a zone config,
 * then fills those cells from a collection of alert models. update builds the grid and must run
 * before updateData, because updateData only writes into the cells that update created. updateData
 * keeps each model that passes both a channel filter and a category filter, hands the survivors in
 * iteration order to the cells, and blanks any cells left over. Both methods read the config held
 * in the configModel field.
 */
package fr.fenvavio.ui.timeline_alerts.views;

import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertChannelConfigModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertModel;
import fr.fenvavio.ui.timeline_alerts.model.TimelineAlertZoneConfigModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The Class TimelineAlertContainerPanel.
 */
public class TimelineAlertContainerPanel extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The cell list. */
	private List<TimelineAlertCellPanel> cellList;
	
	/** The config model. */
	private TimelineAlertZoneConfigModel configModel;
	
	/** The header panel. */
	private JLabel headerPanel;
	
	/**
	 * Instantiates a new timeline alert container panel.
	 *
	 * @param configModel the config model
	 */
	public TimelineAlertContainerPanel(TimelineAlertZoneConfigModel configModel) {
		this.configModel = configModel;
		// Only the initial capacity is set here; the list stays empty until update adds the cells.
		this.cellList = new ArrayList<TimelineAlertCellPanel>(configModel.getNumberOfRows());
	}
	
	/**
	 * Update.
	 *
	 * @param configModel the config model
	 */
	public void update(TimelineAlertZoneConfigModel configModel) {
		// The stored config is replaced, so later updateData calls filter with these channel and
		// category maps.
		this.configModel = configModel;
		this.setOpaque(configModel.isOpaque());
		this.setDoubleBuffered(true);
		this.setBounds(configModel.getX(), configModel.getY(), configModel.getWidth(), configModel.getHeight());
		int realNumberOfRows = configModel.getNumberOfRows();
		// A non-empty label adds a header row above the cells, so the grid gets one more row than
		// the configured count.
		if (configModel.getLabelText() != null && !configModel.getLabelText().isEmpty()) {
			headerPanel = new JLabel(configModel.getLabelText());
			headerPanel.setForeground(Color.WHITE);
			// The header font is bold at 1.5 times the config font size; for example, size 12
			// becomes 18.
			headerPanel.setFont(configModel.getFont().deriveFont(Font.BOLD, 3*configModel.getFont().getSize()/2f));
			this.add(headerPanel);
			realNumberOfRows++;
		}
		// One column and no gaps, so each row is getHeight()/realNumberOfRows tall; for example, 4
		// rows plus a header in 250 px gives 5 rows of 50 px.
		this.setLayout(new GridLayout(realNumberOfRows, 1, 0, 0));
		for (int i=0; i < configModel.getNumberOfRows(); i++) {
			// Each cell is sized from the config height, not the live panel height, and starts
			// blank through reset.
			TimelineAlertCellPanel cell = new TimelineAlertCellPanel(configModel.getFont(), configModel.isOpaque(), configModel.getHeight()/realNumberOfRows);
			cell.reset();
			cellList.add(cell);
			this.add(cell);			
		}
		// Without a display, the layout is applied at once so the children get their bounds.
		if (GraphicsEnvironment.isHeadless()) {
			getLayout().layoutContainer(this);
		}
	}
	
	/**
	 * Update data.
	 *
	 * @param ingestGroupModelCollection the ingest group model collection
	 */
	public void updateData(final Collection<TimelineAlertModel> ingestGroupModelCollection) {
		// Filter pass: a model is kept only when both its channel test and its category test
		// succeed.
		ArrayList<TimelineAlertModel> filteredElementList = new ArrayList<TimelineAlertModel>();
		Date dateNow = new Date();
		for (TimelineAlertModel elementModel : ingestGroupModelCollection) {
			boolean isElementChannelAccepted = false;
			// An empty channel map accepts every channel; otherwise a channel missing from the map
			// is rejected.
			if (configModel.getChannelMap().isEmpty()) {
				isElementChannelAccepted = true;
			} else {
				// On filtre suivant la chaine de l'ingest
				if (configModel.getChannelMap().containsKey(elementModel.getChannelId())) {
					// A mapped channel is accepted only if at least one enabled alert type
					// applies: a missing file, a status other than "PAD" (case-insensitive), a
					// start mode exactly "Manual", or a missing subtitle.
					boolean displayMfAlerts = configModel.getChannelMap().get(elementModel.getChannelId()).getDisplayMfAlerts() && elementModel.isFileIsMissing();
					boolean displayQcAlerts = configModel.getChannelMap().get(elementModel.getChannelId()).getDisplayQcAlerts() && !elementModel.getStatus().equalsIgnoreCase("PAD");
					boolean displayStartModeAlerts = configModel.getChannelMap().get(elementModel.getChannelId()).getDisplayStartModeAlerts() && elementModel.getStartMode().equals("Manual");
					boolean displaySubtitleAlerts = configModel.getChannelMap().get(elementModel.getChannelId()).getDisplaySubtitleAlerts() && elementModel.isSubtitleIsMissing();
					isElementChannelAccepted = displayMfAlerts || displayQcAlerts || displayStartModeAlerts || displaySubtitleAlerts;
				}
			}
			
			// On filtre suivant la catégorie de l'ingest
			boolean alertHaveToBeDisplayedOnCategory = (configModel.getDisplayAlertCategories().isEmpty()                                                                                                                                                                                                    ) ||
					                                   ( (configModel.getDisplayAlertCategories().containsKey(elementModel.getType()) && configModel.getDisplayAlertCategories().get(elementModel.getType()).isAlertOnCategoryHaveToBeDisplayed(elementModel.getStartDate(), dateNow))) ||
					                                   ( elementModel.getType().contains("Episode") && configModel.getDisplayAlertCategories().containsKey("Episode") && configModel.getDisplayAlertCategories().get("Episode").isAlertOnCategoryHaveToBeDisplayed(elementModel.getStartDate(), dateNow)) ||
					                                   ( (elementModel.getType().isEmpty() ||!configModel.getDisplayAlertCategories().containsKey(elementModel.getType())) &&(configModel.getDisplayAlertCategories().containsKey("defaultCategory") && configModel.getDisplayAlertCategories().get("defaultCategory").isAlertOnCategoryHaveToBeDisplayed(elementModel.getStartDate(), dateNow)));

			
			// The category test passes when the category map is empty, or when the rule for one of
			// these keys accepts the start date against dateNow: the exact type, "Episode" for
			// types containing it, or "defaultCategory" for types that are empty or not in the
			// map.
			if (isElementChannelAccepted && alertHaveToBeDisplayedOnCategory) {
				filteredElementList.add(elementModel);
			}
		}

		// Kept models fill the cells in order; if there are more models than cells, the extra ones
		// are dropped.
		Iterator<TimelineAlertModel> iterator = filteredElementList.iterator();
		for (int i=0; i < cellList.size(); i++) {
			if (iterator.hasNext()) {
				TimelineAlertModel alertModel = iterator.next();
				// A channel missing from the map, which always happens when the map is empty, gets
				// a new default channel config for its display flags.
				TimelineAlertChannelConfigModel channelConfig = configModel.getChannelMap().getOrDefault(alertModel.getChannelId(), new TimelineAlertChannelConfigModel());
				// The height passed here is the live panel height divided by cells+1; for example,
				// 300 px with 5 cells gives 50.
				cellList.get(i).update(alertModel, this.getHeight() / (cellList.size()+1), configModel.isDisplayTimer(), configModel.isDisplayFlags(), configModel.isDisplayStepStatus(),
						// Parametres sur l'affichage des types d'alerte
						channelConfig.getDisplayMfAlerts()           && alertModel.isFileIsMissing(), 
						channelConfig.getDisplayQcAlerts()           && !alertModel.getStatus().equalsIgnoreCase("PAD"), 
						channelConfig.getDisplayStartModeAlerts()    && alertModel.getStartMode().equals("Manual"), 
						channelConfig.getDisplaySubtitleAlerts()     && alertModel.isSubtitleIsMissing());
			} else {
				// Cells with no matching model are blanked so rows from the previous data do not
				// stay visible.
				cellList.get(i).reset();
			}
		}
		
		// Validation and repaint are queued on the Swing event thread, so this method can be
		// called from another thread.
		SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	        	TimelineAlertContainerPanel.this.validate();
	        	TimelineAlertContainerPanel.this.repaint();
	        }
		});
		if (GraphicsEnvironment.isHeadless()) {
			getLayout().layoutContainer(this);
		}
	}

}
