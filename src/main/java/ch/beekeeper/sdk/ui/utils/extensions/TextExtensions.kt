package ch.beekeeper.sdk.ui.utils.extensions

import android.text.SpannableStringBuilder
import android.widget.TextView

import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable

fun CharSequence.toLocalizable(): StaticLocalizable = StaticLocalizable(this)

/**
 * Every span gets the same range and flags; an empty list leaves the text unchanged. Returns the
 * receiver for chaining.
 */
fun SpannableStringBuilder.setMultipleSpans(spanList: List<Any>, start: Int, end: Int, flags: Int): SpannableStringBuilder {
    spanList.forEach {
        this.setSpan(it, start, end, flags)
    }
    return this
}

/**
 * Shows the text localized against the view's context; null clears it.
 */
fun TextView.setText(localizable: Localizable?) {
    text = localizable?.localize(context)
}

/**
 * Runs [listener] when the keyboard's [actionId] (or Enter) is pressed in this field; destroying
 * the result removes the listener.
 */
fun android.widget.TextView.bindEditorActionListener(
    actionId: Int,
    listener: () -> Unit
): ch.beekeeper.sdk.core.utils.destroyer.Destroyable {
    setOnEditorActionListener { _, id, event ->
        val handled = id == actionId ||
            (event?.keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.action == android.view.KeyEvent.ACTION_DOWN)
        if (handled) listener()
        handled
    }
    return object : ch.beekeeper.sdk.core.utils.destroyer.Destroyable {
        override fun destroy() = setOnEditorActionListener(null)
    }
}
