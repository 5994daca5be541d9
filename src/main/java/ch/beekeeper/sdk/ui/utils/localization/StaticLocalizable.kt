package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

/**
 * A text that is already known and needs no resources.
 */
data class StaticLocalizable(private val text: CharSequence) : Localizable {

    override fun localize(context: Context): CharSequence = text
}
