package ch.beekeeper.features.chat.data.models

import java.util.Date

/**
 * Who has read a message (and when) and who has not, by user id.
 */
data class MessageDetails(
    val readList: List<UserInfoItem>,
    val unreadList: List<UserInfoItem>,
) {
    data class UserInfoItem(
        val timestamp: Date?,
        val userId: String?,
    )
}
