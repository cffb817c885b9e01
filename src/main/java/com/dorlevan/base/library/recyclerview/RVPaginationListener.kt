/*
 * Scroll listener that calls onLoadMore when the last visible position comes within a threshold of
 * the item count. The threshold is 2 rows, multiplied by the span count for grid layouts. The
 * loading flag blocks new requests until the count grows past previousTotal. A shrinking count
 * resets the page to startingPageIndex.
 */
package com.dorlevan.base.library.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class RVPaginationListener(private val layoutManager: RecyclerView.LayoutManager, private val startingPageIndex: Int) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    /**
     * Starts as true, so nothing is requested until the first items arrive.
     */
    private var loading = true
    private var totalScrolled = 0
    private var visibleThreshold = 2
    private var currentPage = startingPageIndex

    init {
        if (layoutManager is GridLayoutManager) {
            // For example, spanCount 3 gives a threshold of 6.
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws unless the adapter is an RVAdapter, and a footer row is not counted.
        var totalItemCount = (recyclerView.adapter as RVAdapter<RVModel>).run { if (hasLoadingFooter()) layoutManager.itemCount - 1 else layoutManager.itemCount }
        val lastVisibleItemPosition = when (layoutManager) {
            is StaggeredGridLayoutManager -> findMaxPosition(layoutManager.findLastVisibleItemPositions(null))
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }

        // A smaller count means the list was reset, so paging starts over.
        if (totalItemCount < previousTotal) {
            currentPage = startingPageIndex
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // Growth means the requested page arrived, so the next request is unblocked.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // For example, with 20 items and a threshold of 2, last position 18 gives 20 > 20, which
        // is false, while 19 gives 21 and loads the next page.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
        totalScrolled += dy
    }

    /**
     * Returns the largest of the per-span last positions; an empty array gives 0.
     */
    fun findMaxPosition(lastVisibleItemPositions: IntArray): Int {
        var maxPosition = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxPosition = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxPosition) {
                maxPosition = lastVisibleItemPositions[i]
            }
        }
        return maxPosition
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
