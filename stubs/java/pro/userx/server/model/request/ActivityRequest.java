// Stand-in for the session-recording SDK's activity request (pro.userx.server.model.request): one recorded stretch of app use, under a new id.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import pro.userx.capture.Clock;

public class ActivityRequest {
	@SerializedName("activityId") private String activityId = UUID.randomUUID().toString();
	@SerializedName("tick") private long tick = Clock.currentTick();
	@SerializedName("manualRecord") private boolean manualRecord;

	public static ActivityRequest create() {
		return new ActivityRequest();
	}

	public String getActivityId() {
		return activityId;
	}

	public void setManualRecord(boolean manualRecord) {
		this.manualRecord = manualRecord;
	}
}
