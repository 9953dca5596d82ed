/*
 * Binds exercises to video rows, each showing a preview image and a title. The row's overlay and
 * button icon depend on whether the DownloadManager already caches the video at Constants.BASE_URL
 * plus the exercise's video path. A click on a row passes its position and exercise to the
 * listener.
 */
package com.fenlevo.fitjab.ui.exerciseList

import android.content.Context

import androidx.appcompat.content.res.AppCompatResources

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.util.Constants
import com.vincan.medialoader.DownloadManager

import kotlinx.android.synthetic.main.rv_item_video_view.view.*

class ExerciseVideoAdapter(private val context: Context, private val downloadManager: DownloadManager, private val videoClickListener: BaseAdapter.ItemClickListener<Exercise>) :
        BaseAdapter<Exercise>(R.layout.rv_item_video_view, videoClickListener) {

    override fun onBindViewHolder(holder: BaseHolder, position: Int, item: Exercise) {
        holder.containerView.img_video_preview.setImageURI(Constants.BASE_URL + item.imageOfVideo)
        holder.containerView.tv_exercise_title.text = item.title

        // A cached video gets the lighter overlay and an uncached one the full black overlay.
        holder.containerView.img_video_preview.hierarchy.setOverlayImage(
                if (downloadManager.isCached(Constants.BASE_URL + item.video))
                    AppCompatResources.getDrawable(context, R.drawable.ic_full_light_black_overlay)
                else
                    AppCompatResources.getDrawable(context, R.drawable.ic_full_black_overlay))

        // The same cache check picks the play icon for a cached video and the download icon
        // otherwise.
        holder.containerView.ibtn_play.setImageDrawable(if (downloadManager.isCached(Constants.BASE_URL + item.video))
                AppCompatResources.getDrawable(context, R.drawable.ic_play)
            else
                AppCompatResources.getDrawable(context, R.drawable.ic_download))

        // The listener is set again on every bind, so it reports the position this row had when it
        // was last bound.
        holder.containerView.setOnClickListener { videoClickListener.onClick(position, item) }
    }

}
