// Stand-in for the colour-wheel library's seek-bar helper, under the name the keyboard calls it by.
@file:Suppress("ClassName")

package w2

import android.graphics.Color
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar

object b_2 {
    /** Makes the bar run from black to this colour. */
    fun a(bar: GradientSeekBar, color: Int) {
        bar.setColors(Color.BLACK, color)
    }
}
