/*
 * Fetches the tenant's navigation extensions from the server: the Retrofit
 * NavigationExtensionService held by BaseServiceProvider builds the request, and the base class's
 * call helper turns it into an RxJava Single.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel

import io.reactivex.Single

import javax.inject.Inject

/**
 * One instance per CoreScope component.
 */
@CoreScope
class NavigationExtensionServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<NavigationExtensionService>(apiManager, client, NavigationExtensionService::class.java) {

    fun fetchNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> = call(service.getAll())
}
