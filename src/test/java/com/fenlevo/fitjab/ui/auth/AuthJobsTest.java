package com.fenlevo.fitjab.ui.auth;

import static com.fenlevo.fitjab.AppRunner.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookActivity;
import com.fenlevo.fitjab.AppRunner;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.data.local.AppDatabase;
import com.fenlevo.fitjab.data.pojo.Auth;
import com.fenlevo.fitjab.data.pojo.User;
import com.fenlevo.fitjab.data.repository.UserRepository;
import com.fenlevo.fitjab.ui.MainActivity;
import com.fenlevo.fitjab.ui.splash.SplashScreenFragment;
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel;
import com.fenlevo.fitjab.util.InstanceContainer;
import com.fenlevo.fitjab.util.SharedPreferencesManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import java.lang.reflect.Method;
import java.util.Collections;
import io.reactivex.Observable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J3-J8, J28, J29, J33: onboarding, log-in options, log-in, social sign-in, sign-up, passwords, log-out. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private Context ctx;
    private AppDatabase db;

    /** Also after each test, so no signed-in user is left to the tests that run next in this JVM. */
    @Before
    @After
    public void reset() {
        ctx = RuntimeEnvironment.getApplication();
        db = AppDatabase.Companion.getInstance(ctx);
        AppRunner.clearData();
        // the app's singletons keep their SharedPreferences from test to test: start each one from the same state
        prefs().setSubscriptionShown(false);
        prefs().setFirebaseToken(null);
        prefs().setFirebaseTokenWasSent(false);
        prefs().setSpecialOfferPopupNeverShown(false);
        prefs().setSpecialOfferPopupPresentDate(null);
    }

    /** J3: three slides; "sign up" and "log in" lead to their screens. */
    @Test
    public void onboardingShowsSlidesAndLeadsToSignUpAndLogIn() {
        MainActivity a = AppRunner.start(null);
        assertEquals(R.id.onBoardingFragmentHost, destination(a));
        ViewPager2 pager = a.findViewById(R.id.view_pager_onboarding);
        assertEquals(3, pager.getAdapter().getItemCount());
        pager.setCurrentItem(2, false);
        AppRunner.idleUntil(() -> slideTitle(a, 2) != null);
        assertEquals(a.getString(R.string.original_programs), slideTitle(a, 2));

        click(a, R.id.btn_sign_in);
        reach(a, R.id.signUpFragment);
        a.onBackPressed();
        reach(a, R.id.onBoardingFragmentHost);
        click(a, R.id.btn_login);
        reach(a, R.id.authFragment);
    }

    /** J3: the slides are rebuilt from their arguments when the activity is recreated. */
    @Test
    public void onboardingSlidesSurviveRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.idleUntil(() -> destination(controller.get()) == R.id.onBoardingFragmentHost);
        controller.recreate();
        MainActivity a = controller.get();
        AppRunner.idleUntil(() -> slideTitle(a, 0) != null);
        assertEquals(a.getString(R.string.set_up_your_goal), slideTitle(a, 0));
    }

    /** J4: not logged in but the store account owns a subscription: login options, mail to contact, log in, sign up. */
    @Test
    public void loginOptionsOpenMailLogInAndSignUp() throws Exception {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity a = started.get();
        // before the splash asks (on resume), its billing client (made by its lazy view model) is swapped for a paid one
        Method billingOfSplash = SplashScreenFragment.class.getDeclaredMethod("getSubscriptionViewModel");
        billingOfSplash.setAccessible(true);
        Fragment splash = a.getSupportFragmentManager().findFragmentById(R.id.section_set).getChildFragmentManager().getFragments().get(0);
        ((SubscriptionViewModel) billingOfSplash.invoke(splash)).setMBillingClient(new PaidBillingClient(ctx));
        started.postCreate(null).resume().visible();
        AppRunner.idleUntil(() -> destination(a) != R.id.splashScreenFragment);
        assertEquals(R.id.loginOptionsFragment, destination(a));

        click(a, R.id.tv_contact_email);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + a.getString(R.string.contact_email), mail.getDataString());

        click(a, R.id.btn_sign_up);
        reach(a, R.id.signUpFragment);
        a.onBackPressed();
        reach(a, R.id.loginOptionsFragment);
        click(a, R.id.btn_login);
        reach(a, R.id.authFragment);
    }

    /** J5 + J33: the form enables "log in" only when valid; log-in stores the user, sends the stored push token, unpaid -> paywall. */
    @Test
    public void logInThroughFormLandsOnPaywall() {
        String email = register();
        prefs().setFirebaseToken("fcm-token-j5");
        MainActivity a = openLogIn();
        View signIn = a.findViewById(R.id.btnSignIn);
        assertFalse(signIn.isEnabled());
        type(a, R.id.email, email + " ");
        type(a, R.id.password, "12345");
        assertEquals(email, text(a, R.id.email));
        assertFalse(signIn.isEnabled());
        type(a, R.id.password, "secret1");
        assertTrue(signIn.isEnabled());

        click(a, R.id.btnSignIn);
        reach(a, R.id.subscriptionFragment);
        assertEquals(email, AppRunner.io(db.userDao().getUser().toObservable()).getEmail());
        assertTrue(prefs().getFirebaseTokenWasSent());
    }

    /** J5: a wrong password shows the mapped message and stays on the log-in screen. */
    @Test
    public void logInWithWrongPasswordShowsMappedError() {
        String email = register();
        MainActivity a = openLogIn();
        type(a, R.id.email, email);
        type(a, R.id.password, "wrong-password");
        click(a, R.id.btnSignIn);
        assertEquals(a.getString(R.string.login_or_password_is_wrong), dialogMessage());
        assertEquals(R.id.authFragment, destination(a));
    }

    /** J6: the buttons start the providers' sign-in; a returned Google account's token is exchanged and logs in. */
    @Test
    public void socialButtonsStartProvidersAndGoogleTokenLogsIn() {
        MainActivity a = openLogIn();
        ShadowActivity shadow = shadowOf(a);
        click(a, R.id.buttonFacebook);
        ShadowActivity.IntentForResult facebook = shadow.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());

        click(a, R.id.buttonGoogle);
        ShadowActivity.IntentForResult google = shadow.getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), google.intent.getComponent().getClassName());
        Intent result = new Intent()
                .putExtra("googleSignInAccount", googleAccount("google-id-token-" + System.nanoTime()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadow.receiveResult(google.intent, Activity.RESULT_OK, result);
        reach(a, R.id.subscriptionFragment);
        assertTrue(AppRunner.io(db.userDao().getUser().toObservable()).getEmail().startsWith("google-user-"));
    }

    /** J7: sign-up enables its button only for a valid form; it stores the new user and, unpaid, lands on the paywall. */
    @Test
    public void signUpThroughFormLandsOnPaywall() {
        MainActivity a = AppRunner.start(null);
        click(a, R.id.btn_sign_in);
        reach(a, R.id.signUpFragment);
        String email = "new-" + System.nanoTime() + "@fitjab.test";
        type(a, R.id.name, "Newcomer");
        type(a, R.id.email, email);
        type(a, R.id.password, "secret1");
        type(a, R.id.repeat_password, "secret2");
        View button = a.findViewById(R.id.btnSignIn);
        assertFalse(button.isEnabled());
        type(a, R.id.repeat_password, "secret1");
        assertTrue(button.isEnabled());

        click(a, R.id.btnSignIn);
        reach(a, R.id.subscriptionFragment);
        com.fenlevo.fitjab.data.local.entity.User stored = AppRunner.io(db.userDao().getUser().toObservable());
        assertEquals(email, stored.getEmail());
        assertEquals("Newcomer", stored.getName());
    }

    /** J8: an unknown e-mail gives "user is not found"; a known one a toast and back to log-in. */
    @Test
    public void resetPasswordForUnknownAndKnownEmail() {
        String email = register();
        MainActivity a = openLogIn();
        click(a, R.id.btnResetPassword);
        reach(a, R.id.resetPasswordFragment);

        type(a, R.id.email, "nobody-" + System.nanoTime() + "@fitjab.test");
        click(a, R.id.btnResetPassword);
        assertEquals(a.getString(R.string.user_is_not_found), dialogMessage());

        type(a, R.id.email, email);
        click(a, R.id.btnResetPassword);
        reach(a, R.id.authFragment);
        assertEquals("Password reset instructions have been sent", ShadowToast.getTextOfLatestToast());
    }

    /** J28: "save" does nothing for an invalid form; a refused one ends its loading; else the server takes the password. */
    @Test
    public void changePasswordIsAcceptedByServer() {
        String email = AppRunner.logIn();
        MainActivity a = openSettings();
        click(a, R.id.buttonChangePass);
        reach(a, R.id.changePasswordFragment);
        type(a, R.id.tv_new_password, "newpass1");
        type(a, R.id.tv_repeat_new_password, "newpass2");
        menu(a, R.id.save);
        assertEquals(R.id.changePasswordFragment, destination(a));

        type(a, R.id.tv_repeat_new_password, "newpass1");
        AppRunner.io(Observable.fromCallable(() -> { db.userDao().updateAccessToken("expired", "Bearer", email); return 0; }));
        menu(a, R.id.save);
        dialogMessage();
        assertEquals(View.GONE, a.findViewById(R.id.progress_bar).getVisibility());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AppRunner.io(InstanceContainer.INSTANCE.provideUserRepository(ctx).authUser(new Auth(email, "secret1", "password", null, null), "En"));
        menu(a, R.id.save);
        reach(a, R.id.settingsFragment);
        assertEquals(a.getString(R.string.you_successfully_updated_data), ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRunner.io(InstanceContainer.INSTANCE.provideApiService().authUser(new Auth(email, "newpass1", "password", null, null))));
    }

    /** J29: log out from the settings menu: confirm, the user row is gone, the splash routes a guest to onboarding. */
    @Test
    public void logOutRemovesUserAndRestartsAtSplash() {
        AppRunner.logIn();
        MainActivity a = openSettings();
        menu(a, R.id.logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reach(a, R.id.onBoardingFragmentHost);
        assertFalse(AppRunner.io(InstanceContainer.INSTANCE.provideUserRepository(ctx).isLoggedIn().toObservable()));
        assertNull(UserRepository.Companion.getCachedAccessToken());
    }

    /** J33: a logged-in user whose stored push token was not sent yet gets it sent at start. */
    @Test
    public void storedPushTokenIsSentAtStart() {
        AppRunner.logIn();
        prefs().setFirebaseToken("fcm-token-j33");
        prefs().setFirebaseTokenWasSent(false);
        AppRunner.start(null);
        assertTrue(prefs().getFirebaseTokenWasSent());
    }

    /** A Play account that owns one subscription (test code alone makes billing paid). */
    private static class PaidBillingClient extends BillingClient {
        PaidBillingClient(Context context) {
            super(context, null);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            try {
                Purchase owned = new Purchase("{\"packageName\":\"com.fenlevo.fitjab\",\"productId\":\"subs_1_month\",\"purchaseToken\":\"t1\"}", "sig");
                return new Purchase.PurchasesResult(BillingResponse.OK, Collections.singletonList(owned));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The account as the provider's sign-in screen returns it (play-services-base 17 reads it from this JSON form). */
    private static GoogleSignInAccount googleAccount(String idToken) {
        try {
            return GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"" + idToken + "\",\"email\":\"g@localhost\","
                    + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"g1\","
                    + "\"grantedScopes\":[\"email\"]}");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private String register() {
        String email = "user-" + System.nanoTime() + "@fitjab.test";
        AppRunner.io(InstanceContainer.INSTANCE.provideApiService().registerUser(new User(email, "secret1", "Tester", null)));
        return email;
    }

    private SharedPreferencesManager prefs() {
        return InstanceContainer.INSTANCE.provideSharedPreferencesManager(ctx);
    }

    private static MainActivity openLogIn() {
        MainActivity a = AppRunner.start(null);
        click(a, R.id.btn_login);
        reach(a, R.id.authFragment);
        return a;
    }

    /** Logged in and unpaid: paywall, close it, profile tab, settings icon (the special offer is not due: see reset). */
    private static MainActivity openSettings() {
        MainActivity a = AppRunner.start(null);
        reach(a, R.id.subscriptionFragment);
        click(a, R.id.imageButton);
        reach(a, R.id.setFragment);
        click(a, R.id.tv_profile_fragment);
        reach(a, R.id.profileFragment);
        AppRunner.idleUntil(() -> a.findViewById(R.id.with_signup).getVisibility() == View.VISIBLE);
        click(a, R.id.btn_edit_profile);
        reach(a, R.id.settingsFragment);
        return a;
    }

    private static String slideTitle(MainActivity a, int page) {
        Fragment slide = AppRunner.current(a).getChildFragmentManager().findFragmentByTag("f" + page);
        return slide == null || slide.getView() == null ? null : ((TextView) slide.getView().findViewById(R.id.title)).getText().toString();
    }

    private static void reach(MainActivity a, int id) {
        try {
            AppRunner.idleUntil(() -> destination(a) == id);
        } catch (AssertionError e) {
            throw new AssertionError("at " + a.getResources().getResourceEntryName(destination(a)), e);
        }
    }

    private static void click(MainActivity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        assertTrue(a.getResources().getResourceEntryName(id) + " enabled", v.isEnabled());
        v.performClick();
        AppRunner.idleUntil(() -> true);
    }

    private static void type(MainActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppRunner.idleUntil(() -> true);
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void menu(MainActivity a, int id) {
        shadowOf(a).clickMenuItem(id);
        AppRunner.idleUntil(() -> true);
    }

    private static String dialogMessage() {
        AppRunner.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
