// Stand-in for the colour-wheel library, which no registry here serves: a plain view that turns a
// touch into a colour, its hue from the angle around the centre and its saturation from the
// distance to it.
package com.github.antonpopoff.colorwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

class ColorWheel(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius get() = min(width, height) / 2f

    private var rgb = Color.WHITE

    fun setRgb(color: Int) {
        rgb = color
        invalidate()
    }

    fun setColorChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        paint.shader = SweepGradient(w / 2f, h / 2f, hues, null)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val hue = (Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 360f) % 360f
        val saturation = min(1f, hypot(dx, dy) / radius)
        setRgb(Color.HSVToColor(floatArrayOf(hue, saturation, 1f)))
        listener?.invoke(rgb)
        return true
    }
}
