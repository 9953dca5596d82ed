package com.fenlevo.fitjab.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J36: the pro.userx capture, which starts once a process (so this class asks Robolectric for a sandbox of its own:
 * the instrumentedPackages entry, a package that holds no class, only tells it apart from the other classes' sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fitjab.sandbox.capture")
public class SessionCaptureTest {

    /**
     * After start the screen is kept; after a tap on a button the click, with the button's label, is kept too;
     * a swipe along one axis (the onboarding slides) is kept as a swipe, not as a click.
     */
    @Test
    public void screenClickAndSwipeAreKeptForUpload() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = AppRunner.start(null);
        File store = new File(app.getFilesDir(), "userx");
        idleUntil(() -> kept(store, "ScreenNameRequest.json").contains("MainActivity"));
        idleUntil(() -> activity.getWindow().getCallback() != activity); // the capture has hooked the window

        View button = activity.findViewById(R.id.btn_login);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));

        String label = ((android.widget.TextView) button).getText().toString();
        idleUntil(() -> kept(store, "SingleClickRequest.json").contains(label));
        idleUntil(() -> kept(store, "activity.json").contains("activityId"));

        String clicks = kept(store, "SingleClickRequest.json");
        long swipe = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(swipe, swipe, MotionEvent.ACTION_DOWN, x + 300, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(swipe, swipe + 200, MotionEvent.ACTION_UP, x - 300, y, 0));
        idleUntil(() -> !kept(store, "SwipeRequest.json").isEmpty());
        assertEquals(clicks, kept(store, "SingleClickRequest.json"));
    }

    /** Runs the main looper with its clock moving (the capture hooks the window after a delay). */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        AppRunner.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Everything kept in files of that name under the store. */
    static String kept(File store, String name) {
        StringBuilder all = new StringBuilder();
        File[] folders = store.listFiles();
        if (folders == null) return "";
        for (File folder : folders) {
            File file = new File(folder, name);
            try {
                if (file.exists()) all.append(new String(Files.readAllBytes(file.toPath())));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return all.toString();
    }
}
