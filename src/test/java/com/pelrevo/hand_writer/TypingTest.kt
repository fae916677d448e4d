/*
 * Taps keys by code on the running service's keyboard view and checks the field's text, the layout
 * xml in use, key labels, saved preferences and the window's state. The host is lazy, so a test
 * can change preferences or system services before its first tap or layout read starts the
 * service. The codes used are the layouts' own: -1 shift, -2 mode, -3 close, -5 delete, -101
 * language and 10 Enter.
 */
package com.pelrevo.hand_writer

import android.content.Context
import android.media.AudioManager
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import androidx.preference.PreferenceManager
import com.pelrevo.hand_writer.KeyboardHost.Companion.editor
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Keys tapped on the keyboard view of the running service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val host by lazy { KeyboardHost() }
    /**
     * Getters, so each use reads the current field and layout.
     */
    private val text get() = host.field.text.toString()
    private val layout get() = (host.keyboardView.keyboard as LatinKeyboard).layoutType

    private fun tap(vararg codes: Int) = codes.forEach { host.tap(it) }

    /**
     * Taps each character's own code with no shift, so case comes from the keyboard's state.
     */
    private fun tap(text: String) = text.forEach { host.tap(it.code) }

    @Test
    fun typesAtTheCursorAndRestoresTheSavedText() {
        // Trace: the first letter comes out capitalised, giving "Hello". Then a space, 1 and a dot
        // are typed and delete removes the dot. With the cursor moved to the start, 2 and a comma
        // are typed there, giving "2,Hello 1".
        tap("hello")
        tap(' '.code, '1'.code, '.'.code)
        tap(-5)
        host.field.setSelection(0)
        tap('2'.code, ','.code)
        assertEquals("2,Hello 1", text)
        assertEquals(text, prefs.getString("last_text", null))

        // A new input restores the text from last_text.
        host.startInput(editor())
        assertEquals("2,Hello 1", text)
    }

    @Test
    fun shiftCapitalisesOneLetterAndADoubleTapLocksCaps() {
        tap("ab")
        tap(-1)
        tap("cd")
        // This pause keeps the earlier single shift apart from the double tap that follows, which
        // locks caps for "EF". The next pause keeps the last shift a single tap, which ends the
        // lock before "g".
        Thread.sleep(600)
        tap(-1, -1)
        tap("ef")
        Thread.sleep(600)
        tap(-1)
        tap("g")
        assertEquals("AbCdEFg", text)
    }

    @Test
    fun modeKeyCyclesLettersSymbolsAndNumbers() {
        val seen = mutableListOf(layout)
        // The layout is read after each -2 tap: letters, symbols, then letters again.
        repeat(2) { tap(-2); seen += layout }
        // A number editor starts on the numbers layout, where -2 moves to the extended layout and
        // back.
        host.startInput(editor(InputType.TYPE_CLASS_NUMBER))
        seen += layout
        repeat(2) { tap(-2); seen += layout }
        assertEquals(
            listOf(
                R.xml.kbd_qwerty_first_row_numbers, R.xml.kbd_symbols, R.xml.kbd_qwerty_first_row_numbers,
                R.xml.kbd_numbers, R.xml.kbd_numbers_ext, R.xml.kbd_numbers
            ),
            seen
        )
    }

    @Test
    fun languageKeyAndToggleSwitchLayoutsAndSaveTheChoice() {
        // The language key saves its choice as well as switching.
        tap(-101)
        assertEquals(R.xml.kbd_cyrillic_first_row_numbers, layout)
        assertEquals("cyrillic", prefs.getString("keypress_layout", null))

        host.startInput(editor())
        assertEquals(R.xml.kbd_cyrillic_first_row_numbers, layout)
        assertTrue(host.view<ThemedButton>(R.id.btnCyrillic).isSelected)
        assertFalse(host.view<ThemedButton>(R.id.btnLatin).isSelected)

        // The Latin toggle in the input view switches the layout and saves the choice in the same
        // way.
        host.click(R.id.btnLatin)
        assertEquals(R.xml.kbd_qwerty_first_row_numbers, layout)
        assertEquals("latin", prefs.getString("keypress_layout", null))
    }

    @Test
    fun withoutTheNumbersRowBothLetterLayoutsLackIt() {
        // Committed before the layout read below creates the host.
        prefs.edit().putBoolean("numbers_first_row", false).commit()
        assertEquals(R.xml.kbd_qwerty_first_row_letters, layout)
        tap(-101)
        assertEquals(R.xml.kbd_cyrillic_first_row_letters, layout)
    }

    @Test
    fun layoutHintAndEnterFollowTheEditor() {
        // Number, phone and date-time editors all get the numbers layout.
        for (type in listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME)) {
            host.startInput(editor(type))
            assertEquals(R.xml.kbd_numbers, layout)
        }
        // Saved only after the numeric editors, so the text editors below start on the Cyrillic
        // layout.
        prefs.edit().putString("keypress_layout", "cyrillic").commit()
        val hints = mapOf(
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS to "@",
            InputType.TYPE_TEXT_VARIATION_URI to ".com",
            InputType.TYPE_TEXT_VARIATION_NORMAL to ","
        )
        for ((variation, hint) in hints) {
            // Every variation keeps the Go label on Enter, while the hint key follows the
            // variation.
            host.startInput(editor(InputType.TYPE_CLASS_TEXT or variation, imeOptions = EditorInfo.IME_ACTION_GO))
            assertEquals(hint, (host.keyboardView.keyboard as LatinKeyboard).hintKey!!.label)
            assertEquals("Go", host.key(10)!!.label.toString())
        }
        assertEquals(R.xml.kbd_cyrillic_first_row_numbers, layout)
        // An email editor without an action is expected on the Latin layout although cyrillic is
        // saved, with Enter keeping its plain label.
        host.startInput(editor(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
        assertEquals(R.xml.kbd_qwerty_first_row_numbers, layout)
        assertEquals("Enter", host.key(10)!!.label.toString())
    }

    @Test
    fun closeKeyAndSwipeDownHideTheKeyboard() {
        tap(-3)
        assertFalse(host.service.isInputViewShown)

        // The window is shown again directly, so swipeDown is checked on its own.
        host.service.showWindow(true)
        assertTrue(host.service.isInputViewShown)
        host.service.swipeDown()
        assertFalse(host.service.isInputViewShown)
    }

    @Test
    fun spaceKeyShowsTheSubtypeAndTextKeysGoToTheEditor() {
        val space = { host.key(' '.code)!!.label }
        // No subtype is set yet, so the space key has no label.
        assertNull(space())
        val subtype = InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeNameOverride("English (US)").build()
        // Set on the shadow manager before a new input, after which the label is expected.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setCurrentInputMethodSubtype(subtype)
        host.startInput(editor(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI))
        assertEquals("English (US)", space().toString())

        // The hint key of a URI editor carries ".com" as text, which reaches the editor's
        // connection, not the keyboard's own field.
        host.tap((host.keyboardView.keyboard as LatinKeyboard).hintKey!!)
        assertEquals(".com", host.editor.text)
        assertEquals("", text)
    }

    @Test
    fun clickSoundsFollowTheKeyWhileSwitchedOn() {
        val played = mutableListOf<Int>()
        // Installed before the first tap builds the lazy host.
        shadowOf(app).setSystemService(Context.AUDIO_SERVICE, object : AudioManager(app) {
            override fun playSoundEffect(effectType: Int) {
                played += effectType
            }
        })
        // Letter, space, delete and Enter each map to their own sound effect.
        tap('a'.code, ' '.code, -5, 10)
        assertEquals(
            listOf(
                AudioManager.FX_KEYPRESS_STANDARD, AudioManager.FX_KEYPRESS_SPACEBAR,
                AudioManager.FX_KEYPRESS_DELETE, AudioManager.FX_KEYPRESS_RETURN
            ),
            played
        )

        // Switching the sound off takes effect from the next input.
        prefs.edit().putBoolean("click_sound", false).commit()
        host.startInput(editor())
        tap('b'.code)
        // No new effect is recorded, and the keyboard stays shown.
        assertEquals(4, played.size)
        assertEquals(View.VISIBLE, host.keyboardView.visibility)
    }
}
