/*
 * Loads the app record from the local database into LiveData on the view model's coroutine scope.
 * It first honours a pending reset flag held in CacheSource. A reset deletes the database and
 * zeroes the tag and image timestamps in Config before the read. Any exception is logged and
 * replaced with a default App, so observers of app still receive a value.
 */
package com.dorlevan.baseapp.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import com.dorlevan.baseapp.data.db.usecase.DBUseCase
import com.dorlevan.baseapp.data.model.App
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    application: Application,
    private val dbUseCase: DBUseCase,
    private val dbDataUseCase: DBDataUseCase
) : BaseViewModel(application) {
    var loading = MutableLiveData<Boolean>()
    val models = MutableLiveData<ArrayList<RVModel>>()
    var app = MutableLiveData<App>()

    fun loadData() {
        viewModelScope.launch {
            try {
                // A pending reset wipes the local database and its sync timestamps first
                if (CacheSource.resetDb == true) {
                    // The flag is cleared before the delete, so a delete that throws is not
                    // retried on the next load.
                    CacheSource.resetDb = false
                    dbUseCase.deleteDB()
                    Config.tagTimestamp = 0L
                    Config.imageTimestamp = 0L
                }
                app.value = dbDataUseCase.getApp()
            } catch (ex: Exception) {
                Timber.e(ex)
                app.value = App()
            }
        }
    }
}
