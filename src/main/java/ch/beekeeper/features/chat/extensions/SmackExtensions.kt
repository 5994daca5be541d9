package ch.beekeeper.features.chat.extensions

import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.JID
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

/**
 * Hands every incoming stanza to listener, in order of arrival (SmackExtensionsStanzaFilter lets
 * all of them through).
 */
fun XMPPConnection.addStanzaListener(listener: (Stanza) -> Unit) =
    addSyncStanzaListener(listener, SmackExtensionsStanzaFilter.INSTANCE)

/** The filter of addStanzaListener: accepts every stanza. */
fun acceptsEveryStanza(@Suppress("UNUSED_PARAMETER") stanza: Stanza): Boolean = true

val Message.belongsToGroupChat: Boolean
    get() = type == Message.Type.groupchat

/** The chat's JID in the chat layer's form: the bare JID. */
fun Jid.toJID(): JID = JID(asBareJid().toString())

/** The bare Smack JID of this JID. */
fun JID.toJid(): EntityBareJid = JidCreate.entityBareFrom(value)

fun JID.toChatId(jidTranslator: JIDTranslator): ChatId =
    jidTranslator.getGroupChatIdFromJID(this)
        ?.let { ChatId.GroupChatId(it) }
        ?: ChatId.UserChatId(jidTranslator.getUserIdFromJID(this))

fun ChatId.toJid(jidTranslator: JIDTranslator): JID = when (this) {
    is ChatId.UserChatId -> jidTranslator.getJIDForUserId(userId)
    is ChatId.GroupChatId -> jidTranslator.getJIDForGroupChat(groupChatId)
}

fun Collection<ChatId>.toJIDs(jidTranslator: JIDTranslator): List<JID> = map { it.toJid(jidTranslator) }
