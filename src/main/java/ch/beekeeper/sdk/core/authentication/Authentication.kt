package ch.beekeeper.sdk.core.authentication

/**
 * What a login hands back: the tenant domain, the API token and the token's public id.
 */
data class Authentication(
    val domainName: String,
    val token: String,
    val tokenPublicId: String?,
)
