// Stand-in for the session-recording SDK's settings (pro.userx.capture): kept in the app's SharedPreferences.
package pro.userx.capture;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.UUID;

import pro.userx.server.model.request.ThirdPartyId;

/**
 * The switches the SDK's server would send (active, tracking, video, frame, icon, recording,
 * manual-only, timer interval) are read with their defaults; no server is here to change them, but
 * writing their keys in the "userx_prefs" file does.
 */
public class Prefs {
    private static SharedPreferences prefs;

    public static void init(Application application) {
        prefs = application.getSharedPreferences("userx_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isActive() {
        return prefs.getBoolean("active", true);
    }

    public static boolean isTrackingEnabled() {
        return prefs.getBoolean("tracking_enabled", true);
    }

    public static boolean isVideoEnabled() {
        return prefs.getBoolean("video_enabled", true);
    }

    /**
     * When true, every redraw stores its frame, even one equal to the previous frame.
     */
    public static boolean isFrameRequired() {
        return prefs.getBoolean("frame_required", false);
    }

    public static boolean isIconPending() {
        return prefs.getBoolean("icon_pending", false);
    }

    public static boolean isRecordingAllowed() {
        return prefs.getBoolean("recording_allowed", true);
    }

    static boolean isManualRecordOnly() {
        return prefs.getBoolean("manual_record_only", false);
    }

    /**
     * Frame timer interval in ms.
     */
    public static long loadTimerInterval() {
        return prefs.getLong("timer_interval", 250);
    }

    /**
     * A random id made on first use and kept for this install.
     */
    public static String getExternalId() {
        String id = prefs.getString("external_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("external_id", id).apply();
        }
        return id;
    }

    public static long getLastSendTime() {
        return prefs.getLong("last_send_time", 0);
    }

    public static void setLastSendTime(long time) {
        prefs.edit().putLong("last_send_time", time).apply();
    }

    public static void setMaxFolderSize(long size) {
        prefs.edit().putLong("max_folder_size", size).apply();
    }

    public static void setApiKey(String key) {
        prefs.edit().putString("api_key", key).apply();
    }

    public static void setVideoQuality(int quality) {
        prefs.edit().putInt("video_quality", quality).apply();
    }

    public static HashMap<ThirdPartyId, String> loadThirdPartyIds() {
        HashMap<ThirdPartyId, String> ids = new Gson().fromJson(prefs.getString("third_party_ids", "{}"), new TypeToken<HashMap<ThirdPartyId, String>>() {
        }.getType());
        return ids == null ? new HashMap<ThirdPartyId, String>() : ids;
    }

    public static void setThirdPartyIds(HashMap<ThirdPartyId, String> ids) {
        prefs.edit().putString("third_party_ids", new Gson().toJson(ids)).apply();
    }
}
