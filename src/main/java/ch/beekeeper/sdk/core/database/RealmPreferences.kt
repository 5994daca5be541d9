package ch.beekeeper.sdk.core.database

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.preferences.PreferenceEditor
import javax.inject.Inject

/**
 * Settings about the Realm files, kept in their own "realm_preferences" file so that clearing the
 * user's preferences leaves them alone. The core component holds one instance.
 */
@CoreScope
class RealmPreferences @Inject constructor(context: Context) : PreferenceEditor(context) {

    override val settingsName = PREF_NAME

    companion object {
        private const val PREF_NAME = "realm_preferences"
    }
}
