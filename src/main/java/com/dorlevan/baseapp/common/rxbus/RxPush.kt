/*
 * Relays push JSON objects through a shared PublishSubject. listen keeps a single subscription of
 * its own and disposes the previous one. Objects posted while the subject has no observer are held
 * and then replayed on the next listen call.
 */
package com.dorlevan.baseapp.common.rxbus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import org.json.JSONObject
import timber.log.Timber

object RxPush{

    private var subscription: Disposable? = null

    val subject : PublishSubject<JSONObject> = PublishSubject.create()

    fun listen(block: (JSONObject) -> Unit): Disposable {
        // Disposing the old subscription first means only the latest block gets each object.
        subscription?.dispose()
        subscription = subject.subscribe( Consumer {  block(it) },
            Consumer { logError(it) }
        )
        if (cacheList.isNotEmpty()){
            val it = cacheList.iterator()
            while (it.hasNext()){
                // The new subscription already exists, so post hands each cached object on rather
                // than caching it again.
                post(it.next())
                it.remove()
            }
        }
        return subscription!!
    }
    fun post(`object` : JSONObject?){
        `object` ?: return
        if (subject.hasObservers()){
            subject.onNext(`object`)
        } else{
            cacheList.add(`object`)
        }
    }

    // Objects posted while nobody listens, replayed on the next listen
    private val cacheList = ArrayList<JSONObject>()

    private fun logError(e: Throwable) {
        Timber.e(e)
    }


}
