/*
 * Links the remote service to the local DAO for navigation extensions. Reads and the update check
 * go straight to the DAO. fetchNavigationExtensions downloads the list, numbers it, and then
 * replaces the stored rows.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class NavigationExtensionRepository @Inject constructor(
    private val navigationExtensionDAO: NavigationExtensionDAO,
    private val navigationExtensionService: NavigationExtensionServiceProvider
) {

    fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> {
        return navigationExtensionDAO.getNavigationExtensions()
    }

    fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>> {
        return navigationExtensionDAO.getObservableNavigationExtensions()
    }

    /**
     * If the service call fails, its error ends the Completable and the stored rows are not
     * replaced.
     */
    fun fetchNavigationExtensions(): Completable {
        return navigationExtensionService.fetchNavigationExtensions()
            .flatMapCompletable { navigationExtensions ->
                navigationExtensions.forEachIndexed { index, navigationExtension ->
                    navigationExtension.localPosition = index
                }
                // The models are renumbered in place before they are written, so each one keeps
                // its server order in localPosition; for example, the third item stores 2.
                navigationExtensionDAO.replaceNavigationExtensions(navigationExtensions)
            }
    }

    fun shouldUpdateNavigationExtensions(): Single<Boolean> {
        return navigationExtensionDAO.shouldUpdateNavigationExtensions()
    }
}
