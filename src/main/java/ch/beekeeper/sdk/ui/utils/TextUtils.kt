/*
 * Builds Typefaces from two system font families, each in normal or italic style. The medium-bold
 * look comes from the sans-serif-medium family, not from the BOLD style flag.
 */
package ch.beekeeper.sdk.ui.utils

import android.graphics.Typeface

object TextUtils {
    const val FONT_FAMILY_MEDIUM_BOLD = "sans-serif-medium"
    private const val FONT_FAMILY_DEFAULT = "sans-serif"

    fun getDefaultTypeface(): Typeface = Typeface.create(FONT_FAMILY_DEFAULT, Typeface.NORMAL)
    fun getMediumBoldTypeface(): Typeface = Typeface.create(FONT_FAMILY_MEDIUM_BOLD, Typeface.NORMAL)
    fun getItalicTypeface(): Typeface = Typeface.create(FONT_FAMILY_DEFAULT, Typeface.ITALIC)
    fun getMediumBoldItalicTypeface(): Typeface = Typeface.create(FONT_FAMILY_MEDIUM_BOLD, Typeface.ITALIC)

}
