/*
 * ViewModel base holding one CompositeDisposable, disposed on clearing if it holds at least one
 * disposable; once disposed, anything added later is disposed at once.
 */
package com.dorlevan.base.base

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected val disposables: CompositeDisposable = CompositeDisposable()

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        if (disposables.size() > 0) {
            disposables.dispose()
        }
    }


}
