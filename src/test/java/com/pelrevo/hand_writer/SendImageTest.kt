/*
 * Tests what SoftKeyboard commits when text is sent. The hosted Editor records each image, whose
 * bytes are decoded and scanned for pixels that differ from the background. Each test types
 * through the keyboard view, then presses the send button or Enter. The host is lazy, so a test
 * can put files in place before the service starts.
 */
package com.pelrevo.hand_writer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.pelrevo.hand_writer.KeyboardHost.Companion.editor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The field sent as a PNG, its watermark and its font. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendImageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, so anything a test sets up before then is seen when the service starts.
     */
    private val host by lazy { KeyboardHost() }

    /**
     * Decodes the index-th committed image and throws if fewer were committed.
     */
    private fun sent(index: Int): Bitmap {
        val bytes = host.editor.images[index].bytes
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Pixels in the box (fractions of the image) that differ from the background in its corner. */
    private fun inked(image: Bitmap, left: Double, top: Double, right: Double, bottom: Double): Int {
        val background = image.getPixel(0, 0)
        var count = 0
        for (x in (image.width * left).toInt() until (image.width * right).toInt()) {
            for (y in (image.height * top).toInt() until (image.height * bottom).toInt()) {
                if (image.getPixel(x, y) != background) count++
            }
        }
        return count
    }

    @Test
    fun sendButtonAndEnterCommitThePngOfTheField() {
        // Three sends are tried: the button, then Enter (code 10) after more typing, then the
        // button again on the field that Enter emptied.
        host.type("Hi there")
        host.click(R.id.button)
        host.type("Again")
        host.tap(10)
        host.click(R.id.button)

        assertEquals("an empty field sends nothing", 2, host.editor.images.size)
        for (image in host.editor.images) {
            assertTrue(image.uri.toString(), image.uri.toString().matches(Regex(
                "content://com\\.pelrevo\\.hand_writer\\.fileprovider/images/[A-Za-z0-9]{10}\\.png"
            )))
            assertEquals(listOf("image/png"), image.mimeTypes)
        }
        val image = sent(0)
        assertEquals(1980, image.width)
        // The height keeps the field's aspect ratio in integer arithmetic, multiplying first. A
        // 1080 by 270 field gives 270 * 1980 / 1080 = 495.
        assertEquals(host.field.height * 1980 / host.field.width, image.height)
        assertTrue("the text shows", inked(image, 0.3, 0.25, 0.7, 0.7) > 1000)
        assertEquals("", host.field.text.toString())
        // A successful send also clears the saved text, so a later input restores nothing.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("last_text", null))
        val sends = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "keyboard_send_event" in it.msg }
        assertEquals(2, sends.size)
        assertTrue(sends[0].msg, sends[0].msg.contains("message=com.example.chat") &&
            sends[0].msg.contains("total_number_summaries=8"))
    }

    @Test
    fun textStaysWhenTheEditorFailsToTakeTheImage() {
        host.type("Keep me")
        // The editor refuses first and then throws; neither may clear the text or its saved copy.
        host.editor.accepts = false
        host.click(R.id.button)
        assertEquals("refused", "Keep me", host.field.text.toString())
        host.editor.failure = IllegalStateException("editor gone")
        host.click(R.id.button)

        assertEquals(0, host.editor.images.size)
        assertEquals("Keep me", host.field.text.toString())
        assertEquals("Keep me", PreferenceManager.getDefaultSharedPreferences(app).getString("last_text", null))
        assertTrue(host.field.isCursorVisible)
    }

    @Test
    fun watermarkOnlyWithoutSubscription() {
        host.type("Hi")
        host.click(R.id.button)
        // Only the second send comes after this call, and the test expects no watermark on it.
        w8.r_2.q.m().grantForTest("subscribed")
        host.startInput(editor())
        host.type("Hi")
        host.click(R.id.button)

        // Both images carry "Hi", so ink in the box from half the width and three quarters of the
        // height onward should differ only by the watermark.
        assertTrue("unpaid: watermark", inked(sent(0), 0.5, 0.75, 1.0, 1.0) > 1000)
        assertEquals("subscribed: none", 0, inked(sent(1), 0.5, 0.75, 1.0, 1.0))
    }

    @Test
    fun fieldUsesTheCompanionAppsFontWhenPresent() {
        // A fresh EditText gives the platform default typeface to compare against.
        val defaultTypeface = EditText(host.service).typeface
        assertSame(defaultTypeface, host.field.typeface)

        // The font file goes in the app's data directory; starting input again must then change
        // the field's typeface.
        val font = File(app.applicationInfo.dataDir, "app_flutter/my_font.otf")
        font.parentFile!!.mkdirs()
        // Needs this font file on the machine that runs the tests.
        File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(font)
        host.startInput(editor())
        assertNotSame(defaultTypeface, host.field.typeface)
        // Different widths for the same text show that the font is actually used, not merely that
        // a new Typeface object exists.
        assertTrue(host.field.paint.measureText("Hello") != EditText(host.service).paint.measureText("Hello"))
    }
}
