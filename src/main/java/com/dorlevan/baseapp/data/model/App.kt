/*
 * Holds an app's remote configuration as a list item: ad network settings, feature flags, tab
 * names and update information. App, AdNetworks and AdNetwork each define value equality over
 * every field. Because App.equals and App.hashCode delegate to the nested classes' overrides, two
 * configs compare by content all the way down. Each class keeps equals, hashCode and toString in
 * step, so a field added to the constructor must be added to all three.
 */
package com.dorlevan.baseapp.data.model

import com.dorlevan.base.library.recyclerview.RVModel

class App(
    var adContentRating: String? = null,
    var ads: AdNetworks? = null,
    var appKey: String = "",
    var appName: String? = null,
    var demoModeEnabled: Boolean? = null,
    var imageUrlTemplate: String? = null,
    var imageEditEnabled: Boolean? = null,
    var imageSecurityEnabled: Boolean? = null,
    var privacyPolicyUrl: String? = null,
    var shuffleEnabled: Boolean? = null,
    var tabs: List<String>? = null,
    var updateAvailable: Boolean? = null,
    var updateToTargetApp: String? = null
) : RVModel {
    /**
     * Compares every field in declaration order and stops at the first difference. The ads field
     * is compared by AdNetworks.equals, which compares by content, and tabs is compared by the
     * list's own equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is App) return false

        if (adContentRating != other.adContentRating) return false
        if (ads != other.ads) return false
        if (appKey != other.appKey) return false
        if (appName != other.appName) return false
        if (demoModeEnabled != other.demoModeEnabled) return false
        if (imageUrlTemplate != other.imageUrlTemplate) return false
        if (imageEditEnabled != other.imageEditEnabled) return false
        if (imageSecurityEnabled != other.imageSecurityEnabled) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (shuffleEnabled != other.shuffleEnabled) return false
        if (tabs != other.tabs) return false
        if (updateAvailable != other.updateAvailable) return false
        if (updateToTargetApp != other.updateToTargetApp) return false

        return true
    }

    /**
     * Folds each field's hash in declaration order as result = 31 * result + hash, with null
     * counting as 0 and Int overflow wrapping silently. For example, if every field except appKey
     * is null, the result is appKey.hashCode() multiplied by 31 ten times, once for each later
     * field. It reads the same fields as equals, so equal configs hash equally.
     */
    override fun hashCode(): Int {
        var result = adContentRating?.hashCode() ?: 0
        result = 31 * result + (ads?.hashCode() ?: 0)
        // appKey is the only non-nullable field, so it is hashed without a null fallback.
        result = 31 * result + appKey.hashCode()
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (demoModeEnabled?.hashCode() ?: 0)
        result = 31 * result + (imageUrlTemplate?.hashCode() ?: 0)
        result = 31 * result + (imageEditEnabled?.hashCode() ?: 0)
        result = 31 * result + (imageSecurityEnabled?.hashCode() ?: 0)
        result = 31 * result + (privacyPolicyUrl?.hashCode() ?: 0)
        result = 31 * result + (shuffleEnabled?.hashCode() ?: 0)
        result = 31 * result + (tabs?.hashCode() ?: 0)
        result = 31 * result + (updateAvailable?.hashCode() ?: 0)
        result = 31 * result + (updateToTargetApp?.hashCode() ?: 0)
        return result
    }


    /**
     * Nested ads print through AdNetworks.toString, which in turn prints each AdNetwork, so the
     * whole config appears in one line.
     */
    override fun toString(): String {
        return "App(adContentRating=$adContentRating, ads=$ads, appKey=$appKey, appName=$appName, demoModeEnabled=$demoModeEnabled, imageUrlTemplate=$imageUrlTemplate, imageEditEnabled=$imageEditEnabled, imageSecurityEnabled=$imageSecurityEnabled, privacyPolicyUrl=$privacyPolicyUrl, shuffleEnabled=$shuffleEnabled, tabs=$tabs, updateAvailable=$updateAvailable, updateToTargetApp=$updateToTargetApp)"
    }

    /**
     * Groups the settings of two ad networks with four nullable Int ad settings; equality and
     * hashing cover all six fields.
     */
    class AdNetworks(
        var admob: AdNetwork? = null,
        var facebook: AdNetwork? = null,
        var interstitial_first: Int? = null,
        var interstitial_frequency: Int? = null,
        var native_first: Int? = null,
        var native_frequency: Int? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdNetworks) return false

            // These comparisons use AdNetwork.equals, so two network configs with the same ids and
            // status count as equal.
            if (admob != other.admob) return false
            if (facebook != other.facebook) return false
            if (interstitial_first != other.interstitial_first) return false
            if (interstitial_frequency != other.interstitial_frequency) return false
            if (native_first != other.native_first) return false
            if (native_frequency != other.native_frequency) return false

            return true
        }

        /**
         * Uses the same 31-multiplier fold as App.hashCode, and a null field contributes 0.
         */
        override fun hashCode(): Int {
            var result = admob?.hashCode() ?: 0
            result = 31 * result + (facebook?.hashCode() ?: 0)
            result = 31 * result + (interstitial_first?.hashCode() ?: 0)
            result = 31 * result + (interstitial_frequency?.hashCode() ?: 0)
            result = 31 * result + (native_first?.hashCode() ?: 0)
            result = 31 * result + (native_frequency?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "AdNetworks(admob=$admob, facebook=$facebook, interstitial_first=$interstitial_first, interstitial_frequency=$interstitial_frequency, native_first=$native_first, native_frequency=$native_frequency)"
        }
    }

    /**
     * Holds one network's app id, four ad unit ids and an Int status, all nullable, with value
     * equality over every field.
     */
    class AdNetwork(
        var appId: String? = null,
        var bannerId: String? = null,
        var interstitialId: String? = null,
        var nativeId: String? = null,
        var rewardedId: String? = null,
        var status: Int? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdNetwork) return false

            if (appId != other.appId) return false
            if (bannerId != other.bannerId) return false
            if (interstitialId != other.interstitialId) return false
            if (nativeId != other.nativeId) return false
            if (rewardedId != other.rewardedId) return false
            if (status != other.status) return false

            return true
        }

        /**
         * Combines the six fields in constructor order, so reordering them changes hash values but
         * does not change equality.
         */
        override fun hashCode(): Int {
            var result = appId?.hashCode() ?: 0
            result = 31 * result + (bannerId?.hashCode() ?: 0)
            result = 31 * result + (interstitialId?.hashCode() ?: 0)
            result = 31 * result + (nativeId?.hashCode() ?: 0)
            result = 31 * result + (rewardedId?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "AdNetwork(appId=$appId, bannerId=$bannerId, interstitialId=$interstitialId, nativeId=$nativeId, rewardedId=$rewardedId, status=$status)"
        }
    }
}
