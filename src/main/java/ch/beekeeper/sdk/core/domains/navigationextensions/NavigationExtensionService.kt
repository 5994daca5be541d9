package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel

import retrofit2.Call
import retrofit2.http.GET

interface NavigationExtensionService {

    /**
     * The tenant's extensions of the app's navigation, in the order to show them.
     */
    @GET("navigation_extensions")
    fun getAll(): Call<List<NavigationExtensionRealmModel>>
}
