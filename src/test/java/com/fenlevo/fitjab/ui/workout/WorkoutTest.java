package com.fenlevo.fitjab.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.local.entity.FinishedTraining;
import com.fenlevo.fitjab.data.local.entity.TrainingExercise;
import com.fenlevo.fitjab.data.remote.response.TrainingHistoryResponse;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.ui.exerciseList.ExerciseViewModel;
import com.fenlevo.fitjab.ui.levelList.LevelViewModel;
import com.fenlevo.fitjab.util.Constants;
import com.fenlevo.fitjab.util.InstanceContainer;
import com.fenlevo.fitjab.util.SharedPreferencesManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vincan.medialoader.DownloadManager;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The workout jobs (J10, J12-J20): from home through a programme's level, its preview and video, the countdown and
 * the workout player to the finish screens, against the server replacement. The workout's own clocks (RxJava
 * intervals) run on a test scheduler that the test moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    private Context ctx;
    private MainActivity activity;
    private TestScheduler clock;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        AppRunner.clearData();
        SharedPreferencesManager prefs = SharedPreferencesManager.Companion.getInstance(ctx);
        prefs.setSubscriptionShown(false);
        prefs.setSpecialOfferPopupNeverShown(false); // the special offer (J22) stays out of the way
        prefs.setSpecialOfferPopupPresentDate(null);
        prefs.setRateAppPopupNeverShown(true);
        prefs.setRateAppPopupPresentDate(null);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** J10: the slider shows the server's items; a free level opens its preview, a paid one the paywall, a post its details. */
    @Test
    public void sliderItemsOpenLevelPaywallOrPost() {
        home();
        RecyclerView slider = view(R.id.recyclerViewSlider);
        tapRow(slider, "Start with Day 1");
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
        assertEquals("Day 1", activity.getSupportActionBar().getTitle());

        back(R.id.setFragment);
        tapRow(view(R.id.recyclerViewSlider), "Try Strength A");
        settleUntil(() -> dest() == R.id.subscriptionFragment);

        click(R.id.imageButton);
        settleUntil(() -> dest() == R.id.setFragment);
        RecyclerView again = view(R.id.recyclerViewSlider);
        settleUntil(() -> again.getAdapter().getItemCount() == 3);
        again.scrollToPosition(2); // the user swipes the slider along
        tapRow(again, "Why warm up?");
        settleUntil(() -> dest() == R.id.newsFeedListDetailsFragment);
    }

    /** J12: a free programme lists its levels from the server under the programme's name; a row opens the level preview. */
    @Test
    public void programmeListsItsLevels() {
        home();
        tapRow(view(R.id.rv_sets), "Full Body Start");
        settleUntil(() -> dest() == R.id.levelFragment);
        assertEquals("Full Body Start", activity.getSupportActionBar().getTitle());
        RecyclerView levels = view(R.id.rv_levels);
        for (String title : new String[] {"Day 1", "Day 2", "Day 3"}) assertNotNull(row(levels, title));

        tapRow(levels, "Day 3");
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
        assertEquals("Day 3", activity.getSupportActionBar().getTitle());
    }

    /**
     * J13 + J14: the preview lists approaches and videos; a tapped video downloads, then plays from the cache, and goes
     * on where it was after the app is left and opened again; screens under the player keep no observers; close goes back.
     */
    @Test
    public void previewDownloadsVideoThenPlaysIt() {
        home();
        tapRow(view(R.id.rv_sets), "Full Body Start");
        settleUntil(() -> dest() == R.id.levelFragment);
        LevelViewModel levels = new ViewModelProvider(AppRunner.current(activity)).get(LevelViewModel.class);
        tapRow(view(R.id.rv_levels), "Day 1");
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
        ExerciseViewModel preview = new ViewModelProvider(AppRunner.current(activity)).get(ExerciseViewModel.class);
        assertEquals("Beginner", this.<TextView>view(R.id.tv_level).getText().toString());
        RecyclerView exercises = view(R.id.rv_exercises);
        assertNotNull(row(exercises, activity.getString(R.string.approach, 1, 2)));
        assertNotNull(row(exercises, activity.getString(R.string.approach, 2, 2)));
        RecyclerView videos = view(R.id.rv_videos);
        settleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 4); // timeouts have no video
        String url = Constants.INSTANCE.getBASE_URL() + "media/video.mp4";
        DownloadManager downloads = DownloadManager.getInstance(ctx);
        downloads.getCacheFile(url).delete();

        View row = row(videos, "Jumping jacks");
        View progress = row.findViewById(R.id.progress_bar_cache_percent);
        assertTrue(row.performClick());
        assertEquals(View.VISIBLE, progress.getVisibility());
        settleUntil(() -> downloads.isCached(url) && progress.getVisibility() != View.VISIBLE);
        assertEquals(R.id.exercisesPreviewFragment, dest());

        tapRow(videos, "Jumping jacks");
        settleUntil(() -> dest() == R.id.videoPlayerFragment);
        assertEquals("Jumping jacks", this.<TextView>view(R.id.tv_exercise).getText().toString());
        assertTrue(downloads.getCacheFile(url).length() > 0);
        assertFalse(levels.getLevels().hasObservers());
        assertFalse(preview.getExercises().hasObservers());
        ExoPlayer player = this.<PlayerView>view(R.id.video_player).getPlayer();
        assertTrue(player.getPlayWhenReady());
        player.seekTo(0, 4000); // four seconds watched
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnPause(activity);
        app.callActivityOnStop(activity);
        app.callActivityOnStart(activity);
        app.callActivityOnResume(activity);
        settle();
        assertEquals(4000, player.getCurrentPosition());
        assertTrue(player.getPlayWhenReady());

        click(R.id.btn_close);
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
        assertNotNull(row(view(R.id.rv_videos), "Jumping jacks"));
    }

    /** J13: a video download that fails frees its row; another row then shows its own download's end. */
    @Test
    public void failedVideoDownloadFreesItsRow() {
        openLevel("Day 1");
        RecyclerView videos = view(R.id.rv_videos);
        settleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 4);
        String url = Constants.INSTANCE.getBASE_URL() + "media/video.mp4";
        DownloadManager downloads = DownloadManager.getInstance(ctx);
        downloads.getCacheFile(url).delete();
        File part = new File(downloads.getCacheFile(url).getPath() + ".download");
        assertTrue(part.mkdirs()); // a folder where the download writes: the download fails

        View failed = row(videos, "Jumping jacks");
        assertTrue(failed.performClick());
        View failedProgress = failed.findViewById(R.id.progress_bar_cache_percent);
        assertEquals(View.VISIBLE, failedProgress.getVisibility());
        settleUntil(() -> !part.exists()); // the download gave up
        settle();
        assertNotEquals(View.VISIBLE, failedProgress.getVisibility());

        View next = row(videos, "Push-ups");
        View nextProgress = next.findViewById(R.id.progress_bar_cache_percent);
        assertTrue(next.performClick());
        assertEquals(View.VISIBLE, nextProgress.getVisibility());
        settleUntil(() -> downloads.isCached(url) && nextProgress.getVisibility() != View.VISIBLE);
    }

    /** J15: Start counts 3-2-1, then the workout begins; (J16) stopping it with close and Yes goes back to the preview. */
    @Test
    public void countdownLeadsIntoWorkoutThatCanBeStopped() {
        openLevel("Day 2");
        List<String> shown = startCountdown();
        assertEquals(List.of("3", "2", "1"), shown.subList(0, 3));
        assertEquals(R.id.exerciseDoingFragment, dest());

        click(R.id.btn_close);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
    }

    /**
     * J16 + J18: a tap skips a repetition exercise but not a rest; rest and timed exercises end on their own; the
     * last page's complete button opens the logged-in finish screen, and the training reaches the server.
     */
    @Test
    public void workoutCompletesAndTrainingReachesServer() {
        FinishedTraining done = doWorkout(false);
        assertEquals(R.id.finishExerciseAfterSignUpFragment, dest());
        assertTrue(done.getDuration() >= 55 && done.getDuration() <= 63); // the seconds the test clock ran
        List<TrainingExercise> exercises = done.getTrainingExercises();
        assertEquals(2, exercises.size()); // a rest is not kept
        assertEquals("Burpees", exercises.get(0).getTitle());
        assertEquals("Plank", exercises.get(1).getTitle());
        assertEquals(30L, exercises.get(1).getDuration());
        settleUntil(() -> this.<TextView>view(R.id.tv_congratulat).getText().toString().equals(activity.getString(R.string.user_congratulations, "Tester")));

        settleUntil(() -> historyEntry(done.getDate()) != null);
        FinishedTraining sent = historyEntry(done.getDate());
        assertEquals(102, sent.getLevel().getId());
        assertEquals(2, sent.getTrainingExercises().size());
    }

    /** J18: coming back to the finish screen from the profile sends the training no second time. */
    @Test
    public void trainingIsSentOnceAfterProfileAndBack() {
        FinishedTraining done = doWorkout(false);
        settleUntil(() -> historyEntry(done.getDate()) != null);
        click(R.id.btn_progress);
        settleUntil(() -> dest() == R.id.profileFragment);
        back(R.id.finishExerciseAfterSignUpFragment);
        TextView congratulation = view(R.id.tv_congratulat);
        settleUntil(() -> congratulation.getText().toString().contains("Tester"));
        for (int i = 0; i < 10; i++) settle();
        int sent = 0;
        for (List<FinishedTraining> month : AppRunner.io(InstanceContainer.INSTANCE.provideApiService().getFinishedTrainings("En")).getList().values()) {
            for (FinishedTraining t : month) if (done.getDate().equals(t.getDate())) sent++;
        }
        assertEquals(1, sent);
    }

    /** J17: a workout finished without a log-in is kept in Room, not yet sent; close goes back to the preview. */
    @Test
    public void guestWorkoutIsKeptLocally() {
        FinishedTraining done = doWorkout(true);
        assertEquals(R.id.finishExerciseFragment, dest());
        AppDatabase db = AppDatabase.Companion.getInstance(ctx);
        settleUntil(() -> !AppRunner.io(db.finishedTrainingDao().getAllNonSavedTrainings().toObservable()).isEmpty());
        FinishedTraining kept = AppRunner.io(db.finishedTrainingDao().getAllNonSavedTrainings().toObservable()).get(0);
        assertEquals(done.getDate(), kept.getDate());
        assertEquals(2, kept.getTrainingExercises().size());

        click(R.id.btnClose);
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
    }

    /** J19: sharing a result (finish screen button, training detail menu) writes the image and offers it through the FileProvider. */
    @Test
    public void resultIsSharedAsImage() {
        doWorkout(false);
        View shareButton = view(R.id.btn_share);
        ImageView background = AppRunner.current(activity).requireView().findViewById(R.id.img_background);
        settleUntil(shareButton::hasOnClickListeners);
        assertTrue(shareButton.performClick());
        assertNull(background.getDrawable()); // the tap returns at once: the image is fetched off the main thread
        settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(background.getDrawable());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(ctx.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("temporary_file.png"));
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(ctx.getExternalCacheDir(), "temporary_file.png").length() > 0);

        click(R.id.btn_progress); // the same training, from the history, through the detail screen's share menu
        settleUntil(() -> dest() == R.id.profileFragment);
        tapRow(view(R.id.rv_progress_list), "Day 2");
        settleUntil(() -> dest() == R.id.trainingDetailFragment);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, share.getData());
    }

    /** J20: the rate-the-app popup shows on the first finish; "later" puts it off for 7 days, so the next resume shows none. */
    @Test
    public void rateAppPopupIsPutOffByLater() {
        doWorkout(false);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(activity.getString(R.string.rate_it), popup.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        long due = SharedPreferencesManager.Companion.getInstance(ctx).getRateAppPopupPresentDate().getTime();
        assertEquals(7, TimeUnit.MILLISECONDS.toDays(due - System.currentTimeMillis() + 60_000));

        ShadowAlertDialog.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // --- the way through the app ---

    /** Logs in, starts the app and closes the paywall the splash shows once: home. */
    private void home() {
        AppRunner.logIn();
        activity = AppRunner.start(null);
        assertEquals(R.id.subscriptionFragment, dest());
        click(R.id.imageButton);
        settleUntil(() -> dest() == R.id.setFragment);
    }

    private void openLevel(String title) {
        home();
        tapRow(view(R.id.rv_sets), "Full Body Start");
        settleUntil(() -> dest() == R.id.levelFragment);
        tapRow(view(R.id.rv_levels), title);
        settleUntil(() -> dest() == R.id.exercisesPreviewFragment);
    }

    /** Taps Start on the preview with the test clock in place; returns the numbers the countdown showed. */
    private List<String> startCountdown() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        click(R.id.btnStart);
        settleUntil(() -> dest() == R.id.countdownFragment);
        TextView number = view(R.id.tv_countdown);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 40 && dest() == R.id.countdownFragment; i++) {
            settle();
            String text = number.getText().toString();
            if (!text.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) shown.add(text);
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        }
        settleUntil(() -> dest() == R.id.exerciseDoingFragment);
        return shown;
    }

    /** Level "Day 2": Burpees (10 s, skipped by a tap), Rest 20 s, Plank 30 s (last page); then complete. */
    private FinishedTraining doWorkout(boolean asGuest) {
        openLevel("Day 2");
        startCountdown();
        ViewPager pager = view(R.id.exercise_holder);
        settleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && page(0) != null);
        seconds(10);
        page(0).requireView().performClick();
        settleUntil(() -> pager.getCurrentItem() == 1);
        page(1).requireView().performClick();
        seconds(1);
        assertEquals(1, pager.getCurrentItem());
        seconds(20);
        settleUntil(() -> pager.getCurrentItem() == 2);
        seconds(31);
        View complete = page(2).requireView().findViewById(R.id.btn_complete);
        settleUntil(() -> complete.getVisibility() == View.VISIBLE);
        if (asGuest) {
            AppDatabase db = AppDatabase.Companion.getInstance(ctx);
            AppRunner.io(Observable.fromCallable(() -> { db.userDao().deleteUser(); return 0; }));
        }
        complete.performClick();
        settleUntil(() -> dest() == R.id.finishExerciseFragment || dest() == R.id.finishExerciseAfterSignUpFragment);
        return AppRunner.nav(activity).getBackStackEntry(dest()).getArguments().getParcelable("finishedTraining");
    }

    /** Moves the workout's clock on second by second. */
    private void seconds(int n) {
        for (int i = 0; i < n; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            settle();
        }
    }

    private Fragment page(int position) {
        for (Fragment f : AppRunner.current(activity).getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position && f.getView() != null) return f;
        }
        return null;
    }

    private FinishedTraining historyEntry(String date) {
        TrainingHistoryResponse history = AppRunner.io(InstanceContainer.INSTANCE.provideApiService().getFinishedTrainings("En"));
        for (List<FinishedTraining> month : history.getList().values()) {
            for (FinishedTraining t : month) if (date.equals(t.getDate())) return t;
        }
        return null;
    }

    // --- views ---

    private int dest() {
        return AppRunner.destination(activity);
    }

    private void back(int to) {
        activity.onBackPressed();
        settleUntil(() -> dest() == to);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        settleUntil(() -> AppRunner.current(activity).getView() != null && AppRunner.current(activity).getView().findViewById(id) != null);
        return (T) AppRunner.current(activity).getView().findViewById(id);
    }

    private void click(int id) {
        View v = view(id);
        settleUntil(v::hasOnClickListeners);
        assertTrue(v.performClick());
        settle();
    }

    /** The shown row of the list holding a text view with this text (waits for it). */
    private View row(RecyclerView list, String text) {
        View[] found = new View[1];
        settleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void tapRow(RecyclerView list, String text) {
        assertTrue(row(list, text).performClick());
        settle();
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the main looper (frames and delayed posts included) for a moment, letting background work land. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) settle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
