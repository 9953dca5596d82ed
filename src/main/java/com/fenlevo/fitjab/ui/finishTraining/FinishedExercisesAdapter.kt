/*
 * Binds each finished exercise into a list row, showing its title with a quantity prefix built
 * from its type and iteration. It also shows its duration, which DateTimeUtil converts from
 * seconds to minutes and seconds.
 */
package com.fenlevo.fitjab.ui.finishTraining

import android.widget.TextView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.extensions.addQuantityPrefix
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.util.DateTimeUtil

class FinishedExercisesAdapter : BaseAdapter<TrainingExercise>(R.layout.rv_item_finished_exercise) {


    override fun onBindViewHolder(holder: BaseHolder, position: Int, item: TrainingExercise) {
        with(holder) {
            // The prefix depends on both the exercise type and its iteration count, so both fields
            // must be set on the item.
            containerView.findViewById<TextView>(R.id.tv_finished_exercise).text = item.title.addQuantityPrefix(item.type, item.iteration)
            containerView.findViewById<TextView>(R.id.tv_exercise_time).text = DateTimeUtil.convertSecToMmSS(item.duration)
        }

    }
}
