package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * An IQ on the inbox state of one conversation (jid). Without a change it reads the state; with
 * one (archive, read or mute) it sets it.
 */
abstract class InboxConversationIQ(
    private val jid: Jid,
    private val change: Pair<String, String>? = null,
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = if (change == null) Type.get else Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder = xml.apply {
        attribute("jid", jid)
        if (change == null) {
            setEmptyElement()
        } else {
            rightAngleBracket()
            element(change.first, change.second)
        }
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "erlang-solutions.com:xmpp:inbox:0#conversation"
    }
}

/** Reads the archive, mute and read state of the conversation with jid. */
class InboxConversationStateIQ(jid: Jid) : InboxConversationIQ(jid)

/** Moves the conversation to the archive, or back to the inbox. */
class ArchiveIQ(archived: Boolean, to: Jid) : InboxConversationIQ(to, "archive" to archived.toString())

/** Marks the conversation read, or unread. */
class MarkReadIQ(read: Boolean, to: Jid) : InboxConversationIQ(to, "read" to read.toString())

/** Mutes the conversation for this many seconds; 0 unmutes, below 0 mutes for good. */
class MuteIQ(muteDurationSeconds: Long, to: Jid) : InboxConversationIQ(to, "mute" to muteDurationSeconds.toString())
