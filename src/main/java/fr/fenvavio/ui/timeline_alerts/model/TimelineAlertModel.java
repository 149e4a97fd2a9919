package fr.fenvavio.ui.timeline_alerts.model;

import java.util.Date;
import java.util.Set;
import java.util.StringJoiner;

/**
 * The Class TimelineAlertModel.
 */
public class TimelineAlertModel {

	/** The channel id. */
	private String channelId;

	/** The materiel id, the title of the alert. */
	private String materielId;

	/** The type, the category of the material. */
	private String type;

	/** The start date of the broadcast. */
	private Date startDate;

	/** The QC status ("PAD" when ready). */
	private String status;

	/** The start mode ("Manual" or "Auto"). */
	private String startMode;

	/** Whether the file is missing. */
	private boolean fileIsMissing;

	/** Whether subtitles are missing. */
	private boolean subtitleIsMissing;

	/** The alert level. */
	private int alertLevel;

	/** The subtitles of the material. */
	private Set<SubtitleModel> subtitleSet;

	/**
	 * Gets the channel id.
	 *
	 * @return the channel id
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * Sets the channel id.
	 *
	 * @param channelId the channel id
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Gets the materiel id, the title of the alert.
	 *
	 * @return the materiel id, the title of the alert
	 */
	public String getMaterielId() {
		return materielId;
	}

	/**
	 * Sets the materiel id, the title of the alert.
	 *
	 * @param materielId the materiel id, the title of the alert
	 */
	public void setMaterielId(String materielId) {
		this.materielId = materielId;
	}

	/**
	 * Gets the type, the category of the material.
	 *
	 * @return the type, the category of the material
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type, the category of the material.
	 *
	 * @param type the type, the category of the material
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the start date of the broadcast.
	 *
	 * @return the start date of the broadcast
	 */
	public Date getStartDate() {
		// The same Date object is stored and returned, not a copy, so changing it changes the
		// model.
		return startDate;
	}

	/**
	 * Sets the start date of the broadcast.
	 *
	 * @param startDate the start date of the broadcast
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Gets the QC status ("PAD" when ready).
	 *
	 * @return the QC status ("PAD" when ready)
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the QC status ("PAD" when ready).
	 *
	 * @param status the QC status ("PAD" when ready)
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the start mode ("Manual" or "Auto").
	 *
	 * @return the start mode ("Manual" or "Auto")
	 */
	public String getStartMode() {
		return startMode;
	}

	/**
	 * Sets the start mode ("Manual" or "Auto").
	 *
	 * @param startMode the start mode ("Manual" or "Auto")
	 */
	public void setStartMode(String startMode) {
		this.startMode = startMode;
	}

	/**
	 * Gets whether the file is missing.
	 *
	 * @return whether the file is missing
	 */
	public boolean isFileIsMissing() {
		return fileIsMissing;
	}

	/**
	 * Sets whether the file is missing.
	 *
	 * @param fileIsMissing whether the file is missing
	 */
	public void setFileIsMissing(boolean fileIsMissing) {
		this.fileIsMissing = fileIsMissing;
	}

	/**
	 * Gets whether subtitles are missing.
	 *
	 * @return whether subtitles are missing
	 */
	public boolean isSubtitleIsMissing() {
		return subtitleIsMissing;
	}

	/**
	 * Sets whether subtitles are missing.
	 *
	 * @param subtitleIsMissing whether subtitles are missing
	 */
	public void setSubtitleIsMissing(boolean subtitleIsMissing) {
		this.subtitleIsMissing = subtitleIsMissing;
	}

	/**
	 * Gets the alert level.
	 *
	 * @return the alert level
	 */
	public int getAlertLevel() {
		return alertLevel;
	}

	/**
	 * Sets the alert level.
	 *
	 * @param alertLevel the alert level
	 */
	public void setAlertLevel(int alertLevel) {
		this.alertLevel = alertLevel;
	}

	/**
	 * Gets the subtitles of the material.
	 *
	 * @return the subtitles of the material
	 */
	public Set<SubtitleModel> getSubtitleSet() {
		// Returns the set itself; changes through it show in the model. Null until set.
		return subtitleSet;
	}

	/**
	 * Sets the subtitles of the material.
	 *
	 * @param subtitleSet the subtitles of the material
	 */
	public void setSubtitleSet(Set<SubtitleModel> subtitleSet) {
		this.subtitleSet = subtitleSet;
	}

	/**
	 * Gets the status message: the text of each alert kind asked for, in one line.
	 *
	 * @param mf whether the file is missing
	 * @param qc whether the QC status is shown
	 * @param startMode whether the start is manual
	 * @param subtitle whether subtitles are missing
	 * @return the status message
	 */
	public String getStatusMessage(boolean mf, boolean qc, boolean startMode, boolean subtitle) {
		// The flags come from the caller; the model's own missing-file and missing-subtitle fields
		// are not read here. With mf and qc set and status "PAD" the result is "Missing file - QC
		// PAD". With no flag set the result is an empty string.
		StringJoiner message = new StringJoiner(" - ");
		// The parts always follow this order, whatever the caller's order.
		if (mf) {
			message.add("Missing file");
		}
		if (qc) {
			// The status is appended as stored.
			message.add("QC " + status);
		}
		if (startMode) {
			message.add("Manual start");
		}
		if (subtitle) {
			message.add("Missing subtitles");
		}
		return message.toString();
	}
}
