package com.dorlevan.baseapp.data.model

object FStatusImage : FBaseStatus() {
    /**
     * Image statuses add REWARDED, distinct from DEFAULT 0 and DELETED -1.
     */
    const val REWARDED = 1

    /**
     * A rewarded image after its ad was watched; any status but 1 passes the lock check.
     */
    const val UNLOCKED = 2
}
