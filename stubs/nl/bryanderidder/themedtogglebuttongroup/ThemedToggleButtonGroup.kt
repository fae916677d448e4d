// Stand-in for the toggle-button-group library, which no registry here serves: a row of
// ThemedButtons of which one is selected, and a tap selects another.
@file:Suppress("FunctionName")

package nl.bryanderidder.themedtogglebuttongroup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

class ThemedToggleButtonGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: ((ThemedButton) -> Unit)? = null

    /** Selects the button with this id, and no other. */
    fun E(id: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = getChildAt(i).id == id
        }
    }

    fun setOnSelectListener(listener: (ThemedButton) -> Unit) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener {
            E(it.id)
            listener?.invoke(it as ThemedButton)
        }
    }
}

/** A labelled button: blue with white text while selected, grey otherwise. */
class ThemedButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    init {
        isSelected = false
        setTextColor(Color.WHITE)
        minWidth = 0
        minimumWidth = 0
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundColor(if (selected) Color.rgb(0x42, 0x67, 0xB2) else Color.rgb(0x75, 0x75, 0x75))
    }
}
