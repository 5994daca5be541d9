package ch.beekeeper.sdk.ui.domains.profiles.models

/**
 * A chosen person shown as a removable badge: name and avatar, and the user it stands for.
 */
data class ProfileBadge(
    val userId: String,
    val displayName: String,
    val avatarUrl: String?,
)
