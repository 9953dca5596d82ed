/*
 * Lists the four supported languages, checks the one stored by the language helper, and applies a
 * new choice when a row is clicked. Setup follows a fixed order: injection supplies the helper and
 * preferences, the view is inflated, and the list is built only after the adapter exists. A click
 * saves the chosen code, navigates to the set screen and recreates the activity so resources
 * reload in the new locale.
 */
package com.fenlevo.fitjab.ui.changeLanguage

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.LanguageItem
import com.fenlevo.fitjab.databinding.FragmentLanguageListBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.util.InstanceContainer
import kotlin.collections.mutableListOf

class LanguageFragment : BaseFragment(), BaseAdapter.ItemClickListener<LanguageItem> {

    private lateinit var binding: FragmentLanguageListBinding
    private lateinit var adapter: LanguageAdapter
    private lateinit var languageHelper: LanguageHelper
    private lateinit var prefs: SharedPreferences

    override fun setArgsFromBundle() {}

    override fun getTitle(): String? = getString(R.string.select_language)

    override fun injection() {
        // Takes the activity's helper, so this screen reads and writes the code through the same
        // object MainActivity holds.
        languageHelper = (activity as MainActivity).languageHelper
        prefs = InstanceContainer.provideSharedPreferences(context!!.applicationContext)
    }

    override fun isBottomAppBarVisible(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_language_list, container,
            false
        )

        return binding.root
    }

    /**
     * Adapter setup must come before bindData, which calls setList on the lateinit adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        bindData()
    }

    override fun onClick(position: Int, item: LanguageItem) {
        // The context returned by setNewLocale is discarded here, and the recreate below is what
        // reloads the UI in the new language.
        languageHelper.setNewLocale(context!!, item.languageCode!!)
        findNavController().navigateSafe(LanguageFragmentDirections.actionGlobalSetFragment())
        activity?.recreate()
    }

    private fun initRecyclerView() {
        adapter = LanguageAdapter(context!!, this)
        adapter.setListener(this)
        binding.rvLanguageList.adapter = adapter
    }

    private fun bindData() {
        val current = languageHelper.getLanguage()

        val languageList = mutableListOf(
            LanguageItem(R.drawable.ic_eng, Languages.En.name, getString(Languages.En.nameRes)),
            LanguageItem(R.drawable.ic_ar, Languages.Ar.name, getString(Languages.Ar.nameRes)),
            LanguageItem(R.drawable.ic_tur, Languages.Tr.name, getString(Languages.Tr.nameRes)),
            LanguageItem(R.drawable.ic_rus, Languages.Ru.name, getString(Languages.Ru.nameRes))
        )

        // Checks the item whose code equals the stored one; for example, stored "Tr" checks the
        // third row. An unknown code leaves no row checked.
        languageList.forEach { languageItem -> if (languageItem.languageCode.equals(current)) languageItem.isChecked = true }

        adapter.setList(languageList)
    }
}
