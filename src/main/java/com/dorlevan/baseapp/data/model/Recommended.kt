/*
 * Holds a recommended entry that maps from Firestore and can be shown as an RVModel. The server
 * fills a null timeStamp on write.
 */
package com.dorlevan.baseapp.data.model

import com.google.firebase.firestore.ServerTimestamp
import com.dorlevan.base.library.recyclerview.RVModel
import java.util.Date

data class Recommended(
        var appKey: String? = null,
        var image: String? = null,
        var name: String? = null,
        var packageName: String = "",
        var status: Int? = null,
        @ServerTimestamp var timeStamp: Date? = null) : RVModel {

}
