/*
 * Drives MainActivity under Robolectric as a logged-in user. Each test logs in through AppRunner,
 * starts the activity, taps the profile tab, and then polls with AppRunner.idleUntil until it sees
 * the navigation destination or view state it expects before asserting. setUp wipes data and sets
 * the paywall as already shown, so start lands on home (asserted in openProfile). restoreLanguage
 * undoes the locale and stored language code that the language test changes. settle advances the
 * main looper clock so list rows get laid out, and the lifecycle adapter collects activities
 * created after a language change.
 */
package com.fenlevo.fitjab.ui.account;

import static com.fenlevo.fitjab.AppRunner.destination;
import static com.fenlevo.fitjab.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.local.entity.FinishedTraining;
import com.fenlevo.fitjab.data.pojo.Training;
import com.fenlevo.fitjab.data.remote.network.FitJabService;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.util.InstanceContainer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J24 profile, J25 training history, J26 settings and edit profile, J27 change language: a logged-in user from the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Context ctx;
    private AppDatabase db;
    /**
     * JUnit builds a new instance for every test, so this holds the JVM locale from before that
     * test ran; restoreLanguage puts it back.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Only the edit-profile test reads from it, to check the stored user row after saving.
        db = AppDatabase.Companion.getInstance(ctx);
        AppRunner.clearData();
        // Both flags are written after clearData, so every test in this class starts with them in
        // the same state.
        InstanceContainer.INSTANCE.provideSharedPreferencesManager(ctx).setSubscriptionShown(true);
        InstanceContainer.INSTANCE.provideSharedPreferencesManager(ctx).setSpecialOfferPopupNeverShown(false);
    }

    /** Changing the language sets the JVM's default locale and the stored code: put both back for the tests after. */
    @After
    public void restoreLanguage() {
        Locale.setDefault(defaultLocale);
        // commit writes synchronously, so the stored code is gone before the next test's setUp
        // runs.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("language_key").commit();
    }

    /** J24: the logged-in user's name and e-mail show; with no purchase the unlock block replaces the account info. */
    @Test
    public void profileShowsUserAndUnlockBlockWithoutPurchase() {
        // logIn returns the e-mail of the user it logged in; that user's name is expected to be
        // "Tester" below.
        String email = AppRunner.logIn();
        MainActivity activity = openProfile();
        View root = AppRunner.current(activity).getView();

        // The profile fills in after the fragment shows, so the e-mail is awaited; the name
        // assertion that follows relies on being set by then.
        AppRunner.idleUntil(() -> email.contentEquals(text(root, R.id.tv_user_email)));
        assertEquals("Tester", text(root, R.id.tv_user_name));
        // The unlock block is awaited on its own; account_info is expected gone at that point.
        AppRunner.idleUntil(() -> root.findViewById(R.id.unlock_block).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.account_info).getVisibility());
    }

    /** J25: trainings on the server show by month, newest first, with totals; a tap opens the training's detail. */
    @Test
    public void trainingHistoryGroupedByMonthOpensDetail() {
        AppRunner.logIn();
        FitJabService api = InstanceContainer.INSTANCE.provideApiService();
        // Trainings are created on the server before the activity starts, so the profile loads
        // them when it opens; AppRunner.io returns each call's result.
        AppRunner.io(api.createTraining(new Training("2026-11-05T10:00:00", 300L, 101)));
        AppRunner.io(api.createTraining(new Training("2026-12-01T09:30:00", 600L, 102)));
        MainActivity activity = openProfile();
        View root = AppRunner.current(activity).getView();

        // Calling settle inside the condition advances the looper on each poll. Worked numbers:
        // two trainings give a count of 2, and 300 s + 600 s = 900 s, which is the 15 minutes
        // checked next.
        AppRunner.idleUntil(() -> { settle(); return "2".contentEquals(text(root, R.id.tv_training_count)); });
        assertEquals("15", text(root, R.id.tv_training_minutes));
        ViewGroup list = root.findViewById(R.id.rv_progress_list);
        // Four rows means two months with one header and one training each, ordered later month
        // header, its training, earlier month header, its training.
        AppRunner.idleUntil(() -> { settle(); return list.getChildCount() == 4; });
        // A header's text is its period joined with its count, so ": 1" is one training in that
        // month.
        assertEquals("December 2026: 1", text(list.getChildAt(0), R.id.tv_training_period) + text(list.getChildAt(0), R.id.tv_time));
        assertEquals("Day 2", text(list.getChildAt(1), R.id.tv_training_title));
        assertEquals("November 2026: 1", text(list.getChildAt(2), R.id.tv_training_period) + text(list.getChildAt(2), R.id.tv_time));
        assertEquals("Day 1", text(list.getChildAt(3), R.id.tv_training_title));

        // The last row is the earlier training, so the detail's "finishedTraining" argument must
        // carry the first created training's date.
        list.getChildAt(3).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.trainingDetailFragment);
        FinishedTraining shown = (FinishedTraining) AppRunner.current(activity).getArguments().getParcelable("finishedTraining");
        assertEquals("2026-11-05T10:00:00", shown.getDate());
    }

    /** J26: the settings rows open their screens; edit profile saves a new name through the server. */
    @Test
    public void settingsRowsNavigateAndEditProfileSavesName() {
        AppRunner.logIn();
        MainActivity activity = openProfile();
        openSettings(activity);
        // Each pair is {button to tap, destination it must reach}. Every row except edit profile
        // is popped back to settings so the next button exists; edit profile has to stay last
        // because the rest of the test uses it.
        int[][] rows = {{R.id.buttonLanguage, R.id.languageFragment}, {R.id.buttonChangePass, R.id.changePasswordFragment},
                {R.id.buttonEditProfile, R.id.editProfileFragment}};
        for (int[] row : rows) {
            AppRunner.current(activity).getView().findViewById(row[0]).performClick();
            AppRunner.idleUntil(() -> destination(activity) == row[1]);
            if (row[1] != R.id.editProfileFragment) {
                AppRunner.nav(activity).popBackStack();
                AppRunner.idleUntil(() -> destination(activity) == R.id.settingsFragment);
            }
        }
        EditText name = AppRunner.current(activity).getView().findViewById(R.id.editTextName);
        // The form is filled from the stored user asynchronously, so the test waits for the
        // current name before typing.
        AppRunner.idleUntil(() -> "Tester".contentEquals(name.getText()));

        // A blank name sets the validation error on the field and keeps the screen; save is the
        // activity's options-menu item.
        name.setText(" ");
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(activity.getString(R.string.name_validation), String.valueOf(name.getError()));
        assertEquals(R.id.editProfileFragment, destination(activity));

        name.setText("Renamed Tester");
        // A valid name returns to settings with a toast, and the name is then checked on the
        // server and in the local database.
        shadowOf(activity).clickMenuItem(R.id.save);

        AppRunner.idleUntil(() -> destination(activity) == R.id.settingsFragment);
        assertEquals(activity.getString(R.string.you_successfully_updated_data), ShadowToast.getTextOfLatestToast());
        assertEquals("Renamed Tester", AppRunner.io(InstanceContainer.INSTANCE.provideApiService().getUserData("En")).getName());
        assertEquals("Renamed Tester", AppRunner.io(db.userDao().getUser().toObservable()).getName());
    }

    /** J27: choosing a language stores its code (the locale header), goes home and recreates the activity in it. */
    @Test
    public void changingLanguageStoresItAndRecreates() {
        AppRunner.logIn();
        MainActivity activity = openProfile();
        openSettings(activity);
        AppRunner.current(activity).getView().findViewById(R.id.buttonLanguage).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.languageFragment);
        ViewGroup languages = AppRunner.current(activity).getView().findViewById(R.id.rv_language_list);
        String russian = activity.getString(R.string.ru);
        // Four language rows are expected; the loop keeps the one labelled with the ru string, and
        // if none matches, row stays null and the click fails.
        AppRunner.idleUntil(() -> { settle(); return languages.getChildCount() == 4; });
        View row = null;
        for (int i = 0; i < languages.getChildCount(); i++) {
            if (russian.contentEquals(text(languages.getChildAt(i), R.id.tv_lang))) row = languages.getChildAt(i);
        }

        // The callbacks are registered after the current activity exists, so created.get(0) is the
        // activity recreated by the language change.
        List<Activity> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter(created));

        row.performClick();

        AppRunner.idleUntil(() -> !created.isEmpty());
        // The stored code is capitalised ("Ru"), while the configuration locale reports the
        // lowercase language "ru".
        assertEquals("Ru", PreferenceManager.getDefaultSharedPreferences(ctx).getString("language_key", null));
        MainActivity recreated = (MainActivity) created.get(0);
        assertNotSame(activity, recreated);
        assertEquals("Ru", recreated.languageHelper.getLanguage());
        assertEquals("ru", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppRunner.idleUntil(() -> destination(recreated) == R.id.setFragment);
    }

    private MainActivity openProfile() {
        MainActivity activity = AppRunner.start(null);
        // Start must land on home; the settings flags from setUp decide that.
        assertEquals(R.id.setFragment, destination(activity));
        activity.findViewById(R.id.tv_profile_fragment).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.profileFragment);
        return activity;
    }

    /**
     * btn_edit_profile is only tapped once the with_signup block is visible, and it leads to
     * settings, not to edit profile.
     */
    private static void openSettings(MainActivity activity) {
        View root = AppRunner.current(activity).getView();
        AppRunner.idleUntil(() -> root.findViewById(R.id.with_signup).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.btn_edit_profile).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.settingsFragment);
    }

    /** Lets the main looper's clock run on so pending frames (layout of lists) are drawn. */
    private static void settle() {
        // idleFor moves the looper's clock 50 ms ahead and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Keeps each activity created from now on. */
    private static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> created;

        ActivityLifecycleCallbacksAdapter(List<Activity> created) { this.created = created; }

        @Override public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

}
