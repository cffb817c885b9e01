/*
 * Groups a list of images into one RVModel entry. Two sliders are equal when their lists match
 * element by element, and Image elements match by name.
 */
package com.dorlevan.baseapp.data.model

import com.dorlevan.base.library.recyclerview.RVModel

class Slider : RVModel {
    var itemList: List<Image>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slider) return false
        return itemList == other.itemList
    }

    override fun hashCode(): Int {
        return itemList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Slider(itemList=$itemList)"
    }

}
