/*
 * Holds one row of a profile list: user identity, display text, avatar URI, optional alphabet
 * letter and selection state.
 */
package ch.beekeeper.sdk.ui.domains.profiles.models

import android.net.Uri

data class ProfileListItem(
        val userId: String,
        val displayName: String,
        val displayNameExtension: CharSequence,
        val avatarUrl: Uri,
        val alphabetLetter: Char?,
        val isSelected: Boolean
)
