/*
 * Exercises the paywall, the special offer and the purchase-date refresh through MainActivity
 * under Robolectric. setUp wipes data and resets the preference flags, so start shows the paywall
 * to a logged-in user and no earlier purchase is kept. Most tests drive screens and poll with
 * AppRunner.idleUntil. One test swaps in PaidBillingClient, which reports one made and owned
 * purchase, and another calls LoginViewModel.updatePurchaseDates directly. assertNoPurchaseSaved
 * checks both the preferences and the stored user row, while idleFor waits out a wall-clock
 * interval and keeps the looper running.
 */
package com.fenlevo.fitjab.ui.account;

import static com.fenlevo.fitjab.AppRunner.destination;
import static com.fenlevo.fitjab.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.NavGraphSectionSetsDirections;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.pojo.PurchaseData;
import com.fenlevo.fitjab.data.repository.UserRepository;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.ui.login.LoginViewModel;
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel;
import com.fenlevo.fitjab.util.InstanceContainer;
import com.fenlevo.fitjab.util.SharedPreferencesManager;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21 paywall, J22 special offer, J23 purchase refresh: through the app's screens, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private Context ctx;
    private AppDatabase db;
    /**
     * Tests both write flags here to steer routing and read it afterwards to check what the app
     * stored.
     */
    private SharedPreferencesManager prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        db = AppDatabase.Companion.getInstance(ctx);
        AppRunner.clearData();
        prefs = InstanceContainer.INSTANCE.provideSharedPreferencesManager(ctx);
        prefs.setSubscriptionShown(false);
        prefs.setSpecialOfferPopupNeverShown(false);
        prefs.setLastPurchaseForPlayStoreAccount(null);
    }

    /** J21: the three plans come from the store data; buying ends unpaid and saves nothing; close goes home. */
    @Test
    public void paywallShowsPlansBuyingStaysUnpaidCloseGoesHome() {
        AppRunner.logIn();
        MainActivity activity = AppRunner.start(null);
        assertEquals(R.id.subscriptionFragment, destination(activity));
        View root = AppRunner.current(activity).getView();
        View monthly = root.findViewById(R.id.subs1), quarterly = root.findViewById(R.id.subs2), annual = root.findViewById(R.id.subs3);
        // Prices fill in after the store answers; the annual one is awaited and the other two are
        // read after it.
        AppRunner.idleUntil(() -> text(annual, R.id.textViewPrice).length() > 0);
        assertEquals(activity.getString(R.string.monthly) + " $9.99", text(monthly, R.id.textViewName) + " " + text(monthly, R.id.textViewPrice));
        assertEquals(activity.getString(R.string.quarterly) + " $24.99", text(quarterly, R.id.textViewName) + " " + text(quarterly, R.id.textViewPrice));
        assertEquals(activity.getString(R.string.annually) + " $59.99", text(annual, R.id.textViewName) + " " + text(annual, R.id.textViewPrice));
        assertEquals(View.VISIBLE, annual.findViewById(R.id.textViewBestSeller).getVisibility());
        assertEquals(View.GONE, monthly.findViewById(R.id.textViewBestSeller).getVisibility());
        // setUp cleared this flag, so true here means opening the paywall set it.
        assertTrue(prefs.isSubscriptionShown());

        // After 800 ms the screen is unchanged and neither store of purchases holds anything, so
        // the flow ended unpaid.
        quarterly.performClick();
        idleFor(800);
        assertEquals(R.id.subscriptionFragment, destination(activity));
        assertNoPurchaseSaved();

        // imageButton is the paywall's close button and leads home.
        root.findViewById(R.id.imageButton).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.setFragment);
    }

    /** J21: a guest restoring with nothing owned is told there is no subscription. */
    @Test
    public void restoreWithNothingOwnedTellsSo() {
        // No log-in here, so a guest reaches the paywall only through the global navigation
        // action.
        MainActivity activity = AppRunner.start(null);
        AppRunner.nav(activity).navigate(NavGraphSectionSetsDirections.Companion.actionGlobalSubscriptionFragment());
        AppRunner.idleUntil(() -> destination(activity) == R.id.subscriptionFragment);
        View restore = AppRunner.current(activity).getView().findViewById(R.id.btnRestoreSubs);
        AppRunner.idleUntil(() -> restore.getVisibility() == View.VISIBLE);

        restore.performClick();

        String message = activity.getString(R.string.you_do_not_have_actual_subs);
        // shows searches the whole window's view tree for the message rather than one view id.
        AppRunner.idleUntil(() -> shows(activity.getWindow().getDecorView(), message));
    }

    /** J21: a paid store answer is still checked by Security against the app's key, rejected, and nothing is saved. */
    @Test
    public void paidPurchaseFailingVerificationIsRejected() throws Exception {
        AppRunner.logIn();
        MainActivity activity = AppRunner.start(null);
        Fragment paywall = AppRunner.current(activity);
        SubscriptionViewModel billing = ViewModelProviders.of(paywall).get(SubscriptionViewModel.class);
        // The replacement client must report to the same PurchasesUpdatedListener the view model
        // registered, so it is read from BillingClient's private "listener" field.
        Field listener = BillingClient.class.getDeclaredField("listener");
        listener.setAccessible(true);
        billing.mBillingClient = new PaidBillingClient(ctx, (PurchasesUpdatedListener) listener.get(billing.mBillingClient),
                new Purchase("{\"productId\":\"subs_1_month\",\"packageName\":\"" + ctx.getPackageName()
                        + "\",\"purchaseToken\":\"token-1\"}", "c2lnbmF0dXJl"));

        // Tapping the monthly plan calls launchBillingFlow, which answers OK with the purchase, so
        // the app's signature check runs and rejects it.
        paywall.getView().findViewById(R.id.subs1).performClick();
        AppRunner.idleUntil(() -> billing.getError().getValue() != null);

        // The trailing space belongs to the expected message.
        assertEquals("subs_1_month is not valid ", billing.getError().getValue());
        // Half a second later errorBinding is still empty, the screen has not moved, and nothing
        // was saved.
        idleFor(500);
        assertNull(billing.getErrorBinding().getValue());
        assertEquals(R.id.subscriptionFragment, destination(activity));
        assertNoPurchaseSaved();
    }

    /** J22: the server's popup settings open the special offer from home once its date is due; each close makes the next due a week on. */
    @Test
    public void specialOfferShownWhenDueAndCloseSchedulesTheNext() {
        idleFor(1500); // popup checks still running from an earlier test's home screen land first
        AppRunner.logIn();
        prefs.setSubscriptionShown(true);
        prefs.setSpecialOfferWasNeverScheduled(false); // shown and closed before; that offer's week is over
        // A date one day (86,400,000 ms) in the past makes the offer due as soon as home opens.
        prefs.setSpecialOfferPopupPresentDate(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        MainActivity activity = AppRunner.start(null);
        AppRunner.idleUntil(() -> destination(activity) == R.id.specialOfferFragment);
        View root = AppRunner.current(activity).getView();
        View monthly = root.findViewById(R.id.subs1);
        AppRunner.idleUntil(() -> text(monthly, R.id.textViewPrice).length() > 0);
        // The monthly row shows its regular price as the old price and the offer price beside it.
        assertEquals("$9.99 -> $4.99", text(monthly, R.id.textViewOldPrice) + " -> " + text(monthly, R.id.textViewPrice));
        assertFalse(prefs.isSpecialOfferPopupNeverShown());

        // now is taken before the close, so the next date must be at least now + 6 × 86,400,000 =
        // now + 518,400,000 ms.
        long now = System.currentTimeMillis();
        root.findViewById(R.id.imageButton).performClick();
        AppRunner.idleUntil(() -> destination(activity) == R.id.setFragment);

        assertNotNull(prefs.getSpecialOfferPopupPresentDate());
        assertTrue(prefs.getSpecialOfferPopupPresentDate().getTime() >= now + 6 * 86_400_000L);
        // After 800 ms more the screen is still home, so closing does not bring the offer back.
        idleFor(800);
        assertEquals(R.id.setFragment, destination(activity));
    }

    /** J23: with no purchase owned in the store, home clears the kept purchase info. */
    @Test
    public void homeClearsPurchaseInfoWhenStoreHasNone() {
        AppRunner.logIn();
        prefs.setSubscriptionShown(true);
        // This kept purchase must be cleared once home learns that the store account owns nothing.
        prefs.setLastPurchaseForPlayStoreAccount(new PurchaseData(ctx.getPackageName(), "subs_1_month", "old-token", 0, 0, "Monthly", "$9.99"));
        assertNotNull(prefs.getLastPurchaseForPlayStoreAccount());
        MainActivity activity = AppRunner.start(null);
        assertEquals(R.id.setFragment, destination(activity));
        AppRunner.idleUntil(() -> prefs.getLastPurchaseForPlayStoreAccount() == null);
    }

    /** J23: the kept purchase dates are asked anew from the server only when the purchase ends within a day. */
    @Test
    public void purchaseDatesRefreshOnlyNearExpiry() throws Exception {
        AppRunner.logIn();
        UserRepository users = InstanceContainer.INSTANCE.provideUserRepository(ctx);
        LoginViewModel login = new LoginViewModel(users);
        Purchase owned = new Purchase("{\"productId\":\"subs_1_month\",\"purchaseToken\":\"token-2\"}", "");
        // 10 × 86,400,000 = 864,000,000 ms ahead, far more than a day, so the first call must
        // change nothing.
        long inTenDays = System.currentTimeMillis() + 10 * 86_400_000L;
        AppRunner.io(users.saveLastPurchase(new PurchaseData(ctx.getPackageName(), "subs_1_month", "token-2", 1L, inTenDays, "Monthly", "$9.99")));

        login.updatePurchaseDates(owned, ctx);
        idleFor(800);
        // Neither a purchase in the preferences nor a changed stored expiry shows that no refresh
        // ran.
        assertNull(prefs.getLastPurchaseForPlayStoreAccount());
        assertEquals(inTenDays, AppRunner.io(users.getLastPurchase().toObservable()).getExpiredDate());

        // An expiry at 1000 ms after the epoch has long passed, so it ends within a day and the
        // next call refreshes.
        AppRunner.io(users.saveLastPurchase(new PurchaseData(ctx.getPackageName(), "subs_1_month", "token-2", 1L, 1000L, "Monthly", "$9.99")));
        login.updatePurchaseDates(owned, ctx);
        AppRunner.idleUntil(() -> prefs.getLastPurchaseForPlayStoreAccount() != null);
        // The refresh writes a purchase to the preferences and the stored expiry becomes 0.
        AppRunner.idleUntil(() -> AppRunner.io(users.getLastPurchase().toObservable()).getExpiredDate() == 0L);
    }

    private void assertNoPurchaseSaved() {
        assertNull(prefs.getLastPurchaseForPlayStoreAccount());
        // A purchase could be kept in either place, so both are checked.
        assertNull(AppRunner.io(db.userDao().getUser().toObservable()).getPurchase());
    }

    /**
     * Depth-first walk: any TextView, including its subclasses, matches on exact text, and a leaf
     * that is not a ViewGroup stops that branch.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static void idleFor(long millis) {
        // Waits on wall-clock time, not the looper's clock, with idleUntil running the looper
        // until the time has passed.
        long end = System.currentTimeMillis() + millis;
        AppRunner.idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Test-only store answer: the purchase is made and owned (what a paid account would get). */
    private static class PaidBillingClient extends BillingClient {
        /**
         * Both overrides answer with this one purchase: as bought at once and as already owned.
         */
        private final Purchase purchase;

        PaidBillingClient(Context context, PurchasesUpdatedListener listener, Purchase purchase) {
            // The listener goes to the superclass, where it fills the same inherited field that
            // launchBillingFlow calls.
            super(context, listener);
            this.purchase = purchase;
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            return BillingResponse.OK;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(BillingResponse.OK, Collections.singletonList(purchase));
        }
    }
}
