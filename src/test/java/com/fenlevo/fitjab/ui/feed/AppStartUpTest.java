package com.fenlevo.fitjab.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenlevo.fitjab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J0: FitJabApplication's set-up, which runs once a process (so this class asks Robolectric for a sandbox of its
 * own: the instrumentedPackages entry, a package that holds no class, only tells it apart from the other classes' sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fitjab.sandbox.startup")
public class AppStartUpTest {

    /**
     * Fresco is up and UserX started with the app's key (analytics are on in this build). The push token is not
     * checked: without Google Play services here, FirebaseInstanceId never has one to store.
     */
    @Test
    public void startUpInitialisesImagesAndCapture() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        SessionCaptureTest.idleUntil(() -> app.getSharedPreferences("userx_prefs", Context.MODE_PRIVATE).contains("api_key"));
        assertEquals(app.getString(R.string.userx_key),
                app.getSharedPreferences("userx_prefs", Context.MODE_PRIVATE).getString("api_key", null));
    }
}
