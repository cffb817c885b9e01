/*
 * Holds the adapter's item list and feeds rows to RVHolder subclasses, with either DiffUtil-based
 * updates or plain full replacement. updateItems copies the current items, diffs the copy against
 * the new list in an AsyncTask, and applies the result on the main thread only if no newer update
 * started meanwhile. disableDiffUtil switches updateItems to replaceItems and gives each row its
 * position as a stable id.
 */
package com.dorlevan.base.library.recyclerview

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Starting items are copied in without any notify call.
 */
abstract class RVAdapter<T : RVModel>(list: List<T>? = null, private var listener: RVListener? = null) : RecyclerView.Adapter<RVHolder<T, *>>() {

    private val items = ArrayList<T>()
    private var diffEnabled = true
    /**
     * Each updateItems call increments this, and a background diff is applied only while its
     * captured value still matches.
     */
    private var updateVersion = 0

    init {
        list?.let { items.addAll(list) }
    }

    /**
     * A null list does nothing; for example, 3 items plus 2 new ones notifies an inserted range
     * starting at 3 with length 2.
     */
    fun addItems(list: List<T>?) {
        list?.let {
            val count = itemCount
            items.addAll(list)
            notifyItemRangeInserted(count, list.size)
        }
    }

    fun clearItems() {
        // The count is read before clearing, because itemCount is 0 afterwards.
        val count = itemCount
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * With the default equality, an item whose fields changed counts as a removal plus an
     * insertion, so override this to compare identity only.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * setVerticalGridLayoutManager calls this when it is given no lookup.
     */
    open fun getSpanSize(position: Int, spanCount: Int) = 1

    /**
     * RVPaginationListener leaves one row out of its count when this is true.
     */
    open fun hasLoadingFooter(): Boolean = false

    open fun onLoadingStateChanged(loading: Boolean) {}

    /**
     * RecyclerView rejects setHasStableIds once the adapter has observers, so call this before
     * attaching the adapter.
     */
    fun disableDiffUtil() {
        diffEnabled = false
        setHasStableIds(true)
    }

    fun getItem(position: Int): T = items[position]

    fun copyItems(): ArrayList<T> {
        val list = ArrayList<T>()
        list.addAll(items)
        return list
    }

    /**
     * This is the live backing list, and changes made through it send no notifications.
     */
    fun getItems(): ArrayList<T> = items

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    fun <DB : ViewDataBinding> inflateBinding(parent: ViewGroup, layoutId: Int): DB = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = if (diffEnabled) super.getItemId(position) else position.toLong()

    override fun onBindViewHolder(holder: RVHolder<T, *>, position: Int) {
        holder.bind(items, position, listener)
    }

    fun updateItems(list: List<T>?) {
        if (!diffEnabled) {
            replaceItems(list)
            return
        }
        // A null or empty list clears everything at once, with no background diff, and drops a
        // diff still running.
        if (list == null || list.isEmpty()) {
            updateVersion++
            items.clear()
            notifyDataSetChanged()
            return
        }
        // For example, call A captures 1 and call B captures 2, so when A finishes it sees 1 != 2
        // and returns.
        updateVersion++
        val version = updateVersion
        // The worker diffs a copy, as the main thread may change items meanwhile.
        val oldItems = ArrayList(items)
        object : AsyncTask<Void, Void, DiffUtil.DiffResult>() {
            // Both comparison overrides run on this worker thread, and the caller's list is read
            // here, so it must not change until the result is applied.
            override fun doInBackground(vararg voids: Void?): DiffUtil.DiffResult = DiffUtil.calculateDiff(RVDiffUtil(oldItems, list))

            override fun onPostExecute(diffResult: DiffUtil.DiffResult) {
                // A newer update was started meanwhile; drop this stale result
                if (version != updateVersion) {
                    return
                }
                // Items are replaced before dispatching, so the counts match the new list when the
                // notifications run. Items changed since the copy make the diff's counts wrong, so
                // then the whole list is redrawn instead.
                val changed = items != oldItems
                items.clear()
                items.addAll(list)
                if (changed) notifyDataSetChanged() else diffResult.dispatchUpdatesTo(this@RVAdapter)
            }
        }.execute()
    }

    /**
     * Unlike updateItems, a null list leaves the items untouched.
     */
    fun replaceItems(list: List<T>?) {
        list?.let {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: RVListener?) {
        // Holders receive the new listener only when they are next bound.
        this.listener = listener
    }

    /**
     * Maps diff positions onto the adapter's overridable comparisons.
     */
    inner class RVDiffUtil(val oldItems: List<T>, val newItems: List<T>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = this@RVAdapter.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = this@RVAdapter.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size
    }
}
