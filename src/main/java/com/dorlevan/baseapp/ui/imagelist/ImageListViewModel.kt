package com.dorlevan.baseapp.ui.imagelist

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.base.view.ContentView
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase

import kotlinx.coroutines.launch

class ImageListViewModel(
    application: Application,
    private val dbDataUseCase: DBDataUseCase //TODO local data or webservice???
) :
    BaseViewModel(application), ContentView.OnLoadListener {

    // Currently has no effect.
    fun setDataFromDB(dataFromDB: Boolean){
    }

    var query: String = "" //TODO Async yapınca data patladı mı kontrol et


    /**
     * Page and pageSize go unused: the whole tag result loads at once and pagination is marked
     * finished.
     */
    override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {

        viewModelScope.launch {
            try {
                val images = dbDataUseCase.getImagesByTag(query)
                // Native ads are mixed in before the list reaches the view.
                AdManager.applyNativeList(images) { list ->
                    contentView.setData(list)
                    contentView.setPaginationFinished(true)
                }
            } catch (e: Exception) {
                // Any exception from lookup or ad merging is shown in the view.
                contentView.setError(e)
            }

        }

    }


}
