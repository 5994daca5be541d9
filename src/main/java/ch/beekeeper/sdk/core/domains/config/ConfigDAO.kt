/*
 * Read access to the stored current user as a single result, and to the XMPP configuration as a
 * stream.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import io.reactivex.Observable
import io.reactivex.Single

interface ConfigDAO {
    fun getCurrentUser(): Single<User>
    fun getXMPPConfig(): Observable<XMPPConfig>
}
