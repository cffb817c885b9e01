/*
 * App-wide settings read from the cached app config, with defaults when it is absent, plus two
 * timestamps kept in BaseUtils.storage. The lazy settings are computed on first access and never
 * again, so config loaded later is not seen by them. isPremium, by contrast, is re-read on every
 * access.
 */
package com.dorlevan.baseapp.common.constant

import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.data.CacheSource

object Config {

    const val DATABASE_VERSION = 1

    private val defaultPrivacyPolicyUrl = "https://www.websitepolicies.com/policies/view/Fuexv209"

    val isPremium
        get() = CacheSource.app?.demoModeEnabled == true

    // region Settings
    private val PRIVACY_POLICY_URL by lazy {
        CacheSource.app?.privacyPolicyUrl ?: defaultPrivacyPolicyUrl
    }
    val IMAGE_EDIT_ENABLED by lazy {
        CacheSource.app?.imageEditEnabled ?: true
    }
    val IS_SHUFFLE_ENABLED by lazy {
        CacheSource.app?.shuffleEnabled ?: true
    }
    // endregion

    var tagTimestamp: Long? = null
        get() {
            if (field == null) {
                field = BaseUtils.storage["tag_timestamp"] ?: 1603570244946L
            }
            return field
        }
        set(value) {
            // The setter writes to storage and to the field, so both stay in step.
            BaseUtils.storage.put("tag_timestamp", value)
            field = value
        }

    var imageTimestamp: Long? = null
        get() {
            if (field == null) {
                field = BaseUtils.storage["image_timestamp"] ?: 1603570244946L
            }
            return field
        }
        set(value) {
            BaseUtils.storage.put("image_timestamp", value)
            field = value
        }
}
