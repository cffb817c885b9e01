/*
 * Opens an app's Play Store page or shares text through intents, and does nothing when the context
 * is null. The store methods try the market: scheme first and fall back to the https page only
 * when no activity handles market:. The UTM variant applies the same buildUtmUrl arguments to both
 * URLs.
 */
package com.dorlevan.base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorlevan.base.R
import com.dorlevan.base.extensions.buildUtmUrl

class SocialUtil {

    fun openMarketPage(context: Context?, packageName: String) {
        context?.let {
            // Only ActivityNotFoundException is caught, so an exception thrown by the fallback
            // startActivity propagates to the caller.
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    fun openMarketPageWithParams(context: Context?, packageName: String, source: String, utmMedium: String? = null, utmCampaign: String? = null, utmTerm: String? = null, utmContent: String? = null) {
        context?.let {
            try {
                // utmTerm is passed as keyword and utmContent as content.
                val uri = Uri.parse(("market://details?id=$packageName").buildUtmUrl(source, utmMedium, content = utmContent, keyword = utmTerm, campaign = utmCampaign))
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                val uri = Uri.parse(("https://play.google.com/store/apps/details?id=$packageName").buildUtmUrl(source, utmMedium, content = utmContent, keyword = utmTerm, campaign = utmCampaign))
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    fun shareText(context: Context?, subject: CharSequence, body: CharSequence) {
        context?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            // The chooser title comes from R.string.share.
            val chooser = Intent.createChooser(intent, context.getString(R.string.share))
            // Without this flag, starting an activity from a non-Activity context fails.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }
}
