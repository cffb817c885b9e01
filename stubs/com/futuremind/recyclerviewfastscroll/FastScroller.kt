// Stand-in for the fast scroller library (not served by a registry), written from this app's
// calls: a strip beside a RecyclerView whose handle follows the list's scroll; dragging the handle
// scrolls the list, and a bubble shows the adapter's SectionTitleProvider title for the position.
package com.futuremind.recyclerviewfastscroll

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Links the list's vertical scroll and this strip's height both ways: scrolling moves the handle
 * by offset over range, and a touch at or right of the handle's left edge scrolls to item y/height
 * × (count − 1), e.g. y 150 of 300 with 11 items gives 5; colours and sizes are fixed.
 */
class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val density = resources.displayMetrics.density
    private val bubble = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 24f
        gravity = Gravity.CENTER
        minWidth = (48 * density).toInt()
        background = GradientDrawable().apply {
            setColor(Color.DKGRAY)
            cornerRadius = 24 * density
        }
        visibility = View.INVISIBLE
    }
    private val handle = View(context).apply {
        background = GradientDrawable().apply {
            setColor(Color.GRAY)
            cornerRadius = 4 * density
        }
    }
    private var recyclerView: RecyclerView? = null

    init {
        orientation = HORIZONTAL
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, (48 * density).toInt()))
        addView(handle, LayoutParams((8 * density).toInt(), (48 * density).toInt()))
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (bubble.visibility == View.VISIBLE) return
                val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                if (range > 0) moveHandle(recyclerView.computeVerticalScrollOffset() / range.toFloat())
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x < handle.left) return false
                scrollList(event.y)
            }
            MotionEvent.ACTION_MOVE -> scrollList(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> bubble.visibility = View.INVISIBLE
        }
        return true
    }

    private fun scrollList(y: Float) {
        val list = recyclerView ?: return
        val adapter = list.adapter ?: return
        if (adapter.itemCount == 0) return
        val proportion = (y / height).coerceIn(0f, 1f)
        val position = (proportion * (adapter.itemCount - 1)).roundToInt()
        list.scrollToPosition(position)
        moveHandle(proportion)
        if (adapter is SectionTitleProvider) {
            bubble.text = adapter.getSectionTitle(position)
            bubble.visibility = View.VISIBLE
        }
    }

    private fun moveHandle(proportion: Float) {
        handle.translationY = proportion * (height - handle.height)
        bubble.translationY = handle.translationY
    }
}
