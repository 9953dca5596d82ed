package com.fenlevo.fitjab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.pojo.Auth;
import com.fenlevo.fitjab.data.pojo.User;
import com.fenlevo.fitjab.data.repository.UserRepository;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.util.InstanceContainer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app the way its tests and its start command need: MainActivity, the main looper, a signed-in user. */
public final class AppRunner {
    private AppRunner() {}

    /** Starts MainActivity (with the given intent, or the launcher's) and waits until it leaves the splash screen. */
    public static MainActivity start(Intent intent) {
        MainActivity activity = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        NavController nav = nav(activity);
        idleUntil(() -> nav.getCurrentDestination().getId() != R.id.splashScreenFragment);
        return activity;
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.section_set);
    }

    /** The fragment of the screen shown now. */
    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.section_set)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper, letting background work (network, Room) land, until the condition holds (15 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** The id of the screen shown now. */
    public static int destination(MainActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    /** The text of the TextView with this id under the given view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Empties Room and forgets the cached token: the test starts with no user and no local data. */
    public static void clearData() {
        AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        io(Observable.fromCallable(() -> { db.clearAllTables(); return 0; }));
        UserRepository.Companion.setCachedAccessToken(null);
    }

    /** Registers a new user on the server and logs in through the app's UserRepository (token and user in Room). */
    public static String logIn() {
        Context context = RuntimeEnvironment.getApplication();
        String email = "user-" + System.nanoTime() + "@localhost";
        io(InstanceContainer.INSTANCE.provideApiService().registerUser(new User(email, "secret1", "Tester", null)));
        io(InstanceContainer.INSTANCE.provideUserRepository(context).authUser(new Auth(email, "secret1", "password", null, null), "En"));
        return email;
    }

    public static <T> T io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }
}
