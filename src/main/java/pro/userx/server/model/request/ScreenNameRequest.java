/*
 * Gson payload naming a screen, stamped with the Clock tick at creation. The constructors chain:
 * the activity id and type are set first, then an explicit title or a parent screen is layered on
 * top.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.capture.Clock;

public class ScreenNameRequest {

	/**
	 * Captured when the object is built, not when it is serialized.
	 */
	@SerializedName("tick") private long tick = Clock.currentTick();
	@SerializedName("className") public String className;
	@SerializedName("title") public String title;
	@SerializedName("activityId") private String activityId;
	@SerializedName("parentClassName") public String parentClassName;
	@SerializedName("parentTitle") public String parentTitle;

	public ScreenNameRequest(String activityId, Class type) {
		// A null type yields empty strings, not nulls; getCanonicalName returns null for anonymous
		// or local classes.
		this.className = type == null ? "" : type.getCanonicalName();
		this.title = type == null ? "" : type.getSimpleName();
		this.activityId = activityId;
	}

	public ScreenNameRequest(String activityId, Class type, Class parentType) {
		this(activityId, type);
		this.parentClassName = parentType == null ? "" : parentType.getCanonicalName();
	}

	public ScreenNameRequest(String activityId, Class type, String title) {
		this(activityId, type);
		// Replaces the simple-name default, even when title is null.
		this.title = title;
	}

	/**
	 * Only this form sets parentTitle; the others leave it null.
	 */
	public ScreenNameRequest(String activityId, Class type, String title, Class parentType, String parentTitle) {
		this(activityId, type, title);
		this.parentClassName = parentType == null ? "" : parentType.getCanonicalName();
		this.parentTitle = parentTitle;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
