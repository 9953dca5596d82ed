/*
 * Runs Google and Facebook sign-in from a fragment and reports the outcome through callbacks. Each
 * signIn call stores its callback, signs out any existing session for that provider, and then
 * starts the provider's login screen. The host fragment must pass its onActivityResult here, so
 * that both the Facebook callback manager and the Google request-code branch see the result.
 * Errors go to onError. A cancelled login is only logged for Facebook and ignored for Google.
 */
package com.fenlevo.fitjab.util

import android.content.Intent
import android.util.Log

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

class SocialSigningHelper(val fragment: Fragment, googleClientId: String, val onError: (message: String) -> Unit) {

    /**
     * Forces a non-null activity, so the helper must be built while the fragment is attached.
     */
    val activity = fragment.activity!!

    /**
     * Built on first use. It requests the email and an ID token for the given client id.
     */
    private val mGoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(googleClientId)
                .build()
        )
    }

    private val RC_SIGN_IN = 1
    /**
     * Built on first access, which happens only in onActivityResult. The LoginManager callback is
     * registered at that point, and the Facebook result is then passed to it.
     */
    private val callbackManager by lazy {
        CallbackManager.Factory.create()
            .apply {
                LoginManager.getInstance().registerCallback(
                    this,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            // Takes the token from the current AccessToken, not from loginResult,
                            // and passes null if none is set.
                            onNextFacebook?.invoke(AccessToken.getCurrentAccessToken()?.token)
                        }

                        override fun onCancel() {
                            Log.i("FB", "onCancel")
                        }

                        override fun onError(exception: FacebookException) {
                            onError.invoke(exception.localizedMessage)
                            Log.e("FB", "onError", exception)
                        }
                    })
            }
    }

    private var onNextGoogle: ((account: GoogleSignInAccount) -> Unit)? = null
    private var onNextFacebook: ((accessToken: String?) -> Unit)? = null
    fun signInGoogle(onNext: (account: GoogleSignInAccount) -> Unit) {
        onNextGoogle = onNext
        // An existing account is signed out first, and the sign-in intent is launched only after
        // that sign-out completes.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            mGoogleSignInClient.signOut().addOnCompleteListener {
                fragment.startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
            }
        } else {
            fragment.startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
        }
    }

    fun signInFacebook(onNext: (accessToken: String?) -> Unit) {
        onNextFacebook = onNext
        val token = AccessToken.getCurrentAccessToken()
        // Only a present, unexpired token causes a logout before the new login.
        if (token != null && !token.isExpired) {
            LoginManager.getInstance().logOut()
        }

        LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("public_profile", "email"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook manager first. Request code 1 is then handled as a
        // Google result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_SIGN_IN -> {
                try {
                    val account =
                        GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    onNextGoogle?.invoke(account!!)
                } catch (throwable: Throwable) {
                    val apiException = throwable as? ApiException
                    // A user cancellation is silently dropped. Any other throwable, including the
                    // exception from a null account, reports its message.
                    if (apiException?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        // Sign-in was cancelled by the user; nothing to report.
                    } else {
                        onError.invoke(throwable.localizedMessage)
                    }
                }
            }
        }
    }
}
