/*
 * Stores a language code with a reliability flag in Realm; getNormalizedLanguage returns null when
 * no code is set.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import io.realm.RealmObject
import java.util.Locale

open class LanguageInformation : RealmObject() {
    var language: String? = null
    var reliable: Boolean = false

    fun getNormalizedLanguage(): String? {
        return language?.let { lang ->
            // Let Locale normalize the raw language code
            Locale(lang).language
        }
    }
}
