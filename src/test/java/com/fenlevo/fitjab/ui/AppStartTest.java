package com.fenlevo.fitjab.ui;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavDestination;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (the README's start command): MainActivity under Robolectric, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** J2: a new user, not logged in and without a subscription, is routed from the splash to onboarding. */
    @Test
    public void newUserIsRoutedToOnboarding() {
        MainActivity activity = AppRunner.start(null);
        NavDestination reached = AppRunner.nav(activity).getCurrentDestination();
        System.out.println("FitJab reached: " + activity.getResources().getResourceEntryName(reached.getId()));
        assertEquals(R.id.onBoardingFragmentHost, reached.getId());
    }
}
