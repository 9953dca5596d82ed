/*
 * Sets up process-wide services when the app starts. It keeps a weak reference to the application
 * context for static access, starts crash reporting and initializes Fresco image loading. A
 * constant flag then chooses between turning analytics collection off and starting UserX with its
 * key. Last, it requests the Firebase instance ID asynchronously and stores the token in shared
 * preferences when that task completes.
 */
package com.fenlevo.fitjab

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.facebook.FacebookSdk
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.SharedPreferencesManager
import io.fabric.sdk.android.Fabric
import java.lang.ref.WeakReference
import pro.userx.UserX

open class FitJabApplication : MultiDexApplication() {
    companion object {
        /**
         * This is lateinit and is assigned only in onCreate, so reading appContext before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var contextRef: WeakReference<Context>
        /**
         * The `!!` throws a NullPointerException if the referent has been cleared, rather than
         * returning null.
         */
        val appContext: Context
            get() = contextRef.get()!!
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned before any other setup so that code run later in onCreate, and the
        // callbacks it registers, can already read appContext.
        contextRef = WeakReference(applicationContext)
        val core = CrashlyticsCore.Builder().disabled(false).build()
        val crashlytics: Crashlytics = Crashlytics.Builder().core(core).build()
        Fabric.with(this, crashlytics)
        loadFresco(this)
        // When the flag is set, UserX is never initialized; otherwise Facebook and Firebase
        // analytics keep their default collection settings.
        if (Constants.DISABLE_ANALYTICS) {
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(false)
        } else {
            UserX.init(getString(R.string.userx_key))
            UserX.setKeyboardRenderingEnabled(true)
        }

        // The token arrives asynchronously, so it may be saved after onCreate has returned.
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                try {
                    // task.result throws when the task failed or was cancelled, which is why this
                    // read sits inside try.
                    val token = task.result?.token
                    // A null token leaves any previously stored token unchanged.
                    token?.let {
                        SharedPreferencesManager.getInstance(applicationContext).firebaseToken = it
                    }
                } catch (e: Exception) {

                }
            })
    }


    private fun loadFresco(context: Context) {
        // Set up Fresco; falls back to disabled native code when the native library can't be loaded
        try {
            val config = ImagePipelineConfig.newBuilder(context)
            Fresco.initialize(context, config.build())

            try {
                // The native library is loaded only after Fresco has been initialized once, so a
                // failure here must undo that first initialization.
                ImagePipelineNativeLoader.load()
            } catch (e: UnsatisfiedLinkError) {
                // Fresco is shut down before it is initialized again with the same builder.
                Fresco.shutDown()
                config.experiment().setNativeCodeDisabled(true)
                Fresco.initialize(context, config.build())
                e.printStackTrace()
            }

        } catch (e: Exception) {
            // This uses Fresco's default configuration with the application itself as the context.
            Fresco.initialize(this@FitJabApplication)
        }

    }
}
