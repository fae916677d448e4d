// Stand-in for the icon-font drawable, under the name the keyboard calls it by. The icon font isn't
// here, so it paints a plain solid circle in the icon's colour.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package t9

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * iconId, solid and brand are ignored here, so every icon draws the same circle, whereas the real
 * icon-font drawable draws the glyph that iconId names.
 */
class b_2(context: Context, iconId: Int, solid: Boolean, brand: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val size = (24 * context.resources.displayMetrics.density).toInt()

    /** Sets the icon's colour. */
    fun e(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), min(bounds.width(), bounds.height()) / 2f, paint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
