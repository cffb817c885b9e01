/*
 * Installs a vertical GridLayoutManager that takes each position's span first from the lambda,
 * then from an RVAdapter's getSpanSize, and otherwise uses a full row.
 */
package com.dorlevan.base.library.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setVerticalGridLayoutManager(spanCount: Int = 1, spanSizeLookup: ((position: Int) -> Int?)? = null) {
    layoutManager = GridLayoutManager(this.context, spanCount).apply {
        this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // If the lambda returns null, the next source is tried; for example, with
                // spanCount 3 and an adapter that is not an RVAdapter, the span is 3.
                return spanSizeLookup?.invoke(position) ?: ((this@setVerticalGridLayoutManager.adapter as? RVAdapter<*>)?.getSpanSize(position, spanCount)) ?: spanCount
            }
        }
    }
}
