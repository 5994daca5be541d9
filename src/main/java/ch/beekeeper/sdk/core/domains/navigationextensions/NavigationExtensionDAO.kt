/*
 * Declares the local store of navigation extensions: a one-off read and a live read of the list,
 * replacing the stored list, and a check whether it should be refetched.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface NavigationExtensionDAO {
    fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>>
    fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>>
    fun replaceNavigationExtensions(navigationExtensions: List<NavigationExtensionRealmModel>): Completable
    fun shouldUpdateNavigationExtensions(): Single<Boolean>
}
