// Stand-in for the session-recording SDK's capture switches (pro.userx.capture): read from Prefs.
package pro.userx.capture;

public class CaptureConfig {

    /**
     * Frames may be captured at all.
     */
    public static boolean isEnabled() {
        return Prefs.isVideoEnabled();
    }

    /**
     * Manual-record mode: frames are captured only while a manual record runs.
     */
    public static boolean isActive() {
        return Prefs.isManualRecordOnly();
    }
}
