package ch.beekeeper.sdk.core.client.v2.dto

/**
 * What the Android account stores for a login: the API token and its public id, and the app-lock
 * PIN code's hash, salt and count of wrong entries. A new login starts without a PIN code.
 */
data class TokenBundle(
    val token: String,
    val publicId: String,
    val pinCodeHash: String? = null,
    val pinCodeHashSalt: String? = null,
    val pinCodeInvalidTries: Int = 0,
)
