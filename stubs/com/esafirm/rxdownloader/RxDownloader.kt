// Stand-in for the RxDownloader library (not served by a registry), written from this app's
// calls: download(request) enqueues the request with DownloadManager and emits the local URI
// once the download-complete broadcast for its id arrives, or an error when the download failed.
package com.esafirm.rxdownloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import io.reactivex.Observable

class RxDownloader(context: Context) {
    private val context = context.applicationContext
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun download(request: DownloadManager.Request): Observable<String> = Observable.create { emitter ->
        val id = downloadManager.enqueue(request)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                context.unregisterReceiver(this)
                downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                    val status = if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) else -1
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        emitter.onNext(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                        emitter.onComplete()
                    } else {
                        emitter.onError(IllegalStateException("Download $id failed with status $status"))
                    }
                }
            }
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The broadcast comes from the system's download provider, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
