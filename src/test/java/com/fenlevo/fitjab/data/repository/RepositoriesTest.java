/*
 * Runs repository jobs under Robolectric on the io scheduler and blocks for their results, each
 * test starting with an empty database and no cached token. setUp builds a DataInjector from the
 * network manager, database, API service and preferences, and tests use it or ask
 * InstanceContainer for a repository. Going offline uses the Robolectric shadow of the
 * ConnectivityManager that NetworkManager itself reads, restored in a finally block. Accounts get
 * e-mails made unique with System.nanoTime.
 */
package com.fenlevo.fitjab.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.DataInjector;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel;
import com.fenlevo.fitjab.data.local.entity.ExerciseSet;
import com.fenlevo.fitjab.data.local.entity.FinishedTraining;
import com.fenlevo.fitjab.data.local.entity.PostLike;
import com.fenlevo.fitjab.data.local.entity.TrainingExercise;
import com.fenlevo.fitjab.data.pojo.Auth;
import com.fenlevo.fitjab.data.pojo.User;
import com.fenlevo.fitjab.data.remote.response.AuthResponse;
import com.fenlevo.fitjab.data.remote.response.ErrorResponse;
import com.fenlevo.fitjab.util.DateTimeUtil;
import com.fenlevo.fitjab.util.InstanceContainer;
import com.fenlevo.fitjab.util.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data jobs through the repositories as InstanceContainer joins them, against the server replacement
 * (started by TestFitJabApplication).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private Context ctx;
    private AppDatabase db;
    private DataInjector injector;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        injector = new DataInjector(NetworkManager.Companion.getInstance(ctx), AppDatabase.Companion.getInstance(ctx),
                InstanceContainer.INSTANCE.provideApiService(), InstanceContainer.INSTANCE.provideSharedPreferencesManager(ctx));
        db = injector.getAppDatabase();
        // Cleared before every test, so a token or training left by an earlier test cannot change
        // the result.
        AppRunner.clearData();
    }

    /** J7: sign-up with a taken e-mail ends in the "e-mail taken" message. */
    @Test
    public void signUpWithTakenEmailGivesMappedError() {
        // The address is registered straight through the API first, so the repository's sign-up
        // below reuses a taken one.
        String email = register("j7");
        UserRepository users = InstanceContainer.INSTANCE.provideUserRepository(ctx);

        TestObserver<AuthResponse> second = users.signUpUser(new User(email, "secret1", "Other", null), "En")
                .subscribeOn(Schedulers.io()).test();
        // The call runs on the io scheduler; this blocks the test thread until it errors or
        // completes.
        second.awaitTerminalEvent();

        second.assertNoValues();
        // ErrorResponse.create turns the thrown error into a string resource id, which must be the
        // taken-e-mail message.
        assertEquals(Integer.valueOf(R.string.emails_is_taken), ErrorResponse.Companion.create(second.errors().get(0)).getMessageId());
    }

    /** J9: programmes come from the server and stay in Room for offline use. */
    @Test
    public void programmesAreKeptForOffline() throws Exception {
        SetRepository sets = SetRepository.Companion.getInstance(injector);
        List<Integer> fromServer = ids(io(injector.getApiService().getExerciseSets("En")));
        assertFalse(fromServer.isEmpty());
        // toList waits for the stream to complete, and the last list it emitted must match the
        // server's ids.
        List<? extends List<? extends ExerciseSet>> online = sets.getData("En").subscribeOn(Schedulers.io()).toList().blockingGet();
        assertEquals(fromServer, ids(online.get(online.size() - 1)));

        // Reflection finds the context NetworkManager kept, so the shadow changed is the one it
        // asks.
        ConnectivityManager cm = networkOf(injector.getNetworkManager());
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A null active network makes activeNetworkInfo?.isConnected null, which is not true, so
        // the manager reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            assertFalse(injector.getNetworkManager().isInternetConnectionAvailable());
            // Offline, the first list getData emits must still hold the server's ids, now read
            // from Room.
            assertEquals(fromServer, ids(io(sets.getData("En"))));
        } finally {
            // Restores the network even when an assertion above fails.
            shadowOf(cm).setActiveNetworkInfo(connected);
        }
    }

    /** J17: a training kept locally stays while sending fails, then is sent with its exercises and cleared. */
    @Test
    public void locallyKeptTrainingIsSentAndCleared() {
        String email = register("j17");
        UserRepository users = InstanceContainer.INSTANCE.provideUserRepository(ctx);
        FinishedTrainingsRepository trainings = FinishedTrainingsRepository.Companion.getInstance(injector);
        ExerciseLevel level = new ExerciseLevel();
        level.setId(101);
        String date = DateTimeUtil.INSTANCE.formatTime(DateTimeUtil.INSTANCE.getCurrentDateTime());
        TrainingExercise done = new TrainingExercise(0, 1, "Squat", "iteration", 12, 40L);
        io(trainings.saveTrainingLocally(new FinishedTraining(date, "", 0, level, 95L, false, Collections.singletonList(done))));

        // An empty token must be refused: the stream ends with no value and the one training stays
        // unsent in Room.
        TestObserver<List<FinishedTraining>> refused = trainings.sendLocallySavedTrainingsToNetwork("")
                .subscribeOn(Schedulers.io()).test();
        refused.awaitTerminalEvent();
        refused.assertNoValues();
        assertEquals(1, io(db.finishedTrainingDao().getAllNonSavedTrainings().toObservable()).size());

        io(users.authUser(new Auth(email, "secret1", "password", null, null), "En"));
        // After authUser the repository holds a token, and sending with it must succeed.
        List<FinishedTraining> sent = io(trainings.sendLocallySavedTrainingsToNetwork(io(users.getAccessToken().toObservable())));

        assertEquals(1, sent.size());
        assertEquals(date, sent.get(0).getDate());
        assertEquals("Squat", sent.get(0).getTrainingExercises().get(0).getTitle());
        // A sent training is removed from the unsent list.
        assertTrue(io(db.finishedTrainingDao().getAllNonSavedTrainings().toObservable()).isEmpty());
    }

    /** J30: likes are told apart by post and user, so storing one like keeps another with the same hash. */
    @Test
    public void likesOfOtherPostsAndUsersAreKept() {
        PostLikesRepository likes = InstanceContainer.INSTANCE.providePostLikesRepository(ctx, 0);
        // Both likes give 31 under a 31-multiplier hash of the two fields, 0*31+31 and 1*31+0, yet
        // both must stay stored.
        likes.insert(new PostLike(0, 31));
        likes.insert(new PostLike(1, 0));
        assertEquals(List.of(new PostLike(0, 31), new PostLike(1, 0)), likes.getAllSync());
    }

    private String register(String prefix) {
        // The nanoTime suffix gives each registration its own address.
        String email = prefix + "-" + System.nanoTime() + "@localhost";
        io(InstanceContainer.INSTANCE.provideApiService().registerUser(new User(email, "secret1", "Tester", null)));
        return email;
    }

    /**
     * blockingFirst returns the first value and rethrows an error into the test.
     */
    private static <T> T io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static List<Integer> ids(List<? extends ExerciseSet> sets) {
        List<Integer> ids = new ArrayList<>();
        for (ExerciseSet set : sets) ids.add(set.getId());
        // Sorted so server and Room lists compare equal regardless of order.
        Collections.sort(ids);
        return ids;
    }

    /** The connectivity service NetworkManager asks (it keeps the context it was first made with). */
    private static ConnectivityManager networkOf(NetworkManager manager) throws Exception {
        // Looks the private field up by its name "context"; renaming it breaks this helper.
        Field field = NetworkManager.class.getDeclaredField("context");
        field.setAccessible(true);
        return (ConnectivityManager) ((Context) field.get(manager)).getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
