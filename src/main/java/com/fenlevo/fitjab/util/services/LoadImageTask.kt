/*
 * Downloads and decodes one image on a background thread, then hands the result to exactly one of
 * two callbacks on the main thread.
 */
package com.fenlevo.fitjab.util.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.net.URL

internal class LoadImageTask(
    private val url: String,
    private val onNext: ((Bitmap) -> Unit),
    private val onError: ((Throwable) -> Unit)

) : AsyncTask<String, Void, Bitmap>() {

    override fun doInBackground(vararg params: String): Bitmap? {
        return try {
            val url = URL(url)
            url.openStream().use { inputStream -> BitmapFactory.decodeStream(inputStream) }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A failed download and undecodable data both end up as a null result, which is reported to
     * onError as a NullPointerException rather than the original error.
     */
    override fun onPostExecute(result: Bitmap?) {
        if (result != null) {
            onNext.invoke(result)
        } else {
            onError.invoke(NullPointerException("result is null"))
        }
    }

}
