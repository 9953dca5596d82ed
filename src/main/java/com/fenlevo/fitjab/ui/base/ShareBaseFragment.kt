/*
 * Builds a square image that summarizes a finished training and hands it to the system share
 * sheet. Subclasses supply the sharing layout binding, the training data and the loading hooks.
 * shareResultsBitmap runs the whole chain: it downloads the share image, fills in and renders the
 * layout, writes a PNG to the external cache and then opens a chooser. The cached file and the
 * running subscription are state shared across calls, and onDestroy cleans both up.
 */
package com.fenlevo.fitjab.ui.base

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.databinding.ViewSharingBinding
import com.fenlevo.fitjab.extensions.width
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.DynamicUnitUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

abstract class ShareBaseFragment: BaseFragment() {

    /**
     * Holds the current share chain so that a new request or onDestroy can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Set only in saveBitmapToFile, so sendBitmap must run after a save, and onDestroy checks
     * isInitialized first.
     */
    private lateinit var file: File

    abstract val sharingBinding: ViewSharingBinding

    abstract val finishedTrainingData: FinishedTraining

    abstract fun showLoading()

    abstract fun hideLoading()

    protected fun shareResultsBitmap() {
        showLoading()
        // Cancels an earlier run so that only the latest request goes on to share.
        disposable?.dispose()

        // The background image is downloaded on the io thread (a failure is handed on, to be shown
        // by setDataAndCreateBitmap), the bitmap is built from it on the main thread, and the file
        // is written back on the io thread.
        disposable = subscribeOnMain(Observable.fromCallable { runCatching { URL(Constants.BASE_URL + finishedTrainingData.level.shareImg).openStream().use { BitmapFactory.decodeStream(it) } } }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { saveBitmapToFile(setDataAndCreateBitmap(sharingBinding, it)).subscribeOn(Schedulers.io()) },
            {
                // The save step emits once after a successful write, so the chooser opens once for
                // each saved image.
                hideLoading()
                sendBitmap()
            },
            {
                hideLoading()
            })
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Observable<Unit> {

        return Observable.create { emitter ->

            val bytes = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 50 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bytes)

            // Every share reuses this one fixed name, which overwrites the previous image.
            file =
                File(
                    context!!.externalCacheDir,
                    "/temporary_file.png"
                )

            try {
                file.createNewFile()

                FileOutputStream(file).use { it.write(bytes.toByteArray()) }
                emitter.onNext(Unit)

            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                emitter.onComplete()
            }
        }
    }

    /**
     * Puts the background and the training's title, mm:ss duration, intensity and level into the
     * layout, then renders it as a square. If getOrThrow throws an IOException, only a snackbar is
     * shown and the image is still built without the background.
     */
    private fun setDataAndCreateBitmap(viewBinding: ViewSharingBinding, background: Result<Bitmap?>): Bitmap {

        try {
            viewBinding.imgBackground.setImageBitmap(background.getOrThrow())
        } catch (e: IOException) {
            Log.e("Error with bitmap", e.message.toString())
            showSnackBar(this.sharingBinding.root, e.localizedMessage ?: e.toString())
        }


        viewBinding.tvCompletedLevelTitle.text = finishedTrainingData.level.title
        viewBinding.tvWorkoutDuration.text = DateTimeUtil.convertSecToMmSS(finishedTrainingData.duration)
        viewBinding.tvWorkoutIntensity.text = finishedTrainingData.level.intensity
        viewBinding.tvWorkoutLevel.text = finishedTrainingData.level.level
        viewBinding.view.background = AppCompatResources.getDrawable(context!!, R.drawable.ic_share_overlay)

        val view: View = viewBinding.root

        return createBitmapFromView(view, context!!.width.toInt(), context!!.width.toInt())
    }

    /**
     * Renders the view off screen: measures it with exact sizes, lays it out at the measured size,
     * then draws it into a new ARGB_8888 bitmap of that size.
     */
    private fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        // Both sides go through convertDpToPixels. When either one is zero or negative, measuring
        // is skipped and the view keeps its earlier measured size.
        if (width > 0 && height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(DynamicUnitUtils.convertDpToPixels(width), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DynamicUnitUtils.convertDpToPixels(height), View.MeasureSpec.EXACTLY))
        }

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun sendBitmap() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority, the package name plus ".provider", must match a declared FileProvider, or
        // getUriForFile throws. The read flag lets the receiving app open the file.
        shareIntent.setDataAndType(FileProvider.getUriForFile(context!!, context!!.applicationContext.packageName + ".provider", file), "image/png")
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareIntent.data)

        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_extra_text, finishedTrainingData.level.title))
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_text)))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::file.isInitialized && file.exists()) {
            file.delete()
        }

        if (disposable != null) {
            disposable!!.dispose()
        }
    }
}
