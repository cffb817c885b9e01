/*
 * Holds app-wide values in a singleton. favorites, watched, rateCount and resetDb are read lazily
 * from BaseUtils.storage on first access and written through to it on every assignment, while app,
 * token and enabled live only in memory.
 */
package com.dorlevan.baseapp.data

import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.Image

object CacheSource{
    var app: App? = null

    var token : String?= null

    var favorites: List<Image>? = null
        get(){
            if (field == null){
                // A missing stored list falls back to an empty list, so reads give a list even
                // after null is assigned.
                field = BaseUtils.storage.get("favorites") as List<Image>? ?: ArrayList()
            }
            return field
        }
        set(value) {
            BaseUtils.storage.put("favorites" , value)
            field = value
        }

    var watched: List<Image>? = null
        get(){
            if (field == null){
                field = BaseUtils.storage.get("watched") as List<Image>? ?: ArrayList()
            }
            return field
        }
        set(value) {
            BaseUtils.storage.put("watched" , value)
            field = value
        }

    var enabled: Boolean = true

    var rateCount: Int? = null
        get(){
            if (field == null){
                // Defaults to 0 when nothing has been stored.
                field = BaseUtils.storage.get("rate_count") as Int? ?: 0
            }
            return field
        }
        set(value) {
            BaseUtils.storage.put("rate_count" , value)
            field = value
        }

    var resetDb: Boolean? = null
        get(){
            if (field == null){
                // Defaults to false until something stores true, such as the notification handler
                // does.
                field = BaseUtils.storage.get("reset_db") as Boolean? ?: false
            }
            return field
        }
        set(value) {
            BaseUtils.storage.put("reset_db" , value)
            field = value
        }
}
