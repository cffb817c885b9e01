/*
 * Loads images tagged with the cached app name when a ContentView asks for content, optionally
 * shuffles and filters them, then hands the list to the view and publishes it through results. The
 * whole list arrives as one page, and any exception is shown by the view instead.
 */
package com.dorlevan.baseapp.ui.tabs.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.base.view.ContentView
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import com.dorlevan.baseapp.data.model.Image
import kotlinx.coroutines.launch
import java.util.ArrayList

class HomeFragmentViewModel(application: Application, private val dbDataUseCase: DBDataUseCase) : BaseViewModel(application), ContentView.OnLoadListener {
    val results = MutableLiveData<ArrayList<RVModel>>()
    override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            try {
                val appName = CacheSource.app?.appName ?: "noValue"
                // A failing cast lands in the catch below and surfaces as a view error.
                var newList = dbDataUseCase.getImagesByTag(appName) as ArrayList<RVModel>
                if (Config.IS_SHUFFLE_ENABLED) {
                    newList.shuffle()
                }
                // In premium mode only Image items tagged "demo" survive; other models and
                // untagged images are dropped, so the list may end up empty.
                if (Config.isPremium) newList = arrayListOf<RVModel>().also {
                    it.addAll(newList.filterIsInstance<Image>().filter { item -> item.tags?.contains("demo") == true })
                }
                // The list is set first: the results observer mixes native ads into the adapter's copy.
                contentView.setData(newList)
                results.value = newList
                // page and pageSize are ignored, so the first load is also the last.
                contentView.setPaginationFinished(isLastPage = true)
            } catch (e: Exception) {
                contentView.setError(e)
            }
        }
    }
}
