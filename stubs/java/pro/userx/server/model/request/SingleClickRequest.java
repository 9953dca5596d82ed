// Stand-in for the session-recording SDK's click request (pro.userx.server.model.request): where and when a tap landed and on which view.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.ViewHit;
import pro.userx.capture.ScreenMetrics;

public class SingleClickRequest {
	@SerializedName("deviceInfo") private ScreenMetrics.DeviceInfo deviceInfo;
	@SerializedName("battery") private int battery;
	@SerializedName("activityId") private String activityId;
	@SerializedName("x") private float x;
	@SerializedName("y") private float y;
	@SerializedName("screenName") private String screenName;
	@SerializedName("tick") private long tick;
	@SerializedName("view") private ViewHit viewHit;

	public SingleClickRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, float x, float y, String screenName, long tick, ViewHit viewHit) {
		this.deviceInfo = deviceInfo;
		this.battery = battery;
		this.activityId = activityId;
		this.x = x;
		this.y = y;
		this.screenName = screenName;
		this.tick = tick;
		this.viewHit = viewHit;
	}
}
