/*
 * Binds ExerciseLevel items into rv_item_level rows: it loads the level image from a path relative
 * to Constants.BASE_URL, adds an overlay drawable, and fills in the title, level, duration and a
 * label for new items.
 */
package com.fenlevo.fitjab.ui.levelList

import android.content.Context

import androidx.appcompat.content.res.AppCompatResources

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.util.Constants
import kotlinx.android.synthetic.main.rv_item_level.view.*

class ExerciseLevelAdapter(private val context: Context) :
    BaseAdapter<ExerciseLevel>(R.layout.rv_item_level, null) {
    override fun onBindViewHolder(holder: BaseHolder, position: Int, item: ExerciseLevel) {
        // The image URI is set only when img is present; otherwise the image view keeps whatever
        // image it already had.
        item.img?.let {
            holder.containerView.img_level.setImageURI(Constants.BASE_URL + item.img)
        }
        holder.containerView.img_level.hierarchy.setOverlayImage(
            AppCompatResources.getDrawable(context, R.drawable.level_overlay)
        )
        holder.containerView.tv_level_title.text = item.title
        holder.containerView.tv_level_value.text = item.level
        holder.containerView.tv_duration_value.text = "${item.duration} ${context.getString(R.string.min)}"
        holder.containerView.label_new.visible(item.isNew)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position gets its own view type, so RecyclerView only reuses a holder for the same
    // position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
