package ch.beekeeper.sdk.core.authentication

/**
 * What a login hands back: the tenant domain, the API token and the token's public id.
 */
data class Authentication(
    val domainName: String,
    val token: String,
    val tokenPublicId: String?,
) {
    // The names the sign-in screen and the SSO callback read.
    val authenticationToken: String get() = token
    val publicId: String? get() = tokenPublicId

    /**
     * A login can be used once it names a domain and a token.
     */
    val isValid: Boolean get() = domainName.isNotEmpty() && token.isNotEmpty()
}
