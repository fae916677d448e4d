/*
 * Reads and writes the keyboard's settings by key in the default shared preferences, fetching them
 * anew on every call so values written by the service or the settings screen are seen. Each getter
 * returns a fixed default when its key is unset. The layout alone falls back to a string resource.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.pelrevo.hand_writer.R

/**
 * The keyboard's settings, kept in the default shared preferences that the service reads too.
 * Each default equals the service's own starting value.
 */
object KeyboardPreferences {
    private const val LIGHT_THEME = "light_theme"
    private const val NUMBERS_FIRST_ROW = "numbers_first_row"
    private const val KEYPRESS_LAYOUT = "keypress_layout"
    private const val CLICK_SOUND = "click_sound"
    private const val SOUND_SETTING = "sound_setting"
    private const val HAPTIC = "haptic"
    private const val POPUP_SETTING = "popup_setting"

    /**
     * Not cached: each call asks PreferenceManager again.
     */
    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun isLightTheme(context: Context): Boolean = preferences(context).getBoolean(LIGHT_THEME, false)

    fun isNumbersFirstRow(context: Context): Boolean = preferences(context).getBoolean(NUMBERS_FIRST_ROW, true)

    /**
     * An unset layout reads as the pref_keypress_layout_latin string, never as null.
     */
    fun getKeypressLayout(context: Context): String =
        preferences(context).getString(KEYPRESS_LAYOUT, null)
            ?: context.getString(R.string.pref_keypress_layout_latin)

    /**
     * Saves the layout named by one of the pref_keypress_layout strings.
     */
    fun setKeypressLayout(context: Context, stringId: Int) {
        // Stores the resolved string, not the id, so the getter returns the name itself. apply()
        // writes to disk in the background, while readers in the same process see the new value at
        // once.
        preferences(context).edit().putString(KEYPRESS_LAYOUT, context.getString(stringId)).apply()
    }

    fun isClickSoundEnabled(context: Context): Boolean = preferences(context).getBoolean(CLICK_SOUND, true)

    /**
     * Zero when unset; getPopupSetting likewise.
     */
    fun getSoundSetting(context: Context): Int = preferences(context).getInt(SOUND_SETTING, 0)

    fun isHapticEnabled(context: Context): Boolean = preferences(context).getBoolean(HAPTIC, true)

    fun getPopupSetting(context: Context): Int = preferences(context).getInt(POPUP_SETTING, 0)
}
