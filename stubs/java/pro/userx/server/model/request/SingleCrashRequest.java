// Stand-in for the session-recording SDK's crash request (pro.userx.server.model.request): the stack trace of an uncaught exception.
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.capture.Clock;

public class SingleCrashRequest {
	@SerializedName("tick") private long tick = Clock.currentTick();
	@SerializedName("stackTrace") private String stackTrace;
	@SerializedName("sessionId") private String sessionId;

	public SingleCrashRequest(String stackTrace, String sessionId) {
		this.stackTrace = stackTrace;
		this.sessionId = sessionId;
	}
}
