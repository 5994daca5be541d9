/*
 * Builds Realm queries over stored navigation extensions without running them, so each caller
 * chooses findAll, a live result or another way to execute; sorting uses localPosition ascending.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.where

internal object NavigationExtensionQueries {

    /**
     * Every stored navigation extension, in the order the server listed them.
     */
    fun getNavigationExtensions(realm: Realm): RealmQuery<NavigationExtensionRealmModel> =
        realm.where<NavigationExtensionRealmModel>()
            .sort(NavigationExtensionRealmModel::localPosition.name, Sort.ASCENDING)
}
