/*
 * Helpers for tagging a link with a referrer query and reading an asset file as text.
 */
package com.dorlevan.base.extensions

import android.content.Context
import android.net.Uri
import java.net.URLEncoder
import timber.log.Timber

/**
 * Only content is URL-encoded, with spaces as %20; other values go in raw. Example: source "app",
 * content "a b" gives referrer "utm_source=app&utm_content=a%20b", which the Uri builder encodes
 * again.
 */
inline fun String.buildUtmUrl(source:String, medium:String? = null, content:String? = null, keyword:String? = null, campaign:String? = null) : String{
    var utmUrl = StringBuilder("utm_source=$source")
    medium?.let{
        utmUrl.append("&utm_medium=$it")
    }
    keyword?.let{
        utmUrl.append("&utm_term=$it")
    }
    content?.let{
        utmUrl.append("&utm_content=${URLEncoder.encode(it, "UTF-8").replace("+", "%20", false)}")
    }
    campaign?.let{
        utmUrl.append("&utm_campaign=$it")
    }
    return Uri.parse(this).buildUpon().appendQueryParameter("referrer", utmUrl.toString()).build().toString()
}


fun Context.loadJSONFromAssets(fileName: String): String? {
    return try {
        val inputStream = applicationContext.assets.open(fileName)
        inputStream.bufferedReader().use { it.readText() }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }
}
