// Stand-in for the colour-wheel library's gradient bar, which no registry here serves: a plain
// view that turns a touch into an offset along the bar and the colour at that offset.
package com.github.antonpopoff.colorwheel.gradientseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * Draws a left-to-right gradient with an 8-pixel grey marker at the offset; the offset is clamped
 * to 0..1, so at 0.5 the reported colour is the even blend of both ends.
 */
class GradientSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: ((Float, Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = Color.BLACK
    private var endColor = Color.WHITE
    private var offset = 0f

    private val argb: Int get() = ColorUtils.blendARGB(startColor, endColor, offset)

    fun setColors(start: Int, end: Int) {
        startColor = start
        endColor = end
        invalidate()
    }

    fun setOffset(offset: Float) {
        this.offset = offset.coerceIn(0f, 1f)
        invalidate()
    }

    fun setColorChangeListener(listener: (Float, Int) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.shader = null
        paint.color = Color.GRAY
        canvas.drawRect(offset * width - 4f, 0f, offset * width + 4f, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        setOffset(event.x / width)
        listener?.invoke(offset, argb)
        return true
    }
}
