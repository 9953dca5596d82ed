/*
 * Shows one selectable row per language, with flag, name and radio button, and keeps at most one
 * item checked. A row click marks its item, clears every other item's flag, redraws the whole list
 * and only then calls the listener, so the listener sees the updated list.
 */
package com.fenlevo.fitjab.ui.changeLanguage

import android.content.Context
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.LanguageItem
import com.fenlevo.fitjab.ui.base.BaseAdapter

class LanguageAdapter(
    val context: Context,
    val languageListener: BaseAdapter.ItemClickListener<LanguageItem>
) :
    BaseAdapter<LanguageItem>(R.layout.rv_item_language, languageListener) {
    override fun onBindViewHolder(
        holder: BaseHolder,
        position: Int,
        item: LanguageItem
    ) {

        holder.containerView.findViewById<ImageView>(R.id.img_flag).setImageDrawable(
            AppCompatResources.getDrawable(context, item.flagImgResId)
        )

        holder.containerView.findViewById<TextView>(R.id.tv_lang).text = item.language
        holder.containerView.findViewById<RadioButton>(R.id.radioBtnLang).isChecked = item.isChecked

        // Example: clicking position 2 while position 0 was checked leaves only item 2 checked
        // after the rebind below.
        holder.containerView.setOnClickListener {
            holder.containerView.findViewById<RadioButton>(R.id.radioBtnLang).isChecked = true
            item.isChecked = true
            resetCheckedItems(position)
            notifyDataSetChanged()

            languageListener.onClick(position, item)
        }
    }

    /**
     * Walks the whole list instead of tracking the previous choice, so every stray checked item is
     * cleared.
     */
    private fun resetCheckedItems(currentPos: Int) {
        for (pos in list.indices) {
            if (pos != currentPos && list[pos].isChecked) {
                list[pos].isChecked = false
            }
        }
    }
}
