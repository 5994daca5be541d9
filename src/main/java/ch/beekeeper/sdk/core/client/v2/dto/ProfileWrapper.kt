package ch.beekeeper.sdk.core.client.v2.dto

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile

/**
 * A single profile comes wrapped: `{profile: {...}}`.
 */
data class ProfileWrapper(
    val profile: Profile,
) {
    fun extractProfile(): Profile = profile
}
