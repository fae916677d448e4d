/*
 * Adapts keys of the shown LatinKeyboard to the editor and redraws them. Both methods change Key
 * objects in place and end with invalidateAllKeys, because KeyboardView draws from those keys and
 * would otherwise keep showing the old labels.
 */
package com.pelrevo.hand_writer

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.inputmethod.InputMethodSubtype

class LatinKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {
    enum class ContentType { NORMAL, EMAIL, WEB }

    /**
     * Sets the hint key of the layout for the editor's content: a comma for plain text, "@" for
     * email addresses and ".com", typed as text, for web addresses.
     */
    fun setHintForKeyboardType(keyboard: LatinKeyboard?, type: ContentType) {
        val key = keyboard?.hintKey ?: return
        val hint = when (type) {
            ContentType.NORMAL -> ","
            ContentType.EMAIL -> "@"
            ContentType.WEB -> ".com"
        }
        key.label = hint
        // A key with text sends that text whole instead of its code. So ".com" gets codes [46],
        // the dot, and text ".com", while "," and "@" have no text and send their single code.
        key.codes = intArrayOf(hint[0].code)
        key.text = if (hint.length > 1) hint else null
        invalidateAllKeys()
    }

    /**
     * Shows the name of the input method subtype on the space key, or nothing without one.
     */
    fun setSubtypeOnSpaceKey(subtype: InputMethodSubtype?) {
        val space = (keyboard as? LatinKeyboard)?.key(' '.code) ?: return
        // A null subtype clears the label.
        space.label = subtype?.getDisplayName(context, context.packageName, context.applicationInfo)
        invalidateAllKeys()
    }
}
