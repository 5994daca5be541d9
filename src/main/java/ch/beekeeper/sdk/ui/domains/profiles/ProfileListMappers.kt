/*
 * Maps stored profile records to UI models: rows for a selectable list grouped by letter, and
 * badges for chosen people.
 */
package ch.beekeeper.sdk.ui.domains.profiles

import android.net.Uri
import androidx.core.net.toUri
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

/**
 * The profiles as list rows, in their order; a row carries the initial of its name only when it
 * starts a new letter.
 */
fun List<Profile>.toProfileListItems(selectedProfileIds: Set<String> = emptySet()): List<ProfileListItem> {
    // Holds the letter of the previous row, and a row shows its letter only when it differs, so
    // letters group correctly only if the input is sorted by name. For example, Anna, alex, Ben
    // gives A, null, B, because letters are upper-cased before they are compared.
    var previousLetter: Char? = null
    return map { profile ->
        val letter = profile.displayName.firstOrNull()?.uppercaseChar()
        ProfileListItem(
            userId = profile.userId,
            displayName = profile.displayName,
            displayNameExtension = profile.displayNameExtension.orEmpty(),
            avatarUrl = profile.avatar?.toUri() ?: Uri.EMPTY,
            alphabetLetter = letter.takeIf { it != previousLetter },
            isSelected = profile.userId in selectedProfileIds,
        ).also { previousLetter = letter }
    }
}

/**
 * The avatar is passed through as it is, nullable, whereas toProfileListItems turns a missing
 * avatar into Uri.EMPTY.
 */
fun List<SimpleProfileRealmModel>.toProfileBadgeList(): List<ProfileBadge> = map { profile ->
    ProfileBadge(
        userId = profile.userId,
        displayName = profile.displayName,
        avatarUrl = profile.avatar,
    )
}
