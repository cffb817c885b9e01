/*
 * Holds one image record that maps to and from Firestore, can be passed between Android components
 * as a Parcelable, and can be shown as an RVModel. Full and thumbnail URLs are built on request
 * from the template cached in CacheSource.app, so both return null until that template is set.
 * Equality and hashing use the name alone.
 */
package com.dorlevan.baseapp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.ServerTimestamp
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.baseapp.data.CacheSource
import java.util.Date

/**
 * Firestore ignores unknown fields when mapping, leaves favorited out of writes through its
 * excluded getter, and fills a null timeStamp on write.
 */
@IgnoreExtraProperties
data class Image(var appKey: String? = null,
                  var name: String = "",
                  var status: Int? = FStatusImage.DEFAULT,
                  var tags: ArrayList<String>? = null,
                  @ServerTimestamp var timeStamp: Date? = null,
                  @get:Exclude var favorited: Boolean? = null) : RVModel, Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. Each nullable Int, list
     * or Boolean comes after a 1/0 presence flag, so status 3 arrives as 1,3 and a null status as
     * 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList(List(size) { parcel.readString() })
            } else null,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    // Fills the "{key}" and "{name}" placeholders of the url template
    fun buildUrl(url: String?, key: String?, name: String): String? {
        // With template "/{key}/{name}.jpg", key "k1" and name "a", the result is "/k1/a.jpg". A
        // null key leaves an empty segment.
        if (url != null) {
            return url.replace("{key}", key ?: "").replace("{name}", name)
        }
        return null
    }

    @Exclude
    fun getImageUrl(): String? {
        val url = CacheSource.app?.imageUrlTemplate
        return buildUrl(url, appKey, name)
    }

    @Exclude
    fun getThumbUrl(): String? {
        val url = CacheSource.app?.imageUrlTemplate
        return buildUrl(url, appKey, "thumb_$name")
    }

    /**
     * For a non-Image, that is null, so the non-null name never matches.
     */
    override fun equals(other: Any?): Boolean {
        val that = other as? Image
        return this.name== that?.name
    }

    // Hashed by name alone too, as equal images must share a hash.
    override fun hashCode(): Int = name.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appKey)
        parcel.writeString(name)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        } else {
            parcel.writeInt(0)
        }
        if (tags != null) {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach { parcel.writeString(it) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(timeStamp)
        if (favorited != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (favorited!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

}
