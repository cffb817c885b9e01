package com.dorlevan.baseapp.ui.tabs.collections

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.base.view.ContentView
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import kotlinx.coroutines.launch

class CollectionsFragmentViewModel constructor(application: Application, private val dbDataUseCase: DBDataUseCase) :
    BaseViewModel(application), ContentView.OnLoadListener {
    /**
     * page and pageSize are ignored; every call fetches the full list.
     */
    override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {
        // Tied to viewModelScope, so an unfinished load is cancelled when this ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                contentView.setData(dbDataUseCase.getCollections())
                // All collections arrive in one load, so no further pages follow
                contentView.setPaginationFinished(true)
            } catch (e: Exception) {
                contentView.setError(e)
            }
        }
    }
}
