package ch.beekeeper.features.chat.xmpp.dto

/**
 * A JID as the chat layer passes it around: its string form, e.g. "user@domain" or
 * "room@muclight.domain".
 */
data class JID(val value: String) {

    constructor(localPart: String, domain: String) : this("$localPart@$domain")

    override fun toString() = value
}
