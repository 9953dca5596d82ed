package com.fenlevo.fitjab.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenlevo.fitjab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start (the README's start command): MainActivity under Robolectric, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the app leaves the splash screen, and prints the screen it reaches. */
    static NavController startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.section_set);
        for (int i = 0; i < 300 && nav.getCurrentDestination().getId() == R.id.splashScreenFragment; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("FitJab reached: " + activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
        return nav;
    }

    /** J2: a new user, not logged in and without a subscription, is routed from the splash to onboarding. */
    @Test
    public void newUserIsRoutedToOnboarding() throws Exception {
        assertEquals(R.id.onBoardingFragmentHost, startApp().getCurrentDestination().getId());
    }
}
