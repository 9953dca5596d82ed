// Stand-in for the session-recording SDK's client event request (pro.userx.server.model.request): an event name with optional key/value params.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import pro.userx.capture.Clock;
import pro.userx.capture.ScreenMetrics;

public class ClientParamsRequest {
	@SerializedName("tick") private long tick = Clock.currentTick();
	@SerializedName("deviceInfo") private ScreenMetrics.DeviceInfo deviceInfo;
	@SerializedName("battery") private int battery;
	@SerializedName("activityId") private String activityId;
	@SerializedName("eventName") private String eventName;
	@SerializedName("params") private HashMap<String, String> params = new HashMap<>();

	public ClientParamsRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, String eventName) {
		this.deviceInfo = deviceInfo;
		this.battery = battery;
		this.activityId = activityId;
		this.eventName = eventName;
	}

	public ClientParamsRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, String eventName, String keyName, String keyValue) {
		this(deviceInfo, battery, activityId, eventName);
		params.put(keyName, keyValue);
	}

	public ClientParamsRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, String eventName, HashMap<String, String> params) {
		this(deviceInfo, battery, activityId, eventName);
		this.params.putAll(params);
	}

	@SafeVarargs
	public ClientParamsRequest(ScreenMetrics.DeviceInfo deviceInfo, int battery, String activityId, String eventName, Map.Entry<String, String>... params) {
		this(deviceInfo, battery, activityId, eventName);
		for (Map.Entry<String, String> entry : params) {
			this.params.put(entry.getKey(), entry.getValue());
		}
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
