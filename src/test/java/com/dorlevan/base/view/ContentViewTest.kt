/*
 * Drives ContentView and ItemRVA through the list layout under Robolectric: paging requests, the
 * loading, empty, content and error states, and the order in which diffed updates land. Each test
 * gets a freshly inflated layout with a three-column grid and the adapter attached, plus a
 * listener that records every page asked for. layout() forces a measure and layout pass at 1000 by
 * 1000 pixels so the view can see whether the list end is in view.
 */
package com.dorlevan.base.view

import android.os.AsyncTask
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.data.model.Tag
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ContentViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val binding: LayoutListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_list, null, false)
    private val adapter = ItemRVA().also {
        binding.recyclerview.setVerticalGridLayoutManager(3)
        binding.recyclerview.adapter = it
    }
    /**
     * Every page number the view requests, in order.
     */
    private val pages = ArrayList<Int>()
    private val listener = object : ContentView.OnLoadListener {
        override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {
            pages.add(page)
        }
    }

    /**
     * Builds tags that only have a name set.
     */
    private fun tags(vararg names: String) = names.map { Tag(it) }

    private fun layout() {
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        binding.root.measure(spec, spec)
        binding.root.layout(0, 0, 1000, 1000)
    }

    /**
     * Lists which of the three state children are visible.
     */
    private fun shown() = listOf(binding.loading, binding.empty, binding.content).filter { it.visibility == View.VISIBLE }

    @Test
    fun listLoadsPageAfterPageUntilFinished() {
        // Before any listener is set, only the loading child shows.
        assertEquals(listOf(binding.loading), shown())
        binding.stateview.setOnLoadListener(listener)
        // Setting the listener requests page 1 at once.
        assertEquals(listOf(1), pages)

        binding.stateview.setData(tags("a", "b", "c"))
        assertEquals(listOf(binding.content), shown())
        assertEquals(3 + 1, adapter.itemCount) // the loading footer follows the items
        assertEquals("", adapter.getSectionTitle(3)) // and gives the fast scroller no letter

        // The short first page leaves the list's end in view, so the next page is asked for.
        layout()
        // Three items in a 1000 pixel view leave the footer visible, so page 2 is requested.
        assertEquals(listOf(1, 2), pages)
        binding.stateview.setData(tags("d", "e"))
        binding.stateview.setPaginationFinished(true)
        assertEquals(listOf("a", "b", "c", "d", "e"), adapter.getItems().map { (it as Tag).name })
        // Once pagination is finished the footer goes: five items and no extra row.
        assertEquals(5, adapter.itemCount)

        layout()
        // No page 3 is requested after pagination is finished.
        assertEquals(listOf(1, 2), pages)
    }

    private fun names() = adapter.getItems().map { (it as Tag).name }

    /** Waits until the diffs started so far have run on their worker and posted their results. */
    private fun finishDiffs() {
        // The serial executor runs its tasks in order, so this task runs only after every diff
        // queued before it.
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await()
    }

    @Test
    fun onlyTheLatestUpdateStandsWhateverChangedWhileItsDiffRan() {
        // The later empty update must win even if the first diff finishes after it.
        adapter.updateItems(tags("a", "b"))
        adapter.updateItems(emptyList())
        finishDiffs()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), names())

        // The list is cleared while the worker compares items
        val comparing = CountDownLatch(1)
        val cleared = CountDownLatch(1)
        // areItemsTheSame blocks until the test has cleared the list, so the clear lands while the
        // diff is running.
        val slow = object : RVAdapter<Tag>(tags("a", "b", "c")) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
            override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
                comparing.countDown()
                cleared.await()
                return oldItem.name == newItem.name
            }
        }
        slow.updateItems(tags("a", "b", "c", "d"))
        comparing.await()
        slow.clearItems()
        cleared.countDown()
        finishDiffs()
        shadowOf(Looper.getMainLooper()).idle()
        // The clear made during the diff does not survive: the update's result, a to d, remains.
        assertEquals(listOf("a", "b", "c", "d"), slow.getItems().map { it.name })
    }

    @Test
    fun emptyPageShowsTheEmptyChild() {
        // true marks this empty page as the last one.
        binding.stateview.setData(emptyList(), true)
        assertEquals(listOf(binding.empty), shown())
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun failedLoadShowsTheErrorMessage() {
        binding.stateview.setOnLoadListener(object : ContentView.OnLoadListener {
            override fun onLoad(contentView: ContentView, page: Int, pageSize: Int) {
                contentView.setError(IOException("No internet connection"))
            }
        })
        // None of the three state children is visible once the load fails.
        assertEquals(emptyList<View>(), shown())
        // The error is a separate TextView child that carries the exception's message.
        val error = (0 until binding.stateview.childCount).map { binding.stateview.getChildAt(it) }
            .single { it.visibility == View.VISIBLE } as TextView
        assertEquals("No internet connection", error.text.toString())
    }
}
