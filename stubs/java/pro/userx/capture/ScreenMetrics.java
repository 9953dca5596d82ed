// Stand-in for the session-recording SDK's screen helpers (pro.userx.capture): current activity, screen size, device info, field reflection.
package pro.userx.capture;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import pro.userx.AppContext;

public class ScreenMetrics {
    private static WeakReference<Activity> currentActivity;
    private static DeviceInfo deviceInfo;

    /**
     * The device as each request describes it.
     */
    public static class DeviceInfo {
        @SerializedName("manufacturer") public String manufacturer = Build.MANUFACTURER;
        @SerializedName("model") public String model = Build.MODEL;
        @SerializedName("osVersion") public String osVersion = Build.VERSION.RELEASE;
        @SerializedName("sdk") public int sdk = Build.VERSION.SDK_INT;
        @SerializedName("width") public int width;
        @SerializedName("height") public int height;
        @SerializedName("density") public int density;
        @SerializedName("appVersion") public String appVersion;
        @SerializedName("externalId") public String externalId;
    }

    /**
     * Set by Startup: the resumed activity, null once it has stopped.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    private static DisplayMetrics displayMetrics() {
        return AppContext.getApplication().getResources().getDisplayMetrics();
    }

    public static int width() {
        return displayMetrics().widthPixels;
    }

    public static int height() {
        return displayMetrics().heightPixels;
    }

    /**
     * Built once; the app version is "" when the package manager can't tell it.
     */
    public static synchronized DeviceInfo getDeviceInfo(Application application) {
        if (deviceInfo == null) {
            DeviceInfo info = new DeviceInfo();
            DisplayMetrics metrics = application.getResources().getDisplayMetrics();
            info.width = metrics.widthPixels;
            info.height = metrics.heightPixels;
            info.density = metrics.densityDpi;
            try {
                info.appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (Exception e) {
                info.appVersion = "";
            }
            info.externalId = Prefs.getExternalId();
            deviceInfo = info;
        }
        return deviceInfo;
    }

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static View getRootView(Activity activity) {
        return activity.getWindow() == null ? null : activity.getWindow().getDecorView();
    }

    /**
     * Declared field, private ones included, of startClass or its superclasses up to Object.
     */
    public static Field findField(String name, Class startClass) throws NoSuchFieldException {
        for (Class clazz = startClass; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (name.equals(field.getName())) return field;
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found for class " + startClass);
    }

    /**
     * The field's value, or null when from is null or has no such field.
     */
    public static Object getFieldValueSafe(String name, Object from) {
        try {
            Field field = findField(name, from.getClass());
            field.setAccessible(true);
            return field.get(from);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object readField(String name, Object from) {
        return getFieldValueSafe(name, from);
    }
}
