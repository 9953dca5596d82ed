/*
 * Binds each TrainingExercise of a finished training to a rv_item_finished_exercise row. The row
 * shows the title with a quantity prefix built from the exercise's type and iteration, and shows
 * the duration formatted by DateTimeUtil.
 */
package com.fenlevo.fitjab.ui.progress

import android.widget.TextView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.extensions.addQuantityPrefix
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.util.DateTimeUtil

class TrainingExercisesAdapter : BaseAdapter<TrainingExercise>(R.layout.rv_item_finished_exercise) {
    override fun onBindViewHolder(holder: BaseHolder, position: Int, item: TrainingExercise) {
        // Both TextViews are looked up again on every bind rather than kept in the holder.
        holder.containerView.findViewById<TextView>(R.id.tv_finished_exercise).text = item.title.addQuantityPrefix(item.type, item.iteration)
        holder.containerView.findViewById<TextView>(R.id.tv_exercise_time).text = DateTimeUtil.convertSecToMmSS(item.duration)
    }
}
