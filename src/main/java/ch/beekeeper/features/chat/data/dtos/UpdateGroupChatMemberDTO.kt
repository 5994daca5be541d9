package ch.beekeeper.features.chat.data.dtos

/**
 * Body of a member's role change.
 */
internal data class UpdateGroupChatMemberDTO(
    val role: GroupChatMemberDTO.Role,
)
