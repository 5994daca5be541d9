package ch.beekeeper.sdk.core.database

import android.content.Context
import ch.beekeeper.features.chat.data.ChatsRealmModule
import ch.beekeeper.sdk.core.utils.extensions.logException
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Opens the app's Realms. Each instance it hands out belongs to the calling thread and must be
 * closed by the caller.
 */
class RealmFactory @Inject constructor(context: Context) {

    /**
     * False when Realm could not be initialised on this device; then no Realm can be opened.
     */
    val isValid: Boolean = initRealm(context)

    fun createInstance(realmType: RealmType = RealmType.DEFAULT): Realm =
        Realm.getInstance(getConfiguration(realmType))

    private fun initRealm(context: Context): Boolean = try {
        Realm.init(context)
        true
    } catch (throwable: Throwable) {
        logException(throwable)
        false
    }

    companion object {
        const val SCHEMA_VERSION = 1L

        private val configurations = mutableMapOf<RealmType, RealmConfiguration>()

        @Synchronized
        private fun getConfiguration(realmType: RealmType): RealmConfiguration =
            configurations.getOrPut(realmType) {
                RealmConfiguration.Builder()
                    .name(realmType.fileName)
                    .schemaVersion(SCHEMA_VERSION)
                    .modules(BeekeeperCoreRealmModule(), ChatsRealmModule())
                    .deleteRealmIfMigrationNeeded()
                    .run { if (realmType.inMemory) inMemory() else this }
                    .build()
            }
    }
}
