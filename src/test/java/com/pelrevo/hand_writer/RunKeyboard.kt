/*
 * Runs as a Robolectric JUnit test, so the service works without a device. The PNG is written
 * under the working directory's target folder and replaces any earlier file there.
 */
package com.pelrevo.hand_writer

import android.graphics.BitmapFactory
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test (its name keeps it out of `mvn test`): runs the keyboard in its host,
 * types the text given as -Dtext, presses Send and saves the PNG that the editor received.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunKeyboard {
    @Test
    fun run() {
        val host = KeyboardHost()
        val text = System.getProperty("text") ?: "Hello"
        host.type(text)
        println("typed into the keyboard's field: " + host.field.text)
        host.click(R.id.button)
        // single() throws unless exactly one image was committed, for example when the text was
        // empty or the editor refused it.
        val image = host.editor.images.single()
        val out = File("target/sent.png")
        out.writeBytes(image.bytes)
        // Decoding the bytes back checks that they form an image and gives its size.
        val bitmap = BitmapFactory.decodeByteArray(image.bytes, 0, image.bytes.size)
        println("the editor received ${image.uri} (${image.mimeTypes.joinToString()})")
        println("saved ${out.absolutePath}: ${bitmap.width}x${bitmap.height} px")
    }
}
