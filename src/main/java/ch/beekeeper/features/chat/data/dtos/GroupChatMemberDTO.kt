/*
 * Holds one group chat member's user id (JSON key "user_id"), role and operations (JSON key
 * "_operations"), with MEMBER as the default role.
 */
package ch.beekeeper.features.chat.data.dtos

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperations
import ch.beekeeper.sdk.core.client.v2.dto.WithHATEOASOperations

import com.google.gson.annotations.SerializedName

data class GroupChatMemberDTO(

    @SerializedName("user_id")
    val userId: String,

    val role: Role = Role.MEMBER,

    @SerializedName("_operations")
    override val operations: HATEOASOperations? = HATEOASOperations()

) : WithHATEOASOperations {

    object Operations {
        const val GRANT_ADMIN = "grant_admin"
        const val REMOVE = "remove"
        const val REVOKE_ADMIN = "revoke_admin"
    }

    enum class Role(private val value: String) {
        MEMBER("MEMBER"),
        ADMIN("ADMIN");

        /**
         * Returns the wire value, so ADMIN prints as "ADMIN".
         */
        override fun toString() = value

        companion object {
            /**
             * Matching is exact and case-sensitive, so null, "admin" or any unknown text all give
             * MEMBER.
             */
            fun parse(role: String?) = values().firstOrNull { it.value == role } ?: MEMBER
        }

    }

}
