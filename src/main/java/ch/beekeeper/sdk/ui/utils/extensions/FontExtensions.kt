/*
 * Sets a text view's typeface to the default one or to a bold medium sans-serif.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.graphics.Typeface
import android.widget.TextView

fun TextView.setFontFamilyDefault() {
    typeface = Typeface.DEFAULT
}

fun TextView.setFontFamilyMediumBold() {
    typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
}
