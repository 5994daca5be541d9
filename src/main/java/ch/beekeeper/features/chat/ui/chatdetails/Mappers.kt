/*
 * Maps stored chat data to list rows for the chat details screens. toMemberListItem joins group
 * members with profiles through the lookup, drops members with no profile, sorts them and flags
 * the final row. toAddMemberProfileItem keeps the input order. It makes profiles in the disabled
 * set unselectable and replaces their subtitle with an already-added label.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem
import ch.beekeeper.features.chat.ui.chatdetails.models.ChatMember
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

internal fun List<GroupChatMemberRealmModel>.toMemberListItem(
    profileLookup: (userId: String) -> SimpleProfileRealmModel?
): List<ChatMember> {
    // A member whose lookup returns null is dropped, so the result can be shorter than the input
    // list.
    val sortedMembers = mapNotNull { member ->
        val profile = profileLookup(member.userId)
        if (profile != null) Pair(member, profile) else null
    }
        .sortedWith { memberProfilePair1, memberProfilePair2 ->
            val (member1, profile1) = memberProfilePair1
            val (member2, profile2) = memberProfilePair2

            // Deleted profiles go last; among deleted ones the member id decides the order
            when {
                profile1.isDeleted && !profile2.isDeleted -> 1
                !profile1.isDeleted && profile2.isDeleted -> -1
                profile1.isDeleted && profile2.isDeleted -> member1.id.compareTo(member2.id)
                else -> profile1.displayName.compareTo(profile2.displayName, true)
            }
        }
    // isLast is checked against the sorted, filtered list and not the input list. With three
    // matched members, only index 2 gets isLast true, even if other members were dropped earlier.
    // Among profiles that are not deleted, names compare ignoring case, so "anna" sorts before
    // "Bob".
    return sortedMembers
        .mapIndexed { index, (member, profile) ->
            ChatMember(
                id = member.userId,
                displayName = profile.getLocalizableName(),
                displayNameExtension = profile.displayNameExtension,
                avatar = profile.avatarUrl,
                admin = member.role == GroupChatMemberDTO.Role.ADMIN,
                isLast = index + 1 == sortedMembers.size,
                isDeleted = profile.isDeleted
            )
        }
}

internal fun List<Profile>.toAddMemberProfileItem(disabledUserIds: Set<String>): List<AddMemberProfileItem> {
    // Each profile gives exactly one item. A profile is active only when its userId is missing
    // from disabledUserIds.
    return map { profile ->
        val active = !disabledUserIds.contains(profile.userId)

        AddMemberProfileItem(
            userId = profile.userId,
            displayName = profile.displayName.toLocalizable(),
            displayNameExtension = if (active) {
                // A null extension shows as an empty string.
                StaticLocalizable(profile.displayNameExtension ?: "")
            } else {
                StringResLocalizable(R.string.label_already_added_to_group_chat)
            },
            avatar = profile.avatar?.toUri(),
            selectable = active,
        )
    }
}
