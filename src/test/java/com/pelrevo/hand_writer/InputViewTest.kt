/*
 * Robolectric tests of the input view around the keyboard. Each test builds a KeyboardHost, which
 * starts SoftKeyboard on an editor, then checks which panels are visible and what the view's
 * buttons do. Settings are written to the default shared preferences before the host is built,
 * because the service reads them when input starts. Results are read back from views, from
 * activities started on the app, from a shadow that records picker requests and from analytics
 * lines in the log. Icons are compared by drawing them and sampling one pixel.
 */
package com.pelrevo.hand_writer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.preference.PreferenceManager
import com.pelrevo.hand_writer.KeyboardHost.Companion.editor
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowLog

/** What the input view shows and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [InputViewTest.PickerShadow::class])
class InputViewTest {
    /** Android's side of the keyboard picker: records that it was asked for. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        /**
         * Set by the shadowed method below and read through Shadow.extract on the app's
         * InputMethodManager.
         */
        var pickerShown = false

        /**
         * Takes the place of the manager's method, so the request is only recorded.
         */
        @Implementation
        protected fun showInputMethodPicker() {
            pickerShown = true
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Every log line under the analytics tag whose message names the init event, in the order
     * logged.
     */
    private fun initEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "keyboard_init_event" in it.msg }

    /**
     * Draws the drawable into a 48 by 48 bitmap and returns its centre pixel (24, 24), which is
     * enough to compare solid or tinted icons.
     */
    private fun colourOf(drawable: Drawable): Int {
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 48, 48)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(24, 24)
    }

    /**
     * Touches at fractions of the view's size: xFraction 1 with yFraction 0.5 hits the middle of
     * the right edge.
     */
    private fun touch(host: KeyboardHost, id: Int, xFraction: Float, yFraction: Float) {
        val view = host.view<View>(id)
        host.touch(view, view.width * xFraction, view.height * yFraction)
    }

    @Test
    fun opensWithTheKeyboardAndTheSavedTextColoursAndLayout() {
        // Committed before the host exists, so the service finds these values when it starts
        // input.
        prefs.edit().putString("last_text", "Saved").putInt("background_color", Color.RED)
            .putInt("text_color", Color.GREEN).putString("keypress_layout", "cyrillic").commit()
        val host = KeyboardHost()

        assertEquals(View.VISIBLE, host.keyboardView.visibility)
        assertEquals(View.GONE, host.view<View>(R.id.notSupportedView).visibility)
        // Layout "cyrillic" with the numbers row, whose default is true, selects the Cyrillic
        // layout that has numbers.
        assertEquals(R.xml.kbd_cyrillic_first_row_numbers, (host.keyboardView.keyboard as LatinKeyboard).layoutType)
        assertTrue(host.keyboardView.width > 0 && host.keyboardView.keyboard.keys.size > 40)
        assertEquals("Saved", host.field.text.toString())
        // Five is the length of "Saved", so the cursor sits at the end of the restored text.
        assertEquals(5, host.field.selectionStart)
        assertEquals(Color.RED, (host.field.background as ColorDrawable).color)
        assertEquals(Color.RED, (host.view<View>(R.id.inputArea).background as ColorDrawable).color)
        assertEquals(Color.GREEN, host.field.currentTextColor)
        assertTrue(host.view<ThemedButton>(R.id.btnCyrillic).isSelected)
        val init = initEvents().last().msg
        assertTrue(init, init.contains("extension=true") && init.contains("language=cyrillic"))
    }

    @Test
    fun editorWithoutPngGetsTheNotSupportedPanel() {
        // Only image/gif is accepted, so the editor cannot take the PNG the keyboard sends.
        val host = KeyboardHost(editor(mimeTypes = arrayOf("image/gif")))
        assertEquals(View.VISIBLE, host.view<View>(R.id.notSupportedView).visibility)
        assertEquals(View.GONE, host.view<View>(R.id.inputView).visibility)
        assertEquals(View.GONE, host.keyboardView.visibility)

        host.click(R.id.change_keyboard)
        // Shadow.extract returns the PickerShadow behind the system service, whose flag the
        // change_keyboard button set.
        assertTrue(Shadow.extract<PickerShadow>(app.getSystemService(InputMethodManager::class.java)).pickerShown)
        host.click(R.id.gotoapp)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("nu3phugmxr://0t6wsfu80d", intent.dataString)
        // The activity is started from a service context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Such an editor logs the init event only while the service has logged none.
        assertEquals(1, initEvents().size)
        // An editor that lists no mime types at all is treated the same way and logs nothing while
        // an event exists.
        host.startInput(editor(mimeTypes = arrayOf()))
        assertEquals(1, initEvents().size)
        host.startInput(editor())
        assertTrue(initEvents().size > 1)
    }

    @Test
    fun settingsPanelSetsAndSavesTheColours() {
        val host = KeyboardHost()
        val settingsButton = host.view<ImageButton>(R.id.settings)
        // The icon's colour before the panel opens, to check that closing the panel restores it.
        val settingsIcon = colourOf(settingsButton.drawable)
        host.click(R.id.settings)
        assertEquals(View.VISIBLE, host.view<View>(R.id.settingsView).visibility)
        assertEquals(View.GONE, host.keyboardView.visibility)
        // While the panel is open, the button shows the keyboard icon.
        assertEquals(colourOf(app.getDrawable(R.drawable.ic_keyboard_black_24dp)!!), colourOf(settingsButton.drawable))

        // On this wheel, a touch at the right edge on the centre line gives hue atan2(0, dx) = 0°
        // and saturation capped at 1, so red.
        touch(host, R.id.colorWheel, 1f, 0.5f)
        assertEquals(Color.RED, (host.field.background as ColorDrawable).color)
        touch(host, R.id.gradientSeekBarBackground, 0f, 0.5f)
        assertEquals(Color.BLACK, (host.view<View>(R.id.inputArea).background as ColorDrawable).color)
        // At the centre dx and dy are both 0, so saturation is 0 and the colour is white.
        touch(host, R.id.colorWheelText, 0.5f, 0.5f)
        assertEquals(Color.WHITE, host.field.currentTextColor)
        // At the left edge atan2(0, negative) is 180°, which at full saturation is cyan.
        touch(host, R.id.colorWheelText, 0f, 0.5f)
        assertEquals(Color.CYAN, host.field.currentHintTextColor)

        host.click(R.id.settings)
        assertEquals(View.GONE, host.view<View>(R.id.settingsView).visibility)
        assertEquals(View.VISIBLE, host.keyboardView.visibility)
        assertEquals(settingsIcon, colourOf(settingsButton.drawable))

        // A new input applies the saved colours, which are the last ones chosen: black from the
        // seek bar for the background and cyan for the text.
        host.startInput(editor())
        assertEquals(Color.BLACK, (host.field.background as ColorDrawable).color)
        assertEquals(Color.CYAN, host.field.currentTextColor)
    }

    @Test
    fun proButtonShowsTheCrownAndOpensTheProLink() {
        val host = KeyboardHost()
        assertEquals(Color.parseColor("#ffbf00"), colourOf(host.view<ImageButton>(R.id.pro_button).drawable))
        host.click(R.id.pro_button)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("nu3phugmxr://0t6wsfu80s", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
