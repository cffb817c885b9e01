/*
 * Supplies the market list: on each load request it fetches recommended apps from the database use
 * case and gives them to the ContentView. Any exception is passed to the view as an error.
 */
package com.dorlevan.baseapp.ui.tabs.market

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.base.view.ContentView
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import kotlinx.coroutines.launch

class MarketFragmentViewModel(application: Application, private val dbDataUseCase: DBDataUseCase) : BaseViewModel(application), ContentView.OnLoadListener {
    override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val newList = dbDataUseCase.getRecommendedApps()
                contentView.setData(newList)
                // The whole list arrives at once, so this page is marked as the last.
                contentView.setPaginationFinished(isLastPage = true)
            } catch (e: Exception) {
                contentView.setError(e)
            }
        }
    }
}
