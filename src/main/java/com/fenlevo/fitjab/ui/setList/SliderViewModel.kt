/*
 * Holds the slider list for the current locale: refresh asks the sliders repository for it and
 * publishes each result to data, tying the subscription to compositeDisposable.
 */
package com.fenlevo.fitjab.ui.setList

import androidx.lifecycle.MutableLiveData

import com.fenlevo.fitjab.data.local.entity.Slider
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.base.BaseViewModel
import com.fenlevo.fitjab.util.InstanceContainer

class SliderViewModel : BaseViewModel() {

    val data = MutableLiveData<List<Slider>>()

    fun refresh() {
        InstanceContainer.provideSlidersRepository(context)
            .getData(locale)
            .subscribeOnMain({
                data.value = it
            }).disposedBy(compositeDisposable)
    }
}
