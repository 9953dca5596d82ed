/*
 * Renders one section of a sectioned RecyclerView: a header plus one row per finished training
 * that shares the same `date` label. The adapter library inflates the two layouts set in
 * `SectionParameters`. It asks this section for its item count and view holders, then calls the
 * bind methods. The header shows the `date` string and the list size. Each row shows the
 * training's level image, title, duration and date. Row taps are passed to the injected
 * `OnTrainingClickListener`.
 */
package com.fenlevo.fitjab.ui.progress

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimePattern
import com.fenlevo.fitjab.util.DateTimeUtil

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class ProgressListSection(
    private val finishedTrainingsInSection: List<FinishedTraining>,
    private val date: String,
    private val locale: String,
    private val onTrainingClickListener: OnTrainingClickListener
) :
    StatelessSection(
        SectionParameters
            .builder()
            .itemResourceId(R.layout.rv_item_finished_training)
            .headerResourceId(R.layout.rv_item_finished_training_header)
            .build()
    ) {

    /**
     * The adapter uses this count to decide how many item rows to request from this section.
     */
    override fun getContentItemsTotal(): Int {
        return finishedTrainingsInSection.size
    }

    /**
     * `position` indexes this section's own list, starting at zero, not the adapter-wide position.
     * The click listener is set again on every bind because holders are recycled, so the closure
     * always captures the training now shown.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val training = finishedTrainingsInSection[position]
        (holder as FinishedTrainingItemViewHolder).bindView(training)
        holder.itemView.setOnClickListener {
            onTrainingClickListener.onTrainingClick(training)
        }
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        // The library passes the inflated item layout here; a null view would throw at `!!`.
        return FinishedTrainingItemViewHolder(view!!)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return FinishedTrainingHeaderViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val itemHeaderViewHolder = holder as FinishedTrainingHeaderViewHolder
        itemHeaderViewHolder.bindView(date, finishedTrainingsInSection.size)
    }

    /**
     * Views are looked up with `findViewById` on every bind instead of being cached.
     */
    private inner class FinishedTrainingItemViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        fun bindView(finishedTraining: FinishedTraining) {
            val ivFinishedExercisePhoto =
                itemView.findViewById<SimpleDraweeView>(R.id.img_finished_exercise)
            // The image address is `Constants.BASE_URL` with the level's `shareImg` appended
            // directly after it.
            ivFinishedExercisePhoto.setImageURI(Constants.BASE_URL + finishedTraining.level.shareImg)
            val tvFinishedExerciseTitle = itemView.findViewById<TextView>(R.id.tv_training_title)
            tvFinishedExerciseTitle.text = finishedTraining.level.title
            val tvFinishedExerciseDuration =
                itemView.findViewById<TextView>(R.id.tv_finished_exercise_duration)
            tvFinishedExerciseDuration.text =
                DateTimeUtil.convertSecToMmSS(finishedTraining.duration)
            val tvFinishedExerciseTime =
                itemView.findViewById<TextView>(R.id.tv_training_time)
            tvFinishedExerciseTime.text =
                DateTimeUtil.formatDateTimeByPattern(
                    finishedTraining.date,
                    DateTimePattern.DATE_MONTH_TIME.datePattern
                )
        }

    }

    private inner class FinishedTrainingHeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bindView(datePeriod: String, trainingsCount: Int) {
            val tvTrainingPeriod = itemView.findViewById<TextView>(R.id.tv_training_period)
            tvTrainingPeriod.text = datePeriod
            val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            // The header count is rendered with a leading colon, so three trainings show ": 3".
            tvTime.text = ": %d".format(trainingsCount)
        }
    }

    /**
     * Implemented by the host to react when a row is tapped.
     */
    interface OnTrainingClickListener {
        fun onTrainingClick(finishedTraining: FinishedTraining)
    }
}
