/*
 * Binds ExerciseSet items into rv_item_set rows, filling in the title, the image and the
 * description, and showing or hiding the description and the lock overlay per item.
 */
package com.fenlevo.fitjab.ui.setList

import android.content.Context
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.util.Constants

class ExerciseSetAdapter(private val context: Context) :
    BaseAdapter<ExerciseSet>(R.layout.rv_item_set) {

    /**
     * A distinct view type for each position keeps RecyclerView from reusing one position's views
     * at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Ids follow the position, not the item, so an item moved to a new position gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, item: ExerciseSet) {
        with(holder.containerView) {
            findViewById<TextView>(R.id.title_set).text = item.title
            // The image URI is BASE_URL followed directly by item.img.
            findViewById<SimpleDraweeView>(R.id.img_set).setImageURI("${Constants.BASE_URL + item.img}")
            findViewById<TextView>(R.id.description_set).text = item.description
            // A blank description such as spaces hides the view entirely rather than leaving empty
            // space.
            findViewById<TextView>(R.id.description_set).visibility =
                if (findViewById<TextView>(R.id.description_set).text.isNotBlank()) View.VISIBLE else View.GONE
            findViewById<View>(R.id.lock_view).visibility = if (item.isLocked()) View.VISIBLE else View.GONE
        }
    }

}
