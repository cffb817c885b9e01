/*
 * Holds a tag record that maps from Firestore and can be shown as an RVModel. Status defaults to
 * FStatusImage.DEFAULT, and the server fills a null timeStamp.
 */
package com.dorlevan.baseapp.data.model

import com.google.firebase.firestore.ServerTimestamp
import com.dorlevan.base.library.recyclerview.RVModel
import java.util.Date

data class Tag(var name: String = "",
               var image: String? = null,
               var appKeys: ArrayList<String>? = null,
               var packageName: String? = null,
               var status: Int? = FStatusImage.DEFAULT,
               @ServerTimestamp var timeStamp: Date? = null) : RVModel{
}
