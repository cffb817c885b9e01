package com.dorlevan.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlevan.base.R
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.base.library.recyclerview.RVPaginationListener

/**
 * Shows one state of a list at a time. Its children in the layout: R.id.loading (shown until the
 * first page arrives), R.id.empty (shown when there are no items) and R.id.content_list, which holds
 * R.id.recyclerview with an RVAdapter. The error state is a message text that this view adds.
 */
class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnLoadListener {
        fun onLoad(contentView: ContentView, page: Int, pageSize: Int)
    }

    private lateinit var loadingView: View
    private lateinit var emptyView: View
    private lateinit var contentList: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var errorView: TextView

    private var onContentListener: (() -> Unit)? = null
    private var page = FIRST_PAGE
    private var paginationFinished = false

    @Suppress("UNCHECKED_CAST")
    private val adapter: RVAdapter<RVModel>
        get() = recyclerView.adapter as RVAdapter<RVModel>

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        contentList = findViewById(R.id.content_list)
        recyclerView = findViewById(R.id.recyclerview)
        errorView = TextView(context).apply { gravity = Gravity.CENTER }
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showState(loadingView)
    }

    /**
     * Asks the listener for the first page now and for each next page as the list scrolls to its
     * end, until pagination is finished. The recycler view's layout manager must be set first.
     */
    fun setOnLoadListener(listener: OnLoadListener) {
        page = FIRST_PAGE
        recyclerView.addOnScrollListener(object : RVPaginationListener(recyclerView.layoutManager!!, FIRST_PAGE) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!paginationFinished) {
                    this@ContentView.page = page
                    listener.onLoad(this@ContentView, page, PAGE_SIZE)
                }
            }
        })
        listener.onLoad(this, FIRST_PAGE, PAGE_SIZE)
    }

    /**
     * The first page replaces the adapter's items and later pages are added after them.
     */
    fun setData(items: List<RVModel>?, isLastPage: Boolean = false) {
        // The footer leaves first, so added items are inserted right after the last item.
        adapter.onLoadingStateChanged(false)
        if (page == FIRST_PAGE) adapter.replaceItems(items.orEmpty()) else adapter.addItems(items)
        if (isLastPage) paginationFinished = true
        adapter.onLoadingStateChanged(!paginationFinished)
        showState(if (adapter.getItems().isEmpty()) emptyView else contentList)
        onContentListener?.invoke()
    }

    fun setPaginationFinished(isLastPage: Boolean) {
        paginationFinished = isLastPage
        adapter.onLoadingStateChanged(!isLastPage)
    }

    fun setError(e: Throwable) {
        adapter.onLoadingStateChanged(false)
        errorView.text = e.message
        showState(errorView)
    }

    /**
     * Runs after each page has been put into the adapter.
     */
    fun setOnContentListener(listener: () -> Unit) {
        onContentListener = listener
    }

    private fun showState(state: View) {
        listOf(loadingView, emptyView, contentList, errorView).forEach {
            it.visibility = if (it === state) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
