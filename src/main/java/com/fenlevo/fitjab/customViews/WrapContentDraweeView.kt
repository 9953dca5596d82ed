/*
 * Sizes a Fresco drawee view to the picture it loads. setImageURI installs a controller whose
 * listener receives each intermediate and final image, and updateAspectRatio copies that image's
 * width over its height into aspectRatio. With a fixed width, the height then matches the picture.
 */
package com.fenlevo.fitjab.customViews

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

/**
 * A SimpleDraweeView whose aspect ratio follows the loaded image, so with a fixed width its height
 * wraps the picture.
 */
class WrapContentDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {

    private val listener = object : BaseControllerListener<ImageInfo>() {
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            updateAspectRatio(imageInfo)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            updateAspectRatio(imageInfo)
        }
    }

    /**
     * setOldController hands the current controller to the builder so Fresco can reuse it rather
     * than attach a second one.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setCallerContext(callerContext)
            .setUri(uri)
            .setOldController(controller)
            .build()
    }

    private fun updateAspectRatio(imageInfo: ImageInfo?) {
        // A null info or a height of zero leaves the previous ratio in place and avoids dividing
        // by zero. Example: a 1200x800 image gives a ratio of 1.5.
        if (imageInfo != null && imageInfo.height > 0) {
            aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }
}
