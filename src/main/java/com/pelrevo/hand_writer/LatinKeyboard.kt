/*
 * Wraps a keyboard layout loaded from xml and finds its keys by their first code only, giving null
 * when no key matches. The Enter and hint keys are each looked up once and then kept. Keeping them
 * matters because setHintForKeyboardType replaces the comma key's codes, with '@' for instance,
 * and a fresh search for ',' would then miss that key. applyImeOptions relabels the kept Enter key
 * each time the editor changes.
 */
package com.pelrevo.hand_writer

import android.content.Context
import android.content.res.Resources
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo

/**
 * A layout built from one of the keyboard xmls. layoutType is the id of that xml, so the service
 * can tell the variants apart.
 */
class LatinKeyboard(context: Context, val layoutType: Int) : Keyboard(context, layoutType) {
    // Looked up on first use: properties initialised in the class body are set only after the
    // Keyboard constructor has built the keys.
    private val enterKey: Key? by lazy { key(10) }

    /**
     * The key that setHintForKeyboardType changes. It is the comma key of the layout.
     */
    val hintKey: Key? by lazy { key(','.code) }

    /** The first key that sends this code, if any. */
    fun key(code: Int): Key? = keys.firstOrNull { it.codes.firstOrNull() == code }

    /**
     * Labels the Enter key for the editor's action. Enter sends the image whatever its label.
     */
    fun applyImeOptions(res: Resources, options: Int) {
        val key = enterKey ?: return
        // The mask keeps the action bits and the no-enter-action flag, so a set flag matches no
        // branch. For example, IME_ACTION_GO combined with IME_FLAG_NO_ENTER_ACTION labels the key
        // Enter, not Go.
        val label = when (options and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_GO -> R.string.label_go_key
            EditorInfo.IME_ACTION_NEXT -> R.string.label_next_key
            EditorInfo.IME_ACTION_SEARCH -> R.string.label_search_key
            EditorInfo.IME_ACTION_SEND -> R.string.label_send_key
            EditorInfo.IME_ACTION_DONE -> R.string.label_done_key
            else -> R.string.label_enter_key
        }
        key.label = res.getText(label)
        // Clears any icon the xml gave the key, so only the new label is left.
        key.icon = null
    }
}
