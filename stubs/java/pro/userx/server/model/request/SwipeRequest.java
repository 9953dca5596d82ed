// Stand-in for the session-recording SDK's swipe request (pro.userx.server.model.request): start and end of a swipe with their times and view.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.ViewHit;
import pro.userx.capture.ScreenMetrics;

public class SwipeRequest {
	@SerializedName("deviceInfo") private ScreenMetrics.DeviceInfo deviceInfo;
	@SerializedName("battery") private int battery;
	@SerializedName("activityId") private String activityId;
	@SerializedName("startX") private float startX;
	@SerializedName("startY") private float startY;
	@SerializedName("endX") private float endX;
	@SerializedName("endY") private float endY;
	@SerializedName("startTick") private long startTick;
	@SerializedName("endTick") private long endTick;
	@SerializedName("view") private ViewHit viewHit;

	public SwipeRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, float startX, float startY, float endX, float endY, long startTick, long endTick, ViewHit viewHit) {
		this.deviceInfo = deviceInfo;
		this.battery = battery;
		this.activityId = activityId;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.startTick = startTick;
		this.endTick = endTick;
		this.viewHit = viewHit;
	}
}
