package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.JID

/**
 * Maps user ids and group chat ids to JIDs and back, after the config's patterns: userJIDPattern
 * names the user id as {user_id} (e.g. "{user_id}@domain"), groupJIDPrefix is the group chats'
 * domain (e.g. "muclight.domain").
 */
class JIDTranslator(
    private val userJIDPattern: String,
    private val groupJIDPrefix: String,
) {
    private val userPrefix = userJIDPattern.substringBefore(USER_ID)
    private val userSuffix = userJIDPattern.substringAfter(USER_ID, "")

    fun getJIDForUserId(userId: String): JID = JID(userJIDPattern.replace(USER_ID, userId))

    fun getJIDForGroupChat(groupChatId: String): JID = JID(groupChatId, groupJIDPrefix)

    /**
     * The user id in a user's JID (a resource is ignored); the JID itself when it does not follow
     * the pattern.
     */
    fun getUserIdFromJID(jid: JID): String {
        val bare = jid.value.substringBefore('/')
        return if (bare.length >= userPrefix.length + userSuffix.length && bare.startsWith(userPrefix) && bare.endsWith(userSuffix)) {
            bare.substring(userPrefix.length, bare.length - userSuffix.length)
        } else {
            bare
        }
    }

    /** The group chat id of a group chat's JID; null for any other JID. */
    fun getGroupChatIdFromJID(jid: JID): String? {
        val bare = jid.value.substringBefore('/')
        return bare.substringBefore('@').takeIf { bare.substringAfter('@', "") == groupJIDPrefix && it.isNotEmpty() }
    }

    private companion object {
        const val USER_ID = "{user_id}"
    }
}
