package com.dorlevan.baseapp.data.model

object FStatusImage : FBaseStatus() {
    /**
     * Image statuses add REWARDED, distinct from DEFAULT 0 and DELETED -1.
     */
    const val REWARDED = 1
}
