package ch.beekeeper.sdk.core.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation
import java.util.Locale

object LanguageUtils {

    /**
     * The language of the device's first locale, as an ISO 639 code ("de", "en" ...).
     */
    fun getDeviceLanguage(context: Context): String =
        (ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()).language

    /**
     * Content is translated into the device language.
     */
    fun getTranslationTargetLanguage(context: Context): String = getDeviceLanguage(context)

    /**
     * Offers a translation only when the content's language was detected reliably and differs
     * from the target language; codes are compared after Locale normalised them.
     */
    fun shouldTranslate(context: Context, languageInformation: LanguageInformation): Boolean {
        val language = languageInformation.getNormalizedLanguage() ?: return false
        val targetLanguage = Locale(getTranslationTargetLanguage(context)).language
        return languageInformation.reliable && language != targetLanguage
    }
}
