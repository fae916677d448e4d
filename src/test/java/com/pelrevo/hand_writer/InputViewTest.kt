package com.pelrevo.hand_writer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.preference.PreferenceManager
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** Job 1: what the input view shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InputViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun initEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "keyboard_init_event" in it.msg }

    @Test
    fun opensWithTheKeyboardAndTheSavedTextColoursAndLayout() {
        prefs.edit().putString("last_text", "Saved").putInt("background_color", Color.RED)
            .putInt("text_color", Color.GREEN).putString("keypress_layout", "cyrillic").commit()
        val host = KeyboardHost()

        assertEquals(View.VISIBLE, host.keyboardView.visibility)
        assertEquals(View.GONE, host.view<View>(R.id.notSupportedView).visibility)
        assertEquals(R.xml.kbd_cyrillic_first_row_numbers, (host.keyboardView.keyboard as LatinKeyboard).layoutType)
        assertTrue(host.keyboardView.width > 0 && host.keyboardView.keyboard.keys.size > 40)
        assertEquals("Saved", host.field.text.toString())
        assertEquals(5, host.field.selectionStart)
        assertEquals(Color.RED, (host.field.background as ColorDrawable).color)
        assertEquals(Color.RED, (host.view<View>(R.id.inputArea).background as ColorDrawable).color)
        assertEquals(Color.GREEN, host.field.currentTextColor)
        assertTrue(host.view<ThemedButton>(R.id.btnCyrillic).isSelected)
        assertTrue(initEvents().last().msg.contains("extension=true"))
    }
}
