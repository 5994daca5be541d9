/*
 * Links a user to a group chat with a role.
 */
package ch.beekeeper.features.chat.data.models

data class GroupChatMember(
    val userId: String,
    val groupChatId: String,
    val role: Role
) {

    enum class Role(val value: String) {
        MEMBER("MEMBER"), ADMIN("ADMIN");

        override fun toString(): String = value

        internal companion object {

            /**
             * The match is case-sensitive; null or unknown text, such as "admin", falls back to
             * MEMBER.
             */
            fun parse(role: String?): Role = values().firstOrNull { it.value == role } ?: MEMBER
        }
    }
}
