// Stand-in for the session-recording SDK's start-up hook (pro.userx): keeps ScreenMetrics' current activity.
package pro.userx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import pro.userx.capture.ScreenMetrics;

public class Startup {

    /**
     * The resumed activity becomes current; it stops being current once it is stopped or
     * destroyed while no other activity has been resumed.
     */
    public static void start(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                ScreenMetrics.setCurrentActivity(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                if (ScreenMetrics.getCurrentActivity() == activity) ScreenMetrics.setCurrentActivity(null);
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (ScreenMetrics.getCurrentActivity() == activity) ScreenMetrics.setCurrentActivity(null);
            }
        });
    }
}
