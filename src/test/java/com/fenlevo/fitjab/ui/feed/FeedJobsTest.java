/*
 * Robolectric tests that drive MainActivity, as a logged-in user, through sharing, the news feed
 * and its likes, post detail, push notifications, app links and the bottom tabs. Each test first
 * calls home(), which logs in, builds the activity into the controller and activity fields and
 * waits for the set list; later steps act on those two fields and poll AppRunner.destination until
 * the expected screen is reached. The row, text and texts helpers search laid-out views by id and
 * text, and notify and notifyAndTap post a push and turn its tap into the intent handed to
 * controller.newIntent. The tall h2000dp screen lets RecyclerViews lay out more rows as children,
 * which is all that row and texts can search.
 */
package com.fenlevo.fitjab.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.local.entity.NewsPost;
import com.fenlevo.fitjab.data.local.entity.PostLike;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.ui.setList.SetFragment;
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel;
import com.fenlevo.fitjab.util.SharedPreferencesManager;
import com.fenlevo.fitjab.util.services.FCMService;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, sharing, news feed, push and app links, bottom tabs: logged-in user against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedJobsTest {
    private Context ctx;
    private SharedPreferencesManager prefs;
    /**
     * Set by home(); newIntent on it delivers push taps and app links to the running activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by notifyAndTap so the test can read the notification it tapped.
     */
    private Notification lastNotification;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        prefs = SharedPreferencesManager.Companion.getInstance(ctx);
        AppRunner.clearData();
    }

    /** J11: the home banner shares the app through a chooser and, once closed, stays hidden; settings share too. */
    @Test
    public void shareTheAppFromHomeAndSettings() {
        home();
        // On a fresh home the share banner is visible; after the close button it must stay GONE,
        // which is checked again after returning from settings.
        View banner = activity.findViewById(R.id.view_share);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertSendChooser();
        activity.findViewById(R.id.buttonCloseShareView).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        activity.findViewById(R.id.tv_profile_fragment).performClick();
        // The edit button exists only once the profile screen's view is up, so the click is
        // retried on each poll until settings is the destination.
        AppRunner.idleUntil(() -> {
            View edit = activity.findViewById(R.id.btn_edit_profile);
            if (edit != null) edit.performClick();
            return dest() == R.id.settingsFragment;
        });
        activity.findViewById(R.id.view_share).performClick();
        assertSendChooser();

        activity.findViewById(R.id.fab).performClick();
        AppRunner.idleUntil(() -> dest() == R.id.setFragment && activity.findViewById(R.id.view_share) != null);
        // Back on home through the fab, the closed banner is still hidden rather than shown again.
        assertEquals(View.GONE, activity.findViewById(R.id.view_share).getVisibility());
    }

    /** J30: the feed shows the server's posts; a like counts up, then the button is spent and the like is kept. */
    @Test
    public void feedShowsPostsAndLikeCountsUp() {
        home();
        activity.findViewById(R.id.tv_news_feed).performClick();
        View row = row("Drink water");
        assertNotNull(row("Why warm up?"));
        assertEquals("Drink before, during and after training.", text(row, R.id.textViewParagraphText));
        TextView likes = row.findViewById(R.id.buttonLikes);
        // The starting count is read from the screen, so the check holds whatever count the server
        // data gives the post.
        int before = Integer.parseInt(likes.getText().toString());

        likes.performClick();
        AppRunner.idleUntil(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        // After a like the button is no longer clickable, so a second like cannot be sent.
        assertFalse(likes.isClickable());
        List<PostLike> stored = prefs.getUserPostLikes();
        // The like must be stored both as a PostLike and in the cached post; the test ties the
        // "Drink water" row to post id 2.
        assertTrue(stored.stream().anyMatch(like -> like.getPost_id() == 2));
        NewsPost post = prefs.getNewsPosts().stream().filter(p -> p.getId() == 2).findFirst().get();
        assertEquals(Integer.valueOf(before + 1), post.getCounts_of_likes());
    }

    /** J31: a tap on a post opens its detail with every paragraph; leaving while a pull-to-refresh is pending is quiet. */
    @Test
    public void postDetailShowsParagraphs() throws Exception {
        home();
        activity.findViewById(R.id.tv_news_feed).performClick();
        row("Rest days matter").performClick();
        // Moves the main looper's clock on 300 ms so delayed work from the tap, such as
        // navigation, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppRunner.idleUntil(() -> dest() == R.id.newsFeedListDetailsFragment);

        View detail = AppRunner.current(activity).requireView();
        assertEquals("Rest days matter", text(detail, R.id.textViewTitle));
        List<String> paragraphs = texts(detail.findViewById(R.id.recyclerViewParagraphs), R.id.textView);
        assertEquals(List.of("Muscles grow while you rest.", "Plan one or two rest days a week."), paragraphs);

        // an error thrown in a callback of the main thread ends the app on a device: here it is kept
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // mListener is private, so reflection fetches the listener and calls onRefresh
            // directly, starting a refresh without a swipe gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(detail.findViewById(R.id.swipeRefreshLayout))).onRefresh();
            // Leaving at once means the refresh result arrives after the detail screen is gone.
            activity.onBackPressed();
            AppRunner.idleUntil(() -> dest() == R.id.newsFeedListFragment);
            // Gives the pending refresh 500 ms of looper time to complete; any error it throws
            // lands in crashes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotNull(row("Rest days matter"));
        } finally {
            // The previous handler is restored in finally so later tests run with the normal
            // handler even when an assertion fails.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    /** J32: a push with a notification payload is posted; tapping the latest routes by its event type. */
    @Test
    public void pushIsShownAndItsTapRoutes() throws Exception {
        home();
        // This push is posted but never tapped; the next notify cancels it before posting its own.
        notify("post", "3");
        controller.newIntent(notifyAndTap("level", "101"));
        // The content text comes from the gcm.n.body value that notify puts in the message.
        assertEquals("Rest", shadowOf(lastNotification).getContentText());
        AppRunner.idleUntil(() -> dest() == R.id.exercisesPreviewFragment);
        activity.onBackPressed();
        AppRunner.idleUntil(() -> dest() == R.id.setFragment);

        controller.newIntent(notifyAndTap("post", "3"));
        // A "post" event with id 3 opens the detail of "Rest days matter", so the title is waited
        // for as well as the destination.
        AppRunner.idleUntil(() -> dest() == R.id.newsFeedListDetailsFragment
                && "Rest days matter".equals(text(AppRunner.current(activity).requireView(), R.id.textViewTitle)));

        // A "news" event with an empty id routes to the profile screen.
        controller.newIntent(notifyAndTap("news", ""));
        AppRunner.idleUntil(() -> dest() == R.id.profileFragment);
    }

    /** J34: a VIEW link opens the app-link special offer with its own SKUs while unpaid; a "/subscribe" link the paywall. */
    @Test
    public void appLinkOpensAppLinkOfferOrPaywall() {
        home();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fitjab.example/offer/spring")));
        AppRunner.idleUntil(() -> dest() == R.id.specialOfferFragment);
        View offer = AppRunner.current(activity).requireView();
        // Prices arrive asynchronously from billing, so the test waits for the last one before
        // comparing the whole list.
        AppRunner.idleUntil(() -> texts((ViewGroup) offer, R.id.textViewPrice).contains("$23.99"));
        assertEquals(List.of("$6.99", "$14.99", "$23.99"), texts((ViewGroup) offer, R.id.textViewPrice));
        assertEquals(List.of("30% off", "40% off", "60% off"), texts((ViewGroup) offer, R.id.textViewDetails));

        activity.onBackPressed();
        AppRunner.idleUntil(() -> dest() == R.id.setFragment);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fitjab.example/subscribe")));
        AppRunner.idleUntil(() -> dest() == R.id.subscriptionFragment);
    }

    /** J34 with an owned subscription: no offer, an alert tells the user he already has one. */
    @Test
    public void appLinkWhenPaidShowsAlert() throws Exception {
        home();
        // subscriptionViewModel is private; home() leaves SetFragment as the current fragment, so
        // the reflective read and the billing swap happen there before the link arrives.
        Field field = SetFragment.class.getDeclaredField("subscriptionViewModel");
        field.setAccessible(true);
        ((SubscriptionViewModel) field.get(AppRunner.current(activity))).setMBillingClient(new PaidBillingClient(ctx));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fitjab.example/offer/spring")));
        AppRunner.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(ctx.getString(R.string.you_already_have_an_active_subscription),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // With an owned subscription the link shows the alert and navigation stays on home.
        assertEquals(R.id.setFragment, dest());
    }

    /** Billing that reports one owned subscription (test code alone makes billing paid). */
    private static class PaidBillingClient extends BillingClient {
        PaidBillingClient(Context context) {
            super(context, null);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            try {
                // One Purchase with an OK response; its JSON names the subs_1_month product and a
                // purchase token.
                return new Purchase.PurchasesResult(BillingResponse.OK, List.of(new Purchase(
                        "{\"productId\":\"subs_1_month\",\"packageName\":\"com.fenlevo.fitjab\",\"purchaseToken\":\"t\"}", "s")));
            } catch (JSONException e) {
                // The Purchase constructor declares JSONException, so a parse failure is turned
                // into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** J35: each tab pops back to home before it opens; back returns home, back on home finishes. */
    @Test
    public void bottomTabsAndBack() {
        home();
        activity.findViewById(R.id.tv_profile_fragment).performClick();
        AppRunner.idleUntil(() -> dest() == R.id.profileFragment);
        activity.findViewById(R.id.tv_news_feed).performClick();
        AppRunner.idleUntil(() -> dest() == R.id.newsFeedListFragment);
        activity.findViewById(R.id.fab).performClick();
        AppRunner.idleUntil(() -> dest() == R.id.setFragment);
        activity.findViewById(R.id.tv_news_feed).performClick();
        AppRunner.idleUntil(() -> dest() == R.id.newsFeedListFragment);

        // Back from the feed returns to home, not to the profile tab opened earlier, because each
        // tab first pops back to home.
        activity.onBackPressed();
        AppRunner.idleUntil(() -> dest() == R.id.setFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second back on home finishes the activity instead of navigating.
        assertTrue(activity.isFinishing());
    }

    /** A logged-in user's home: the paywall shown once at start is closed; the scheduled offer counts as seen. */
    private void home() {
        AppRunner.logIn();
        prefs.setSpecialOfferPopupNeverShown(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The splash screen comes first; polling continues until navigation has left it.
        AppRunner.idleUntil(() -> dest() != R.id.splashScreenFragment);
        // The paywall may or may not appear at start, so it is closed only when it is the
        // destination.
        if (dest() == R.id.subscriptionFragment) activity.findViewById(R.id.imageButton).performClick();
        AppRunner.idleUntil(() -> {
            // Home counts as ready only when the set list has an adapter with at least one item.
            RecyclerView sets = dest() == R.id.setFragment ? activity.findViewById(R.id.rv_sets) : null;
            return sets != null && sets.getAdapter().getItemCount() > 0;
        });
    }

    private int dest() {
        return AppRunner.destination(activity);
    }

    private void assertSendChooser() {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next share
        // started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must be a link, checked only by its http prefix.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    /** The feed row whose title is shown, once the posts have arrived. */
    private View row(String title) {
        // Feed rows live in the list with id recyclerViewParagraphs inside the feed fragment's
        // view.
        AppRunner.idleUntil(() -> dest() == R.id.newsFeedListFragment);
        Supplier<View> find = () -> {
            // The list is looked up anew on each call, so a fragment view rebuilt after navigation
            // is still found.
            RecyclerView list = AppRunner.current(activity).requireView().findViewById(R.id.recyclerViewParagraphs);
            for (int i = 0; i < list.getChildCount(); i++) {
                // text returns null for rows without a title view, which then never match.
                if (title.equals(text(list.getChildAt(i), R.id.textViewTitle))) return list.getChildAt(i);
            }
            return null;
        };
        // A row counts as ready only when its like button is clickable, so posts have loaded and
        // likes can be tapped.
        AppRunner.idleUntil(() -> find.get() != null && find.get().findViewById(R.id.buttonLikes).isClickable());
        return find.get();
    }

    /** Delivers a push (see notify) and taps its notification: the intent it starts. */
    private Intent notifyAndTap(String type, String id) throws Exception {
        NotificationManager manager = notify(type, id);
        // Index 0 is this push's notification, because notify cancelled all others and waited for
        // a count of one.
        lastNotification = shadowOf(manager).getNotification(0);
        lastNotification.contentIntent.send();
        // The pending intent is sent from the application, so the started activity is read from
        // the application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands FCMService a message with a notification payload and waits until the notification is posted. */
    private NotificationManager notify(String type, String id) {
        Bundle bundle = new Bundle();
        // Setting gcm.n.e to 1 makes RemoteMessage treat the bundle as a notification message, so
        // getNotification carries the gcm.n title and body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "FitJab");
        bundle.putString("gcm.n.body", "Rest");
        // The message id differs per event type.
        bundle.putString("google.message_id", "m-" + type);
        // event_type and event_id are data entries that decide where a tap routes.
        bundle.putString("event_type", type);
        bundle.putString("event_id", id);
        bundle.putString("image_url", "media/post.png");
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes a count of one below mean exactly the notification from this push.
        manager.cancelAll();
        // setupService creates the FCMService so onMessageReceived can be called directly.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage(bundle));
        AppRunner.idleUntil(() -> shadowOf(manager).size() == 1);
        return manager;
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Returns null when the id is absent instead of throwing, so callers can test for it.
        return view == null ? null : view.getText().toString();
    }

    /** Texts of every view with the id under the group, in order. */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first in child order: a matching TextView is taken without searching its
            // insides, and any other ViewGroup is searched recursively.
            if (child.getId() == id && child instanceof TextView) found.add(((TextView) child).getText().toString());
            else if (child instanceof ViewGroup) found.addAll(texts((ViewGroup) child, id));
        }
        return found;
    }
}
