/*
 * Lists five tab kinds, whose ordinals follow the declaration order.
 */
package com.dorlevan.baseapp.data.model

enum class TabType {
    LATEST,
    CATEGORY,
    COLLECTION,
    RECOMMENDED,
    FAVORITE
}
