/*
 * Converts full profiles into the lighter SimpleProfileRealmModel form.
 */
package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty

fun List<Profile>.toSimpleProfiles() = map { it.toSimpleProfile() }

/**
 * A null extension or avatar becomes an empty string, and the short name uses firstname unless it
 * is null or empty, else the display name.
 */
fun Profile.toSimpleProfile() = SimpleProfileRealmModel(
    userId = userId,
    displayName = displayName,
    displayNameExtension = displayNameExtension ?: "",
    displayNameShort = firstname?.takeUnlessEmpty() ?: displayName,
    avatar = avatar ?: ""
)
