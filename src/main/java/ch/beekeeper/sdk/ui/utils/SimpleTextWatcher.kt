package ch.beekeeper.sdk.ui.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that does nothing, for watchers that need only some of its callbacks.
 */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
