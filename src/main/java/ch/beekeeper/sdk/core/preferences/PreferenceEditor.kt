/*
 * Wraps one SharedPreferences file, named by the subclass, with typed getters and setters that
 * only subclasses can call. Each setter opens an editor, lets a lambda put the value, and then
 * saves either synchronously or in the background.
 */
package ch.beekeeper.sdk.core.preferences

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceEditor(protected val context: Context) {

    protected abstract val settingsName: String

    /**
     * Looked up on every access rather than stored, so settingsName is not read while this
     * constructor runs, before a subclass has set it.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE)

    protected fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    protected fun clear() {
        preferences.edit().clear().apply()
    }

    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    protected fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    protected fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    protected fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    protected fun setBoolean(key: String, value: Boolean, blocking: Boolean = false) {
        edit(blocking) { it.putBoolean(key, value) }
    }

    protected fun setInt(key: String, value: Int, blocking: Boolean = false) {
        edit(blocking) { it.putInt(key, value) }
    }

    protected fun setLong(key: String, value: Long, blocking: Boolean = false) {
        preferences.edit().putLong(key, value).apply()
        edit(blocking) { it.putLong(key, value) }
    }

    protected fun setString(key: String, value: String, blocking: Boolean = false) {
        edit(blocking) { it.putString(key, value) }
    }

    /**
     * When blocking is true, commit writes to disk before returning and its success result is
     * dropped. Otherwise apply updates memory at once and writes to disk later.
     */
    private fun edit(blocking: Boolean, action: (editor: SharedPreferences.Editor) -> Unit) {
        val editor = preferences.edit()

        action(editor)

        if (blocking) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
