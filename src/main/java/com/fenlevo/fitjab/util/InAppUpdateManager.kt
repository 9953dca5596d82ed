/*
 * Decides whether the installed app needs updating by comparing three version strings: a minimum
 * version from the app's own API, the latest version scraped from the Google Play store page, and
 * the installed versionName. getUpdateAvailability fetches the minimum first, then the store page,
 * and passes all three to versionsToStatus, which turns each into a number and picks a status.
 * Failed fetches and unparsable strings become empty or -1 rather than errors, so the stream still
 * emits.
 */
package com.fenlevo.fitjab.util

import android.content.Context
import android.content.pm.PackageManager
import com.fenlevo.fitjab.data.local.entity.UpdateNotification
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.math.pow

class InAppUpdateManager(private val context: Context) {

    interface GooglpePlayApi {
        @GET("store/apps/details")
        fun getAppDetails(@Query("id") id: String, @Query("hl") lang: String): Observable<String>
    }

    enum class UpdateAvailability {
        UP_TO_DATE, UPDATE_AVAILABLE, IMMEDIATE_UPDATE
    }

    /**
     * The scalars converter hands back the store page's raw HTML as a String for scraping.
     */
    private val api by lazy {
        Retrofit.Builder()
            .baseUrl("https://play.google.com")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(GooglpePlayApi::class.java)
    }

    internal fun getAppInstalledVersion(): String {
        var version = ""
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // If the lookup fails this returns an empty string, which versionToNumber turns into -1,
        // so the app is treated as up to date.
        return version
    }

    internal fun getLatestAppVersionGooglePlay(): Observable<String> {
        return api.getAppDetails(context.packageName, "en")
            .map {
                val html = it

                // The version number is the text of an element on the store page
                val regex = Regex(">\\d+\\.\\d+\\.\\d+</[a-zA-Z]+>")
                val matchResult = regex.find(html)
                // With no match, the null value becomes the text "null", which has no digits, so
                // the method ends up returning "".
                var version = matchResult?.value.toString()

                val regexDigits = Regex("\\d+\\.\\d+\\.\\d+")
                val matchResultDigits = regexDigits.find(version)

                version = matchResultDigits?.value ?: ""
                version
            }
    }

    private fun getMinVersion(locale: String): Observable<UpdateNotification> {
        return InstanceContainer.provideApiService().getUpdateNotifications(locale)
    }

    fun getUpdateAvailability(locale: String): Observable<Triple<UpdateNotification, UpdateAvailability, String>> {
        // If the minimum-version request fails, a placeholder notification built from 0 and empty
        // strings keeps the chain going.
        return getMinVersion(locale).onErrorReturnItem(UpdateNotification(0, "", "", "", ""))
            .flatMap { n ->
                getLatestAppVersionGooglePlay()
                    .onErrorReturnItem("")
                    .map { Triple(n, it, getAppInstalledVersion()) }
                    .map {
                        val (n, a) = versionsToStatus(it.first, it.second, it.third)

                        // The third element is the store's latest version, not the installed one.
                        Triple(n, a, it.second)
                    }
            }
    }

    fun getLasShownAlertVersion(): String? {
        return InstanceContainer.provideSharedPreferencesManager(context).lasShownAlertVersion
    }

    fun setLasShownAlertVersion(value: String?) {
        InstanceContainer.provideSharedPreferencesManager(context).lasShownAlertVersion = value
    }

    companion object {

        fun versionsToStatus(n: UpdateNotification, latestStr: String, installedStr: String): Pair<UpdateNotification, UpdateAvailability> {
            var minimunUpdateVersion: Long = versionToNumber(n.minimal_version_android ?: "");
            val latestVersion: Long = versionToNumber(latestStr);
            val installedVersion: Long = versionToNumber(installedStr);

            // A minimum higher than what the store offers is ignored. For example, minimum 2.0.0
            // with latest 1.9.0 cannot force an update.
            if (minimunUpdateVersion != -1L && latestVersion != -1L && minimunUpdateVersion > latestVersion) {
                minimunUpdateVersion = -1L;
            }

            var status: UpdateAvailability;

            // If the installed version is unknown, no update is ever reported.
            if (installedVersion == -1L) {
                status = UpdateAvailability.UP_TO_DATE;
            } else if (minimunUpdateVersion != -1L && installedVersion < minimunUpdateVersion) {
                status = UpdateAvailability.IMMEDIATE_UPDATE;
            } else if (latestVersion != -1L && installedVersion < latestVersion) {
                status = UpdateAvailability.UPDATE_AVAILABLE;
            } else {
                status = UpdateAvailability.UP_TO_DATE;
            }

            return Pair(n, status);
        }

        // "major.minor.patch" to a comparable number, -1 if it can't be parsed
        private fun versionToNumber(version: String): Long {
            var versionNumber: Long = -1;
            try {
                val split_values = version.split(".");
                // Fewer than three parts throws, which is caught and gives -1. Parts beyond the
                // third are ignored.
                val m: Long = split_values[0].toLong();
                val c: Long = split_values[1].toLong();
                val d = split_values[2].toLong();

                // For example, "1.2.3" becomes 1*10^10 + 2*10^5 + 3 = 10000200003. The order holds
                // only while minor and patch stay below 100000.
                versionNumber = m * 10f.pow(10f).toLong() + c * 10f.pow(5f).toLong() + d
            } catch (e: Exception) {}

            return versionNumber;
        }

    }
}
