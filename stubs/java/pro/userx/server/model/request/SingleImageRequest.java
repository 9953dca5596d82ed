// Stand-in for the session-recording SDK's frame request (pro.userx.server.model.request): which stored image was on screen when.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.capture.ScreenMetrics;

public class SingleImageRequest {
	@SerializedName("deviceInfo") private ScreenMetrics.DeviceInfo deviceInfo;
	@SerializedName("battery") private int battery;
	@SerializedName("activityId") private String activityId;
	@SerializedName("imageId") private String imageId;
	@SerializedName("tick") private long tick;
	@SerializedName("size") private long size;

	public SingleImageRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, String imageId, long tick, long size) {
		this.deviceInfo = deviceInfo;
		this.battery = battery;
		this.activityId = activityId;
		this.imageId = imageId;
		this.tick = tick;
		this.size = size;
	}
}
