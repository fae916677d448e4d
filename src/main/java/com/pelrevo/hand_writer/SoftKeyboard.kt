/*
 * An input method that types into its own edit field inside the keyboard and then sends that field
 * to the host app as a PNG image instead of as text. Key presses from a KeyboardView go through
 * onKey, which either edits the in-keyboard field, switches between the Latin, Cyrillic, symbol
 * and number layouts, or sends the image. Sending draws the field to a bitmap, scales it, adds a
 * watermark when the user is not subscribed, stores it, and commits it through
 * InputConnectionCompat.commitContent. Shared preferences hold the chosen layout, the colours and
 * the last text, so each view rebuilt in onStartInputView shows the same state.
 * onInitializeInterface must build the keyboard objects before onCreateInputView and
 * applyPrimaryLayouts use them.
 */
package com.pelrevo.hand_writer

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.text.method.MetaKeyKeyListener
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.preference.PreferenceManager
import com.github.antonpopoff.colorwheel.ColorWheel
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup
import settings.KeyboardPreferences

class SoftKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Reloaded from preferences in each onStartInput, together with the sound and haptic settings.
     */
    private var popupSetting: Int = 0
    private var preferences: SharedPreferences? = null
    private var audioManager: AudioManager? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set once the first keyboard_init_event has been logged; updateImageSupport still logs again
     * on every view where images are supported.
     */
    private var initEventSent = false
    private var inputMethodManager: InputMethodManager? = null

    private var keyboardView: LatinKeyboardView? = null

    private var editText: EditText? = null
    private var inputArea: View? = null
    private var settingsView: View? = null
    private var settingsButton: ImageButton? = null

    /**
     * Cleared on every onStartInput and onFinishInput; handleDelete, onText and commitComposing
     * act on whatever it holds.
     */
    private val composingBuffer = StringBuilder()

    /**
     * Lets onInitializeInterface skip rebuilding the keyboards when the available width has not
     * changed.
     */
    private var lastDisplayWidth = 0

    /**
     * True while caps lock is on; set and cleared by two shift taps less than 500 ms apart in
     * handleDoubleTapShift.
     */
    private var capsLocked = false
    private var lastShiftTime = 0L
    /**
     * Reset only on a fresh onStartInput, not on a restart, and updated by MetaKeyKeyListener in
     * onKeyUp.
     */
    private var metaState = 0L

    private var symbolsKeyboard: LatinKeyboard? = null
    private var numbersKeyboard: LatinKeyboard? = null
    private var numbersExtKeyboard: LatinKeyboard? = null

    /**
     * These point at one of the two primary variants each, chosen by applyPrimaryLayouts;
     * currentKeyboard is the layout picked for the current editor's input type.
     */
    private var latinKeyboard: LatinKeyboard? = null
    private var cyrillicKeyboard: LatinKeyboard? = null
    private var currentKeyboard: LatinKeyboard? = null
    /**
     * Layout that was showing before the mode-change key moved to symbols or numbers, so the next
     * mode-change press can go back to it.
     */
    private var previousKeyboard: LatinKeyboard? = null

    // Primary layout variants
    private var latinNumbersKeyboard: LatinKeyboard? = null
    private var latinLettersKeyboard: LatinKeyboard? = null
    private var cyrillicNumbersKeyboard: LatinKeyboard? = null
    private var cyrillicLettersKeyboard: LatinKeyboard? = null

    /**
     * Loaded in onCreate; isWordSeparator assumes it is already set.
     */
    private var wordSeparators: String? = null
    private var clickSoundEnabled = true
    private var soundSetting = 0
    private var hapticEnabled = true

    /**
     * Only ever set to true, inside the checkSubscription callback; while false, sent images get a
     * watermark.
     */
    private var subscribed = false
    /**
     * Mirrors the saved keypress layout preference, compared without regard to case;
     * getCurrentKeyboard picks Latin when true and Cyrillic otherwise.
     */
    private var latinLayout: Boolean = true
    private var numbersFirstRow: Boolean = true

    override fun onCreate() {
        super.onCreate()

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        wordSeparators = resources.getString(R.string.word_separators)
    }

    /**
     * The first call always builds, because both primary keyboards are still null. Later calls
     * rebuild only when maxWidth has changed, so with a width of 1080 twice in a row the second
     * call returns early.
     */
    override fun onInitializeInterface() {
        if (latinKeyboard != null || cyrillicKeyboard != null) {
            val displayWidth = maxWidth
            if (displayWidth == lastDisplayWidth) {
                return
            }
            lastDisplayWidth = displayWidth
        }

        latinNumbersKeyboard = LatinKeyboard(this, R.xml.kbd_qwerty_first_row_numbers)
        latinLettersKeyboard = LatinKeyboard(this, R.xml.kbd_qwerty_first_row_letters)
        cyrillicNumbersKeyboard = LatinKeyboard(this, R.xml.kbd_cyrillic_first_row_numbers)
        cyrillicLettersKeyboard = LatinKeyboard(this, R.xml.kbd_cyrillic_first_row_letters)
        symbolsKeyboard = LatinKeyboard(this, R.xml.kbd_symbols)
        numbersKeyboard = LatinKeyboard(this, R.xml.kbd_numbers)
        numbersExtKeyboard = LatinKeyboard(this, R.xml.kbd_numbers_ext)

        // Must run after the variants above exist, since it only copies references into
        // latinKeyboard and cyrillicKeyboard.
        applyPrimaryLayouts(KeyboardPreferences.isNumbersFirstRow(baseContext))
    }

    /**
     * Inflates a light or dark layout and restores colours, font and last text from preferences.
     * It wires every listener, then shows the keyboard chosen for the current editor;
     * onStartInputView calls it again each time, so all of this is rebuilt on each input session.
     */
    override fun onCreateInputView(): View {
        val isLight = KeyboardPreferences.isLightTheme(baseContext)
        firebaseAnalytics = Firebase.analytics
        preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)

        val layout = if (isLight) R.layout.input_light else R.layout.input_dark
        val root = layoutInflater.inflate(layout, null)

        // Starts the subscription lookup; the watermark decision in sendTextAsImage reads whatever
        // value subscribed has when the user sends.
        checkSubscription()

        // If reading the preference throws, the error is recorded and latinLayout keeps its
        // previous value.
        try {
            latinLayout = KeyboardPreferences.getKeypressLayout(baseContext).equals(
                getString(R.string.pref_keypress_layout_latin),
                ignoreCase = true
            )
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }

        keyboardView = root.findViewById<LatinKeyboardView>(R.id.keyboard)

        // Runs after keyboardView is assigned, because it hides or shows that view depending on
        // whether the editor accepts PNG images.
        updateImageSupport(root)

        val proButton = root.findViewById<View>(R.id.pro_button) as ImageButton
        val crownDrawable = t9.b_2(this, R.string.fa_crown_solid, true, false)
        crownDrawable.e(Color.parseColor("#ffbf00"))

        proButton.setImageDrawable(crownDrawable)

        editText = root.findViewById<View>(R.id.simpleEditText) as EditText
        editText?.gravity = Gravity.CENTER
        settingsView = root.findViewById<View>(R.id.settingsView) as LinearLayout
        // The settings panel starts hidden; onSettingsClick swaps it with the keyboard.
        settingsView!!.visibility = View.GONE

        val colorWheel = root.findViewById<View>(R.id.colorWheel) as ColorWheel
        val gradientSeekBarBackground = root.findViewById<View>(R.id.gradientSeekBarBackground) as GradientSeekBar
        gradientSeekBarBackground.setOffset(1.0f)

        val gradientSeekBarText = root.findViewById<View>(R.id.gradientSeekBarText) as GradientSeekBar
        gradientSeekBarText.setOffset(1.0f)

        // Background colour applies to both the edit field, which is what gets captured as the
        // image, and the surrounding input area.
        val savedBgColor = preferences?.getInt(getString(R.string.prefs_background_color), Color.parseColor("#4267B2"))
        inputArea = root.findViewById<View>(R.id.inputArea) as View
        if (savedBgColor != null) {
            colorWheel.setRgb(savedBgColor)
            w2.b_2.a(gradientSeekBarBackground, savedBgColor)

            editText?.setBackgroundColor(savedBgColor)

            inputArea?.setBackgroundColor(savedBgColor)
        }

        // A pick on the wheel is passed on with the background seek bar, then goes through
        // saveBackgroundColor, which recolours the views and stores the value.
        colorWheel.setColorChangeListener { color: Int ->
            w2.b_2.a(gradientSeekBarBackground, color)

            saveBackgroundColor(color)
        }

        // Seek bar changes skip the wheel and go straight to saveBackgroundColor.
        gradientSeekBarBackground.setColorChangeListener { _, color: Int ->
            saveBackgroundColor(color)
        }

        val colorWheelText = root.findViewById<View>(R.id.colorWheelText) as ColorWheel
        // White is the default text colour.
        val savedTextColor = preferences?.getInt(getString(R.string.prefs_text_color), Color.WHITE)

        if (savedTextColor != null) {
            colorWheelText.setRgb(savedTextColor)
            w2.b_2.a(gradientSeekBarText, savedTextColor)

            editText?.setTextColor(savedTextColor)

            editText?.setHintTextColor(savedTextColor)
        }

        colorWheelText.setColorChangeListener { color: Int ->
            w2.b_2.a(gradientSeekBarText, color)

            saveTextColor(color)
        }

        gradientSeekBarText.setColorChangeListener { _, color: Int ->
            saveTextColor(color)
        }

        val toggleGroup = root.findViewById<View>(R.id.toggleGroup) as ThemedToggleButtonGroup
        // Choosing a button both shows the layout and saves the choice, so onStartInput and
        // getCurrentKeyboard see it next time.
        toggleGroup.setOnSelectListener { button: ThemedButton ->
            if (button.id == R.id.btnCyrillic) {
                setKeyboardLayout(cyrillicKeyboard)
                KeyboardPreferences.setKeypressLayout(keyboardView!!.context, R.string.pref_keypress_layout_cyrillic)
            } else {
                setKeyboardLayout(latinKeyboard)
                KeyboardPreferences.setKeypressLayout(keyboardView!!.context, R.string.pref_keypress_layout_latin)
            }
        }

        // Loads an optional font file from the app's data directory; if the file is missing the
        // default typeface stays, and any failure is only recorded.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val fontPath = packageInfo.applicationInfo!!.dataDir + "/app_flutter/my_font.otf"

            val fontFile = File(fontPath)
            if (fontFile.exists()) {
                editText?.typeface = Typeface.createFromFile(fontFile)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }

        editText?.requestFocus()

        // Restores the text saved by saveLastText and puts the cursor at its end, so typing
        // continues after the previous text.
        editText?.setText(preferences?.getString(getString(R.string.prefs_last_text), ""))
        editText?.setSelection(editText!!.length())

        editText?.setOnClickListener { view: View -> this.onEditTextClick(view) }

        keyboardView!!.setOnKeyboardActionListener(this)
        keyboardView!!.setPreviewEnabled(false)

        // Read again here, outside any try, so getCurrentKeyboard below matches the saved layout
        // before the toggle and keyboard are set.
        latinLayout =
            KeyboardPreferences.getKeypressLayout(baseContext).equals(
                getString(R.string.pref_keypress_layout_latin),
                ignoreCase = true
            )
        numbersFirstRow = KeyboardPreferences.isNumbersFirstRow(baseContext)

        applyPrimaryLayouts(numbersFirstRow)
        // The toggle shows the saved layout choice, so it is selected only after that is read.
        toggleGroup.E(if (getCurrentKeyboard() == cyrillicKeyboard) R.id.btnCyrillic else R.id.btnLatin)

        // Shows the keyboard that onStartInput picked for this editor's input type, which may be
        // the numbers layout rather than a letter layout.
        setKeyboardLayout(currentKeyboard)

        val sendButton = root.findViewById<View>(R.id.button) as Button
        sendButton.setOnClickListener { view: View -> this.onSendClick(view) }

        settingsButton = root.findViewById<View>(R.id.settings) as ImageButton

        settingsButton?.setOnClickListener { view: View -> this.onSettingsClick(view) }

        proButton.setOnClickListener { view: View -> this.onProButtonClick(view) }
        // Closes any open key popup on a touch-down; returning false leaves the touch for the
        // KeyboardView to handle as a key press.
        keyboardView!!.setOnTouchListener { v: View, event: MotionEvent ->
            this.onInputAreaTouch(v, event)
        }

        return root
    }

    private fun onEditTextClick(view: View) {
        showTextEditor()
    }

    private fun onSendClick(view: View) {
        sendTextAsImage()
    }

    /**
     * The same button toggles between the settings panel and the keyboard, and its icon follows
     * the current view.
     */
    private fun onSettingsClick(view: View) {
        if (settingsView!!.visibility != View.VISIBLE) {
            showSettingsView()
        } else {
            showTextEditor()
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because an activity is started from a service context; a
     * missing handler for the URI is only recorded.
     */
    private fun onProButtonClick(view: View) {
        try {
            val uri = Uri.parse("nu3phugmxr://0t6wsfu80s")
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(browserIntent)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun onInputAreaTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            keyboardView!!.closing()
        }
        return false
    }

    override fun onDisplayCompletions(completions: Array<CompletionInfo>?) {
    }

    /**
     * Maps key codes to system click sounds: delete, return for done and 10, space for 32, and a
     * standard key press for anything else.
     */
    private fun playKeyClickSound(primaryCode: Int) {
        try {
            val soundType: Int
            when (primaryCode) {
                Keyboard.KEYCODE_DELETE -> {
                    soundType = AudioManager.FX_KEYPRESS_DELETE
                }
                Keyboard.KEYCODE_DONE, 10 -> {
                    soundType = AudioManager.FX_KEYPRESS_RETURN
                }
                32 -> {
                    soundType = AudioManager.FX_KEYPRESS_SPACEBAR
                }

                else -> {
                    soundType = AudioManager.FX_KEYPRESS_STANDARD
                }
            }
            // If the audio service could not be obtained, getAudioManager returns null and no
            // sound plays.
            getAudioManager()?.playSoundEffect(soundType)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Dispatch order matters: a code found in the word separators is handled as text before any
     * special-key check. Then come delete, shift, cancel, -101 for the Latin/Cyrillic switch, and
     * mode change; any other code becomes a character. Every path ends by saving the field text.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
        if (clickSoundEnabled) {
            playKeyClickSound(primaryCode)
        }

        if (isWordSeparator(primaryCode)) {
            handleKeyCode(primaryCode)
            // After a separator, shift is recomputed from the field, so an empty field shifts
            // again.
            updateShiftState(currentInputEditorInfo)
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleDelete()
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            toggleShift()
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            handleClose()
        } else if (primaryCode == -101) {
            toggleKeyboardLayout()
        } else {
            val kv = keyboardView
            // Mode change cycles layouts. From Latin it stores Latin as previous and shows
            // symbols; pressing again on symbols goes back to Latin. The numbers and extended
            // numbers layouts swap with each other instead.
            if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && kv != null) {
                val current = kv.keyboard as LatinKeyboard
                if (current === symbolsKeyboard) {
                    // Falls back to the saved language layout when no previous layout is recorded.
                    setKeyboardLayout(previousKeyboard ?: getCurrentKeyboard())
                } else if (current === numbersKeyboard) {
                    previousKeyboard = current
                    setKeyboardLayout(numbersExtKeyboard)
                } else if (current === numbersExtKeyboard) {
                    previousKeyboard = current
                    setKeyboardLayout(numbersKeyboard)
                } else {
                    previousKeyboard = current
                    setKeyboardLayout(symbolsKeyboard)
                    // Symbols always open unshifted, whatever state the letter layout was in.
                    symbolsKeyboard?.setShifted(false)
                }
            } else {
                handleCharacter(primaryCode)
            }
        }

        saveLastText()
    }

    /**
     * Chooses the target from the layoutType of the displayed keyboard. Either QWERTY variant goes
     * to Cyrillic; every other layout, including symbols and numbers, goes to Latin. The choice is
     * saved in both cases.
     */
    private fun toggleKeyboardLayout() {
        val shifted = keyboardView!!.isShifted
        val current = keyboardView!!.keyboard as LatinKeyboard
        when (current.layoutType) {
            R.xml.kbd_qwerty_first_row_numbers, R.xml.kbd_qwerty_first_row_letters -> {
                setKeyboardLayout(cyrillicKeyboard)
                KeyboardPreferences.setKeypressLayout(
                    keyboardView!!.context,
                    R.string.pref_keypress_layout_cyrillic
                )
            }

            else -> {
                setKeyboardLayout(latinKeyboard)
                KeyboardPreferences.setKeypressLayout(
                    keyboardView!!.context,
                    R.string.pref_keypress_layout_latin
                )
            }
        }
        // Shift was read before the switch and is applied to the new layout, so switching language
        // keeps capitals on or off.
        keyboardView!!.isShifted = shifted
    }

    /**
     * Commits any composing text before hiding, then closes key popups on the view.
     */
    private fun handleClose() {
        commitComposing(currentInputConnection)
        requestHideSelf(0)
        keyboardView!!.closing()
    }

    /**
     * Shift only acts on the two letter layouts; on symbols or numbers the key is ignored.
     */
    private fun toggleShift() {
        try {
            val kv = keyboardView ?: return
            val kb = kv.keyboard
            if (latinKeyboard === kb || cyrillicKeyboard === kb) {
                handleDoubleTapShift()
                // Caps lock forces shifted on; otherwise shift flips. With taps at 1000 ms and
                // 1300 ms, the first flips shift on and the second turns caps lock on, keeping
                // shift on.
                val newShiftState = if (capsLocked) true else !keyboardView!!.isShifted
                keyboardView!!.isShifted = newShiftState
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * A tap within 500 ms of the last recorded one toggles caps lock and resets the time to 0, so
     * a third quick tap starts a new window rather than toggling again. A slower tap records its
     * time and turns caps lock off.
     */
    private fun handleDoubleTapShift() {
        val now = System.currentTimeMillis()
        if ((lastShiftTime + 500) > now) {
            capsLocked = !capsLocked
            lastShiftTime = 0L
        } else {
            lastShiftTime = now
            if (capsLocked) {
                capsLocked = false
            }
        }
    }

    /**
     * Code 10 sends the field as an image rather than inserting a newline. Digits go through
     * sendKeyEvent: '5' is 53, and 53 - 48 + KEYCODE_0 gives KEYCODE_5. Any other code replaces
     * the current selection in the in-keyboard field.
     */
    private fun handleKeyCode(primaryCode: Int) {
        if (primaryCode == 10) {
            sendTextAsImage()
        } else if (primaryCode >= '0'.code && primaryCode <= '9'.code) {
            sendKeyEvent(primaryCode - '0'.code + KeyEvent.KEYCODE_0)
        } else {
            try {
                val char = String(Character.toChars(primaryCode))
                // Selection ends can be -1, so they are clamped to 0, and min/max orders them when
                // the selection runs backwards.
                val start = max(editText!!.selectionStart, 0)
                val end = max(editText!!.selectionEnd, 0)
                editText!!.text.replace(min(start, end), max(start, end), char, 0, char.length)
            } catch (e: Exception) {
                // If the replace fails, the character is appended at the end of the text instead.
                editText?.append(String(Character.toChars(primaryCode)))
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    /**
     * Applies shift only while the input view is shown; code 305 is mapped to 205 instead of going
     * through Character.toUpperCase. The character replaces the selection in the in-keyboard
     * field, not in the host editor.
     */
    private fun handleCharacter(primaryCode: Int) {
        try {
            var code = primaryCode
            if (isInputViewShown) {
                if (keyboardView!!.isShifted) {
                    code = if (code == 305) {
                        205
                    } else {
                        Character.toUpperCase(code)
                    }
                }
            }
            val char = String(Character.toChars(code))
            val start = max(editText!!.selectionStart, 0)
            val end = max(editText!!.selectionEnd, 0)
            editText!!.text.replace(min(start, end), max(start, end), char, 0, char.length)
            // Once the field has text, this drops shift again unless caps lock is on, giving one
            // capital at the start.
            updateShiftState(currentInputEditorInfo)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Matches the code, cut to a 16-bit char, against the separator string loaded in onCreate.
     */
    private fun isWordSeparator(code: Int): Boolean {
        return wordSeparators!!.contains(code.toChar())
    }

    /**
     * Sends a down and then an up event straight to the in-keyboard EditText, so digits and delete
     * edit that field rather than the host app.
     */
    private fun sendKeyEvent(keyCode: Int) {
        try {
            if (editText != null) {
                editText!!.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            if (editText != null) {
                editText!!.onKeyUp(keyCode, KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * With composing text, one character is removed from it: "ab" becomes "a" and is shown as
     * composing again. A single character is cleared and an empty string committed. With nothing
     * composing, KEYCODE_DEL is sent to the in-keyboard field.
     */
    private fun handleDelete() {
        try {
            val length = composingBuffer.length
            if (length > 1) {
                composingBuffer.delete(length - 1, length)
                currentInputConnection.setComposingText(composingBuffer, 1)
            } else if (length > 0) {
                composingBuffer.setLength(0)
                currentInputConnection.commitText("", 0)
            } else {
                sendKeyEvent(KeyEvent.KEYCODE_DEL)
            }
            updateShiftState(currentInputEditorInfo)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Unlike single keys, this text goes to the host editor's connection. Any composing text is
     * committed first inside the same batch edit, so it lands before the new text.
     */
    override fun onText(text: CharSequence) {
        try {
            val ic = currentInputConnection ?: return
            ic.beginBatchEdit()
            if (composingBuffer.length > 0) {
                commitComposing(ic)
            }
            ic.commitText(text, 0)
            ic.endBatchEdit()
            updateShiftState(currentInputEditorInfo)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Swiping left deletes like the delete key; swiping down closes the keyboard like the cancel
     * key.
     */
    override fun swipeLeft() {
        handleDelete()
    }

    override fun swipeRight() {
    }

    override fun swipeDown() {
        handleClose()
    }

    override fun swipeUp() {
    }

    override fun onPress(primaryCode: Int) {
    }

    override fun onRelease(primaryCode: Int) {
    }

    /**
     * Commits the buffer to the given connection and empties it; a failure shows the not-supported
     * toast and is recorded.
     */
    private fun commitComposing(inputConnection: InputConnection) {
        try {
            if (composingBuffer.length > 0) {
                inputConnection.commitText(composingBuffer, composingBuffer.length)
                composingBuffer.setLength(0)
            }
        } catch (e: Exception) {
            Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG).show()
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Builds the image from the field, stores it, and commits it to the host editor. The field is
     * cleared only if the commit succeeded. An empty or missing field returns before anything is
     * captured.
     */
    private fun sendTextAsImage() {
        try {
            if (editText?.text?.length ?: 0 <= 0) {
                return
            }

            // The cursor is hidden so it is not drawn into the image, and it is shown again after
            // the commit or in the catch block.
            editText?.isCursorVisible = false
            var bitmap = captureViewBitmap(editText!!)
            if (!subscribed) {
                bitmap = bitmap?.let { drawWatermark(it, "HandWriting Font Maker") }
            }
            val imageUri: Uri?
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                imageUri = insertBitmapIntoMediaStore(baseContext, bitmap!!)
            } else {
                imageUri = saveBitmapToCache(bitmap!!)
            }

            // Uses the file name as the clip label, for example "aB3xY9kQ2m.png" for a cached
            // file.
            val label = imageUri!!.lastPathSegment!!
            val committed = commitImage(imageUri, label)
            editText?.isCursorVisible = true
            // The field is cleared only after a successful send; its text is then saved.
            if (committed) {
                editText?.text?.clear()
            }
            // The bitmap is recycled only after it has been stored and committed.
            bitmap!!.recycle()
            saveLastText()
        } catch (e: Exception) {
            editText?.isCursorVisible = true
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Returns true only when commitContent accepts the image and no step throws. Below API 25 it
     * also grants the target package read and write access to the URI directly.
     */
    private fun commitImage(imageUri: Uri, label: String): Boolean {
        try {
            val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                val intent = ShareCompat.IntentBuilder(baseContext).setStream(imageUri).intent
                    .setAction(Intent.ACTION_VIEW)
                    .setDataAndType(imageUri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent.clipData = ClipData.newRawUri("", imageUri)
                    intent.addFlags(
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    )
                }

                baseContext.grantUriPermission(
                    currentInputEditorInfo.packageName, imageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }

            val inputContentInfoCompat = InputContentInfoCompat(
                imageUri,
                ClipDescription(label, arrayOf("image/png")),
                null
            )
            // Takes the temporary permission on the content before offering it, with grant-read
            // among the flags passed to commitContent.
            inputContentInfoCompat.requestPermission()
            // An editor that refuses the image has received nothing.
            if (!InputConnectionCompat.commitContent(
                currentInputConnection,
                currentInputEditorInfo,
                inputContentInfoCompat,
                flags,
                null
            )) {
                return false
            }

            try {
                // Removes the file at the URI's path if a file exists there; failures here are
                // only recorded and do not change the result.
                val path = imageUri.path
                // delete image file from cache
                if (File(path!!).exists()) {
                    File(path).delete()
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }

            logSendEvent(currentInputEditorInfo.packageName)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG).show()
            Firebase.crashlytics.recordException(e)
            return false
        }
        return true
    }

    /**
     * Logs the target package, the field's text length, the subscription flag, the layout language
     * and the device language. Colours are masked to RGB, so a white text colour 0xFFFFFFFF is
     * written as "#FFFFFF".
     */
    private fun logSendEvent(packageName: String) {
        try {
            if (editText == null) {
                return
            }
            val params = Bundle()

            val keyboard = if (getCurrentKeyboard() == cyrillicKeyboard) "cyrillic" else "latin"
            val bgColor = preferences?.getInt(
                getString(R.string.prefs_background_color),
                Color.parseColor("#4267B2")
            )

            params.putString("message", packageName)
            params.putInt("total_number_summaries", editText!!.text.length)
            params.putBoolean("extension", subscribed)

            if (bgColor != null) {
                params.putString(
                    "app_theme",
                    "text: " + String.format(
                        "#%06X",
                        0xFFFFFF and editText!!.currentTextColor
                    ) + ", bg: " + String.format("#%06X", 0xFFFFFF and bgColor)
                )
            }
            params.putString("language", keyboard)
            params.putString("app_language", Locale.getDefault().language)

            firebaseAnalytics.logEvent("keyboard_send_event", params)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Decided by the saved preference in latinLayout, not by the layout shown on screen.
     */
    private fun getCurrentKeyboard(): LatinKeyboard? {
        return if (latinLayout) latinKeyboard else cyrillicKeyboard
    }

    /**
     * Draws the view at its own size, then scales it so the longer side is 1980 px. A 1080×540
     * view gets scale 1.833 and becomes 1980×990. A view with zero width or height makes
     * createBitmap throw, and null is returned.
     */
    private fun captureViewBitmap(view: View): Bitmap? {
        var targetBitmap: Bitmap?
        try {
            targetBitmap = Bitmap.createBitmap(
                view.width, view.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(targetBitmap)
            view.draw(canvas)

            val targetSize = 1980

            val longerSide: Double = max(view.width, view.height).toDouble()
            val scale = targetSize / longerSide

            val newWidth = (view.width * scale).toInt()
            val newHeight = (view.height * scale).toInt()
            targetBitmap = Bitmap.createScaledBitmap(
                targetBitmap, newWidth, newHeight, true
            )
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            targetBitmap = null
        }
        return targetBitmap
    }

    /**
     * Returns the content URI that MediaStore gives for the inserted image; a failure shows the
     * not-supported toast and is recorded.
     */
    private fun insertBitmapIntoMediaStore(context: Context, bitmap: Bitmap): Uri? {
        var res: Uri?
        try {
            val path = MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, "Title", null
            )
            res = Uri.parse(path)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG).show()
            Firebase.crashlytics.recordException(e)
            res = Uri.parse("")
        }
        return res
    }

    /**
     * Deletes every plain file in cache/images before writing, so at most one image is kept there.
     * Each image gets a random 10-character PNG name, and its URI comes from the FileProvider
     * authority, which must match the one declared for the app. Returns null on failure.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        var imageUri: Uri? = null
        try {
            val imagesDir = File(cacheDir, "images")
            imagesDir.mkdirs()
            // delete old images
            if (imagesDir.listFiles() != null) {
                for (file in imagesDir.listFiles()!!) {
                    if (!file.isDirectory) {
                        file.delete()
                    }
                }
            }

            val imageName = randomAlphanumeric(10) + ".png"
            val imagePath = File(imagesDir, imageName)

            val outputStream = FileOutputStream(imagePath)
            // The quality argument does not change PNG output, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            imageUri = FileProvider.getUriForFile(
                this,
                "com.pelrevo.hand_writer.fileprovider", imagePath
            )
        } catch (e: Exception) {
            Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG).show()
            Firebase.crashlytics.recordException(e)
        }
        return imageUri
    }

    /**
     * Draws each character from 62 letters and digits, so length 10 gives names such as
     * "k3Z9aQ0bX7".
     */
    private fun randomAlphanumeric(length: Int): String {
        val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { charPool.random() }.joinToString("")
    }

    /**
     * Picks the layout for the new editor from its input type, then applies its IME options and
     * reloads the sound, haptic and popup settings. Preferences are read again here because the
     * user may have changed them since the last field.
     */
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        var keyboardLayoutType: LatinKeyboardView.ContentType? = null
        composingBuffer.setLength(0)

        if (!restarting) {
            metaState = 0
        }

        latinLayout =
            KeyboardPreferences.getKeypressLayout(baseContext).equals(
                getString(R.string.pref_keypress_layout_latin),
                ignoreCase = true
            )
        numbersFirstRow = KeyboardPreferences.isNumbersFirstRow(baseContext)

        // The class mask keeps the low bits: TYPE_CLASS_TEXT with the email variation is 0x21,
        // which masks to class 1, text. The variation mask then gives 0x20, email.
        when (attribute.inputType and InputType.TYPE_MASK_CLASS) {
            // Number, date-time and phone fields always get the numbers layout, whatever language
            // is saved.
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE -> currentKeyboard =
                numbersKeyboard

            InputType.TYPE_CLASS_TEXT -> {
                val variation = attribute.inputType and InputType.TYPE_MASK_VARIATION

                currentKeyboard = getCurrentKeyboard()
                if (keyboardView != null) {
                    when (variation) {
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> {
                            keyboardLayoutType = LatinKeyboardView.ContentType.EMAIL
                            // Email and URI fields force the Latin layout, even when Cyrillic is
                            // saved, and get hint keys for their content type.
                            currentKeyboard = latinKeyboard
                        }

                        InputType.TYPE_TEXT_VARIATION_URI -> {
                            keyboardLayoutType = LatinKeyboardView.ContentType.WEB
                            currentKeyboard = latinKeyboard
                        }

                        else -> keyboardLayoutType = LatinKeyboardView.ContentType.NORMAL
                    }
                    keyboardView!!.setHintForKeyboardType(currentKeyboard, keyboardLayoutType)
                    // Shift is cleared for email and web fields; updateShiftState below may turn
                    // it back on when the in-keyboard field is empty.
                    if (keyboardLayoutType != LatinKeyboardView.ContentType.NORMAL) {
                        keyboardView!!.isShifted = false
                    }
                    updateShiftState(attribute)
                }
            }

            else -> {
                currentKeyboard = getCurrentKeyboard()
                updateShiftState(attribute)
            }
        }

        currentKeyboard?.applyImeOptions(resources, attribute.imeOptions)

        clickSoundEnabled = KeyboardPreferences.isClickSoundEnabled(baseContext)
        soundSetting = KeyboardPreferences.getSoundSetting(baseContext)
        hapticEnabled = KeyboardPreferences.isHapticEnabled(baseContext)
        popupSetting = KeyboardPreferences.getPopupSetting(baseContext)
    }

    /**
     * Builds a fresh input view for every session, so colours, text and listeners are reloaded
     * from preferences. Shift is then set for the field, popups are closed, and the current
     * subtype is shown on the space key.
     */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)

        setInputView(onCreateInputView())
        // The new view starts with the shift state of its own field.
        updateShiftState(info)
        keyboardView!!.closing()

        keyboardView!!.setSubtypeOnSpaceKey(inputMethodManager!!.currentInputMethodSubtype)
    }

    /**
     * Looks up the audio service on first use and caches it; after a failure it stays null and the
     * next call tries again.
     */
    private fun getAudioManager(): AudioManager? {
        if (audioManager == null) {
            try {
                audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
        return audioManager
    }

    /**
     * Updates the space key label when the user changes subtype while the keyboard exists.
     */
    override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype) {
        if (keyboardView != null) {
            keyboardView!!.setSubtypeOnSpaceKey(subtype)
        }
    }

    /**
     * Acts only on the two letter layouts. Shift is on when caps lock is on or when the
     * in-keyboard field is empty; the host editor's text is not consulted. An empty field gives
     * shifted, and after typing "a" shift goes off.
     */
    private fun updateShiftState(info: EditorInfo?) {
        if (info == null || keyboardView == null) {
            return
        }
        val kb = keyboardView!!.keyboard
        if (latinKeyboard !== kb && cyrillicKeyboard !== kb) {
            return
        }

        val editorText = editText!!.text
        val shouldShift = capsLocked || (editorText.isEmpty())
        keyboardView!!.isShifted = shouldShift
    }

    /**
     * Drops composing text and returns currentKeyboard to the saved language layout, so the next
     * field does not inherit the numbers layout.
     */
    override fun onFinishInput() {
        super.onFinishInput()

        composingBuffer.setLength(0)

        currentKeyboard = getCurrentKeyboard()

        keyboardView?.closing()
    }

    private fun setKeyboardLayout(keyboardLayout: LatinKeyboard?) {
        keyboardView!!.keyboard = keyboardLayout
    }

    /**
     * Back is consumed when the keyboard view handles it, for example by closing a popup. Delete
     * goes through onKey only while there is composing text. Enter returns false without calling
     * the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.repeatCount == 0) {
                    val kv = keyboardView
                    if (kv != null) {
                        if (kv.handleBack()) {
                            return true
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DEL -> {
                if (composingBuffer.length > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, IntArray(0))
                    return true
                }
            }

            KeyEvent.KEYCODE_ENTER -> return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Keeps metaState in step with released modifier keys before normal handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Shows the keyboard and hides settings; the button then shows the settings icon for the next
     * toggle.
     */
    private fun showTextEditor() {
        settingsView!!.visibility = View.GONE

        keyboardView!!.visibility = View.VISIBLE

        if (settingsButton != null) {
            settingsButton!!.setImageResource(R.drawable.baseline_settings_24)
        }
    }

    /**
     * Shows settings and hides the keyboard; the button then shows the keyboard icon to switch
     * back.
     */
    private fun showSettingsView() {
        settingsView!!.visibility = View.VISIBLE

        keyboardView!!.visibility = View.GONE

        if (settingsButton != null) {
            settingsButton!!.setImageResource(R.drawable.ic_keyboard_black_24dp)
        }
    }

    /**
     * Draws a watermark text in a corner of the bitmap.
     *
     * @param bm The Bitmap upon which the watermark will be drawn.
     * @param watermark The String to draw as a watermark in the bitmap.
     * @param options Options that describe how the watermark should be drawn.
     */
    @Suppress("SameParameterValue")
    private fun drawWatermark(
        bm: Bitmap,
        watermark: String,
        options: WatermarkOptions = WatermarkOptions()
    ): Bitmap {
        // Draws onto bm itself and returns the same bitmap; if drawing fails, the error is
        // recorded and the bitmap is returned unchanged.
        try {
            val canvas = Canvas(bm)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

            paint.textAlign = when (options.corner) {
                Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> Paint.Align.LEFT
                Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> Paint.Align.RIGHT
            }

            // Text size and padding scale with width: at 1980 px the defaults give 59.4 px text
            // and 99 px padding. The shadow radius is half the text size.
            val textSize = bm.width * options.textSizeToWidthRatio
            paint.textSize = textSize
            paint.color = options.textColor
            options.shadowColor?.let {
                paint.setShadowLayer(textSize / 2, 0f, 0f, it)
            }
            options.typeface?.let {
                paint.typeface = it
            }
            val padding = bm.width * options.paddingToWidthRatio
            val position = computeWatermarkPosition(
                watermark, paint, options, canvas.width, canvas.height, padding
            )
            canvas.drawText(watermark, position.x, position.y, paint)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
        return bm
    }

    /**
     * Returns the baseline point for drawText. On the right, x is width minus padding, and right
     * alignment makes the text end there. At the top, the text height is added so the glyphs start
     * below the padding. On a 1980×990 image with 99 px padding, the default bottom-right corner
     * gives (1881, 891).
     */
    private fun computeWatermarkPosition(
        watermark: String,
        paint: Paint,
        options: WatermarkOptions,
        width: Int,
        height: Int,
        padding: Float
    ): PointF {
        val x = when (options.corner) {
            Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> padding
            Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> width - padding
        }

        val y = when (options.corner) {
            Corner.TOP_LEFT, Corner.TOP_RIGHT -> {
                val textBounds = Rect()
                paint.getTextBounds(watermark, 0, watermark.length, textBounds)
                padding + textBounds.height()
            }
            Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT -> {
                height - padding
            }
        }

        return PointF(x, y)
    }

    @Suppress("unused")
    enum class Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    /**
     * @param corner The corner to locate the watermark at.
     * @param textSizeToWidthRatio The ratio for the size of the text and the width of the bitmap.
     * @param paddingToWidthRatio The ratio for the amount of space around the watermark and the
     *     width of the bitmap.
     * @param textColor The color of the text to draw.
     * @param shadowColor If present, the color of the shadow to draw behind the text.
     * @param typeface If present, the typeface to use for the watermark text.
     */
    data class WatermarkOptions(
        val corner: Corner = Corner.BOTTOM_RIGHT,
        val textSizeToWidthRatio: Float = 0.03f,
        val paddingToWidthRatio: Float = 0.05f,
        val textColor: Int = Color.WHITE,
        val shadowColor: Int? = Color.BLACK,
        val typeface: Typeface? = null
    )

    /**
     * Recolours the field and the input area at once, then stores the colour with apply, which
     * writes in the background.
     */
    private fun saveBackgroundColor(color: Int) {
        try {
            editText?.setBackgroundColor(color)
            inputArea?.setBackgroundColor(color)
            val editor = preferences?.edit()
            editor?.putInt(getString(R.string.prefs_background_color), color)
            editor?.apply()
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Text and hint take the same colour, so placeholder text matches what will be drawn.
     */
    private fun saveTextColor(color: Int) {
        try {
            editText?.setTextColor(color)
            editText?.setHintTextColor(color)
            val editor = preferences?.edit()
            editor?.putInt(getString(R.string.prefs_text_color), color)
            editor?.apply()
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Called after every key and after each send, so the field text survives the view being
     * rebuilt in onStartInputView.
     */
    private fun saveLastText() {
        try {
            val editor = preferences?.edit()
            if (editText?.text != null) {
                editor?.putString(getString(R.string.prefs_last_text), editText?.text.toString())
                editor?.apply()
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    // Shows the input area only when the target editor accepts PNG images
    private fun updateImageSupport(root: View) {
        val inputView = root.findViewById<View>(R.id.inputView) as View
        // Starts as true, so if the MIME types cannot be read the keyboard stays usable rather
        // than hidden.
        var isImageSupported = true
        try {
            val mimeTypes = EditorInfoCompat.getContentMimeTypes(currentInputEditorInfo)
            isImageSupported = mimeTypes.any { mimeType ->
                ClipDescription.compareMimeTypes(mimeType, "image/png")
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }

        val notSupportedView = root.findViewById<View>(R.id.notSupportedView) as View
        // Without PNG support, the input field and keyboard are hidden, and buttons are shown to
        // switch input method or open the help link.
        if (!isImageSupported) {
            inputView.visibility = View.GONE
            keyboardView?.visibility = View.GONE

            val btnChange = root.findViewById<View>(R.id.change_keyboard) as Button
            val btnGoToApp = root.findViewById<View>(R.id.gotoapp) as Button
            notSupportedView.visibility = View.VISIBLE
            btnChange.setOnClickListener { view: View -> this.onSwitchInputMethodClick(view) }

            btnGoToApp.setOnClickListener { view: View -> this.onGotoAppClick(view) }
        } else {
            notSupportedView.visibility = View.GONE
            inputView.visibility = View.VISIBLE
            keyboardView?.visibility = View.VISIBLE
        }

        // Logs on the first call and again every time images are supported. Here
        // "total_number_summaries" carries the subscription flag and "extension" carries image
        // support.
        if (!initEventSent || isImageSupported) {
            try {
                val params = Bundle()

                val lang = if (getCurrentKeyboard() == cyrillicKeyboard) "cyrillic" else "latin"
                params.putString("message", currentInputEditorInfo.packageName)
                params.putBoolean("total_number_summaries", subscribed)
                params.putBoolean("extension", isImageSupported)
                params.putString("language", lang)
                params.putString("app_language", Locale.getDefault().language)
                firebaseAnalytics.logEvent("keyboard_init_event", params)
                initEventSent = true
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    /**
     * Records each error it receives as an Exception built from that error, so a failed lookup
     * leaves subscribed false.
     */
    private object SubscriptionErrorHandler : (w8.t_2) -> Unit {
        override fun invoke(error: w8.t_2) {
            Firebase.crashlytics.recordException(
                Exception(
                    error.b()
                )
            )
        }
    }

    /**
     * subscribed becomes true only in the result callback, when the lookup under "subscribed"
     * gives a non-null value whose n() is true. The crash key is set from whatever value
     * subscribed has right after the call returns.
     */
    private fun checkSubscription() {
        try {
            w8.r_2.q.e(this, "REVENUECAT_API_KEY", null, false)
            w8.i_2.d(
                w8.r_2.q.m(),
                SubscriptionErrorHandler
                // Result Handler
            ) { subscriberInfo ->
                val entitlement =
                    subscriberInfo.i()
                        .b("subscribed")
                if (entitlement != null && (entitlement.n())) {
                    subscribed = true
                }
            }
            Firebase.crashlytics.setCustomKey("is_subscribed", subscribed)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Opens the system input method picker so the user can switch keyboards in an editor that
     * rejects images.
     */
    private fun onSwitchInputMethodClick(view: View) {
        showInputMethodPicker()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onGotoAppClick(view: View) {
        openHelpLink()
    }

    /**
     * The picker is requested through the input method manager; failures are only recorded.
     */
    private fun showInputMethodPicker() {
        try {
            val imeManager = baseContext
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager.showInputMethodPicker()
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Opens the help URI in a new task, as onProButtonClick does; errors such as no app to handle
     * it are recorded.
     */
    private fun openHelpLink() {
        try {
            val uri = Uri.parse("nu3phugmxr://0t6wsfu80d")
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(browserIntent)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * With numbers first, both languages use the layouts whose top row is digits; otherwise they
     * use the letters-first layouts. Called again from onCreateInputView, so a changed preference
     * takes effect on the next view.
     */
    private fun applyPrimaryLayouts(numbersFirst: Boolean) {
        if (numbersFirst) {
            latinKeyboard = latinNumbersKeyboard
            cyrillicKeyboard = cyrillicNumbersKeyboard
        } else {
            latinKeyboard = latinLettersKeyboard
            cyrillicKeyboard = cyrillicLettersKeyboard
        }
    }
}
