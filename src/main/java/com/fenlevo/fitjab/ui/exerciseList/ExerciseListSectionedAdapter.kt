/*
 * Describes one titled section of a sectioned RecyclerView list of exercises: the header row shows
 * the section title, and each item row shows one exercise from the list it was given. The library
 * asks for the item count and creates holders from the two layouts set in the constructor, then
 * calls the two bind methods.
 */
package com.fenlevo.fitjab.ui.exerciseList

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.extensions.addQuantityPrefix
import com.fenlevo.fitjab.util.Constants

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

import kotlinx.android.synthetic.main.item_section.view.*
import kotlinx.android.synthetic.main.rv_item_exercise.view.*

class ExerciseListSectionedAdapter (
        private val itemsInSection: List<Exercise> = ArrayList(),
        private val title: String = "") : StatelessSection(SectionParameters.builder()
        .itemResourceId(R.layout.rv_item_exercise)
        .headerResourceId(R.layout.item_section)
        .build()) {

    override fun getContentItemsTotal(): Int = itemsInSection.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds because every item holder of this section comes from getItemViewHolder
        // below.
        val itemHolder = holder as ItemViewHolder
        itemHolder.bindView(itemsInSection[position])
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder = view?.let { ItemViewHolder(view) }!!

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = view?.let { HeaderViewHolder(view) }!!

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as HeaderViewHolder
        headerHolder.bindView(title)
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(approach: String) {
            // The parameter receives the section title passed to the constructor.
            itemView.tv_section.text = approach
        }
    }

    private class ItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bindView(exercise: Exercise) {
            // The image URI is Constants.BASE_URL joined directly to the exercise's img path, with
            // no separator added.
            itemView.img_exercise.setImageURI(Constants.BASE_URL + exercise.img)
            // The title gets a prefix built from the exercise's type and quantity.
            itemView.tv_exercise.text = exercise.title.addQuantityPrefix(exercise.type, exercise.quantity!!)
        }
    }
}
