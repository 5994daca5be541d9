/*
 * Injectable facade that forwards both config reads straight to ConfigDAO and returns its Single
 * and Observable unchanged, with no caching, threading or error handling of its own.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ConfigRepository @Inject constructor(
    private val configDAO: ConfigDAO
) {
    fun getCurrentUser(): Single<User> {
        return configDAO.getCurrentUser()
    }

    fun getXMPPConfig(): Observable<XMPPConfig> {
        return configDAO.getXMPPConfig()
    }
}
