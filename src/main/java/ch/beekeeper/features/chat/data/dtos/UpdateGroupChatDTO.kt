package ch.beekeeper.features.chat.data.dtos

/**
 * Body of a group chat update: its title, description and avatar as they are to be.
 */
internal data class UpdateGroupChatDTO(
    val title: String,
    val description: String,
    val avatar: String?,
)
