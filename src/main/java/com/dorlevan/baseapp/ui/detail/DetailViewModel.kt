/*
 * Fetches suggested images for a tag and image name from the database use case inside
 * viewModelScope. The result is published through suggestedImages, which observers read once
 * loadSuggestedImages finishes.
 */
package com.dorlevan.baseapp.ui.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlevan.base.base.BaseViewModel
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import com.dorlevan.baseapp.data.model.Image
import kotlinx.coroutines.launch

class DetailViewModel constructor(application: Application, private val dbDataUseCase: DBDataUseCase) : BaseViewModel(application) {

    var suggestedImages = MutableLiveData<List<Image>>()

    fun loadSuggestedImages(tagName: String?, imageName: String?) {
        viewModelScope.launch {
            val list = dbDataUseCase.getSuggestedImages(tagName, imageName)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            suggestedImages.value = list
        }
    }
}
