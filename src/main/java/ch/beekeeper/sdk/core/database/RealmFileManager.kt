package ch.beekeeper.sdk.core.database

import javax.inject.Inject

/**
 * Looks after the Realm files. It is built outside the core component, which fills in its
 * RealmPreferences through `CoreComponent.inject(RealmFileManager)`.
 */
class RealmFileManager {

    @Inject
    lateinit var realmPreferences: RealmPreferences
}
