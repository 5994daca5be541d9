package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

/**
 * A text that is resolved against a context only when it is shown, so view states can hold it
 * without a context.
 */
interface Localizable {

    fun localize(context: Context): CharSequence

    companion object {
        val EMPTY: Localizable = StaticLocalizable("")
    }
}
