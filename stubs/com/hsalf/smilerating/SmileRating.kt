// Stand-in for the SmileRating view library (not served by a registry), written from this app's
// calls: the user taps one of five faces to pick a rating from 1 to 5, read back as `rating`, and
// the listener hears each pick.
package com.hsalf.smilerating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SmileRating @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnRatingSelectedListener {
        fun onRatingSelected(level: Int, reselected: Boolean)
    }

    /** 0 until the user picks a face, then 1 to 5. */
    var rating = 0
        private set

    private var listener: OnRatingSelectedListener? = null
    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }

    fun setOnRatingSelectedListener(listener: OnRatingSelectedListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width / FACES, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = width / FACES.toFloat()
        val radius = minOf(size, height.toFloat()) * 0.4f
        textPaint.textSize = radius
        for (level in 1..FACES) {
            val x = size * (level - 0.5f)
            val y = height / 2f
            facePaint.color = if (level == rating) COLORS[level - 1] else Color.LTGRAY
            canvas.drawCircle(x, y, radius, facePaint)
            canvas.drawText(level.toString(), x, y + radius / 3, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val level = (event.x / (width / FACES.toFloat())).toInt().coerceIn(0, FACES - 1) + 1
            val reselected = level == rating
            rating = level
            invalidate()
            listener?.onRatingSelected(level, reselected)
            performClick()
        }
        return true
    }

    companion object {
        private const val FACES = 5
        private val COLORS = intArrayOf(Color.RED, 0xFFFF8800.toInt(), Color.YELLOW, 0xFF88CC00.toInt(), Color.GREEN)
    }
}
