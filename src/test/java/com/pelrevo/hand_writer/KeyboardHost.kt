/*
 * Runs SoftKeyboard inside Robolectric the way the system would. The constructor creates the
 * service, gives the service and its window one Binder token, installs a proxy for the system's
 * privileged operations, starts input with the Editor connection and shows the window, in that
 * order. The proxy answers every call with null and completes any future passed to it. Every
 * action ends with idle(), so callers see its effects at once. Taps become touch events at key
 * centres on the keyboard view, and type() adds the shift and mode taps a user would make.
 */
package com.pelrevo.hand_writer

import android.inputmethodservice.Keyboard
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Hosts SoftKeyboard as Android does: creates the service, gives its window a token, starts input
 * on an editor and shows the window. The editor's connection records the images committed to it.
 * The start (RunKeyboard) and the tests share it.
 */
class KeyboardHost(editorInfo: EditorInfo = editor()) {
    /**
     * Records one commitContent call: the content URI, the MIME types of its description in order,
     * and the bytes read from the URI at that moment.
     */
    class Image(val uri: Uri, val mimeTypes: List<String>, val bytes: ByteArray)

    /**
     * The app in use: it keeps the text committed to it and records each image with its bytes,
     * unless a test makes it refuse images or throw `failure`.
     */
    inner class Editor(
        private val target: BaseInputConnection = BaseInputConnection(View(RuntimeEnvironment.getApplication()), true)
    ) : InputConnectionWrapper(target, true) {
        val images = mutableListOf<Image>()
        var accepts = true
        var failure: Exception? = null

        /**
         * A set failure is thrown first, and a refusal then returns false. Only after both checks
         * are the bytes read through the service's content resolver and recorded, so a failed
         * commit leaves images unchanged.
         */
        override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
            failure?.let { throw it }
            if (!accepts) return false
            val bytes = service.contentResolver.openInputStream(info.contentUri)!!.use { it.readBytes() }
            val description = info.description
            images += Image(info.contentUri, List(description.mimeTypeCount) { description.getMimeType(it) }, bytes)
            return true
        }

        /**
         * Text committed as text rather than as an image, read from the wrapped connection's
         * editable.
         */
        val text: String get() = target.editable.toString()
    }

    /**
     * Created by Robolectric but never bound; the init block supplies what binding would.
     */
    val service: SoftKeyboard = Robolectric.buildService(SoftKeyboard::class.java).create().get()
    val editor = Editor()
    /**
     * The interface the system calls; startInput goes through it as it would for a real editor.
     */
    private val inputMethod = service.onCreateInputMethodInterface() as InputMethod

    init {
        // Each test is a new app process, with a new cacheDir: FileProvider keeps its roots statically.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val token = Binder()
        ReflectionHelpers.setField(service, "mToken", token)
        service.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(service.window, token)
        // The system's side of the service: it hides the window when the keyboard asks it to.
        val system = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(IInputMethodPrivilegedOperations::class.java)
        ) { _, method, args ->
            args?.filterIsInstance<CompletableFuture<Any?>>()?.forEach { it.complete(null) }
            if (method.name == "hideMySoftInput") service.hideWindow()
            // Every call returns null. Futures passed as arguments were completed just above, so
            // no caller waits on them.
            null
        }
        // Installed in the service's mPrivOps holder, through which its calls to the system go.
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.getField(service, "mPrivOps"), "set",
            ReflectionHelpers.ClassParameter.from(IInputMethodPrivilegedOperations::class.java, system)
        )
        // Input starts before the window is shown, and idle then runs whatever both steps posted.
        startInput(editorInfo)
        service.showWindow(true)
        idle()
    }

    /** Moves input to another editor of the app, as when the user taps into it. */
    fun startInput(editorInfo: EditorInfo) {
        inputMethod.startInput(editor, editorInfo)
        idle()
    }

    /**
     * Searches the service window's decor view; an id that is absent throws NullPointerException.
     */
    fun <T : View> view(id: Int): T = service.window.window!!.decorView.findViewById(id)!!

    val keyboardView: LatinKeyboardView get() = view(R.id.keyboard)
    val field: EditText get() = view(R.id.simpleEditText)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The key of the layout shown that sends this code, if any. */
    fun key(code: Int): Keyboard.Key? = (keyboardView.keyboard as LatinKeyboard).key(code)

    /** Taps a key of the layout shown, with a finger down and up on its centre. */
    fun tap(code: Int) {
        // Throws with the code in the message when the shown layout has no such key.
        tap(key(code) ?: throw IllegalArgumentException("no key $code on this layout"))
    }

    /**
     * Key coordinates are relative to the keyboard, so the view's padding is added. A key at x 0
     * with width 100 and left padding 4 is touched at x 54.
     */
    fun tap(key: Keyboard.Key) {
        val kv = keyboardView
        touch(kv, kv.paddingLeft + key.x + key.width / 2f, kv.paddingTop + key.y + key.height / 2f)
    }

    /** A finger down and up at this point of the view. */
    fun touch(view: View, x: Float, y: Float) {
        // Down and up share one timestamp and are sent one after the other, so the view gets a
        // quick tap.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Types text as a user does: shift before a letter whose case differs from the shift state,
     * and the symbols layout for a character that the layout shown lacks.
     */
    fun type(text: String) {
        // Each character is looked up by its lower-case code, and shift alone sets the case. With
        // the view unshifted, "Hi" taps -1 and 104 for 'H', then 105, tapping -1 again first only
        // if the view is still shifted. Digits are not letters, so they never tap shift. A
        // character missing from the shown layout is tapped between two -2 taps.
        for (c in text) {
            val code = c.lowercaseChar().code
            if (c.isLetter() && keyboardView.isShifted != c.isUpperCase()) {
                tap(-1)
            }
            if (key(code) != null) {
                tap(code)
            } else {
                tap(-2)
                tap(code)
                tap(-2)
            }
        }
    }

    companion object {
        /**
         * The defaults describe a plain text editor with no action that accepts only PNG. The
         * package name is what the send event reports.
         */
        fun editor(
            inputType: Int = InputType.TYPE_CLASS_TEXT,
            mimeTypes: Array<String> = arrayOf("image/png"),
            imeOptions: Int = EditorInfo.IME_ACTION_NONE
        ) = EditorInfo().also {
            it.inputType = inputType
            it.imeOptions = imeOptions
            it.packageName = "com.example.chat"
            EditorInfoCompat.setContentMimeTypes(it, mimeTypes)
        }

        /**
         * Runs every task waiting on the main looper, including tasks that those tasks post.
         */
        fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
