package ch.beekeeper.sdk.ui.utils

import android.content.Context

object LanguageUtils {

    /**
     * The language the app's screens are shown in (ISO 639 code), from the app's configuration.
     */
    fun getAppLanguage(context: Context): String =
        context.resources.configuration.locales[0].language
}
