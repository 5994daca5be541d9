/*
 * Holds the mutable credentials for one core scope: domain, token, token public id and PIN-code
 * state, with emptiness checks and a reset.
 */
package ch.beekeeper.sdk.core.authentication

import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject

@CoreScope
class BeekeeperCredentials @Inject constructor(
    val beekeeperConfig: BeekeeperConfig,
) {
    var domainName: String = ""
    var tenantFQDN: String? = null
    var token: String = ""
    var tokenPublicId: String = ""
    var pinCodeHash: String? = null
    var pinCodeHashSalt: String? = null
    var pinCodeInvalidTries = 0

    fun hasToken(): Boolean = token.isNotEmpty()

    fun hasTokenPublicId(): Boolean = tokenPublicId.isNotEmpty()

    fun hasDomainName(): Boolean = domainName.isNotEmpty()

    /**
     * Reset restores the configured tenant domain instead of clearing it, so hasDomainName can
     * still be true afterwards; tenantFQDN is not touched.
     */
    fun reset() {
        domainName = beekeeperConfig.tenantDomain
        token = ""
        tokenPublicId = ""
        pinCodeHash = null
        pinCodeHashSalt = null
        pinCodeInvalidTries = 0
    }
}
