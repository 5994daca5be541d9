package ch.beekeeper.features.chat.xmpp

/**
 * A failure of the chat's XMPP layer: not connected, an error reply, a timeout, or a stanza that
 * can't be read. Smack's exceptions reach callers wrapped in it.
 */
class XMPPException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
