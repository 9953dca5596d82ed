package com.fenlevo.fitjab;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import localserver.FitJabServer;

/**
 * The app as Robolectric hosts it (Robolectric picks this class for FitJabApplication by its name). It does
 * what Android does before Application.onCreate and Robolectric doesn't (the manifest's init providers, a native
 * library folder), and starts the server replacement on this machine once, pointing the app at it.
 */
public class TestFitJabApplication extends FitJabApplication {
    @Override
    public void onCreate() {
        synchronized (System.class) {
            if (System.getProperty("fitjab.baseUrl") == null) {
                FitJabServer server = FitJabServer.start(0);
                System.setProperty("fitjab.baseUrl", "http://localhost:" + server.getPort() + "/");
            }
        }
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
