// Stand-in for the chat's XMPP server (the host and port config/client names in xmpp.channels.tcp):
// a small XMPP server on a localhost TCP port, plain (no TLS), as the app's requireSSL=false path
// connects. This file is the network side: one thread per socket, the stream, SASL PLAIN with the
// xmpp.credentials config/client hands out, resource binding, session, stream management (XEP-0198,
// with resumption), carbons, presence, and the dispatch of stanzas to Chat, which keeps the chat
// state in memory; after each stanza the users whose unread counts changed get their status pushed
// (rest/RealTime.kt). XML is read with Smack's xpp3 pull parser into Smack StandardExtensionElements and
// written with their toXML().
//
// Started by RestStandIn.start() beside the REST stand-in (one shared Store), on its xmppPort.
package standin.xmpp

import java.io.Closeable
import java.io.IOException
import java.io.Writer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.util.Base64
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.schedule
import kotlin.concurrent.thread

import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.StandardExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.xpp3.Xpp3XmlPullParserFactory

import standin.rest.Store

/**
 * Accepts loopback TCP connections and gives each socket a thread whose Connection reads XML
 * elements off the stream and routes them. Authentication comes first, then resource binding and
 * stream management. All other stanzas go, under the shared Store's lock, to the message, presence
 * or iq handler, followed by a status push. A Session is the bound resource and owns the writer
 * and the queue of unacknowledged stanzas, so a Connection writes through it once bound and
 * through its raw writer before that. When a socket ends, a session with stream management enabled
 * that the client did not close is kept for RESUME_SECONDS, so a resume on a new socket can take
 * over its writer and resend the queue; any other session is detached from Chat at once.
 */
internal typealias El = StandardExtensionElement

internal const val CLIENT = "jabber:client"
private const val STREAMS = "http://etherx.jabber.org/streams"
private const val SASL = "urn:ietf:params:xml:ns:xmpp-sasl"
private const val BIND = "urn:ietf:params:xml:ns:xmpp-bind"
private const val SESSION = "urn:ietf:params:xml:ns:xmpp-session"
private const val SM = "urn:xmpp:sm:3"
internal const val STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas"
private const val RESUME_SECONDS = 120

/** An element; attributes whose value is null are left out. */
internal fun el(name: String, ns: String, vararg attrs: Pair<String, Any?>, text: String? = null, children: Iterable<El> = emptyList()): El {
    val builder = El.builder(name, ns)
    attrs.forEach { (key, value) -> if (value != null) builder.addAttribute(key, value.toString()) }
    if (text != null) builder.setText(text)
    children.forEach { builder.addElement(it) }
    return builder.build()
}

internal fun El.attr(name: String): String? = getAttributeValue(name)

internal fun El.child(name: String, ns: String? = null): El? = elements.firstOrNull { it.elementName == name && (ns == null || it.namespace == ns) }

internal fun El.children(name: String, ns: String? = null) = elements.filter { it.elementName == name && (ns == null || it.namespace == ns) }

/** A copy with some attributes set (null removes one), some children dropped and others added; xmlns:* attributes go. */
internal fun El.copy(vararg attrs: Pair<String, String?>, drop: (El) -> Boolean = { false }, add: List<El> = emptyList()): El {
    val builder = El.builder(elementName, namespace)
    val changed = attrs.toMap()
    attributes.filterKeys { !it.startsWith("xmlns") && it !in changed }.forEach { (key, value) -> builder.addAttribute(key, value) }
    changed.forEach { (key, value) -> if (value != null) builder.addAttribute(key, value) }
    val kept = elements.filterNot(drop)
    if (kept.isEmpty() && add.isEmpty() && text != null) builder.setText(text)
    (kept.map { it.copy() } + add).forEach { builder.addElement(it) }
    return builder.build()
}

internal fun bare(jid: String?) = jid?.substringBefore('/')?.takeIf { it.isNotEmpty() }

/** One bound resource of a user. It outlives its socket while stream management may resume it. */
internal class Session(val userId: String, val jid: String) {
    var out: Writer? = null
    var carbons = false
    var available = false
    var smId: String? = null
    var received = 0L
    private var sent = 0L
    private val unacked = ArrayDeque<Pair<Long, String>>()
    var detachedAt = 0L

    fun send(stanza: El) = write(stanza.toXML(XmlEnvironment.EMPTY).toString(), true)

    @Synchronized
    fun write(xml: String, stanza: Boolean = false) {
        if (stanza && smId != null) {
            unacked.addLast(++sent to xml)
            if (unacked.size % 10 == 0) flush(xml + "<r xmlns='$SM'/>") else flush(xml)
        } else {
            flush(xml)
        }
    }

    private fun flush(xml: String) {
        val writer = out ?: return
        try {
            writer.write(xml)
            writer.flush()
        } catch (e: IOException) {
            out = null
        }
    }

    @Synchronized
    fun acked(h: Long) {
        while (unacked.isNotEmpty() && unacked.first().first <= h) unacked.removeFirst()
    }

    /** Takes this session over on a new socket and sends again what the client has not acknowledged. */
    @Synchronized
    fun resume(writer: Writer, h: Long) {
        acked(h)
        out = writer
        flush("<resumed xmlns='$SM' previd='$smId' h='$received'/>")
        unacked.forEach { flush(it.second) }
    }
}

internal class XmppStandIn(private val store: Store, private val port: Int = 0) : Closeable {

    private var server: ServerSocket? = null
    private val sockets = mutableSetOf<Socket>()
    private val timer = Timer("xmpp-stand-in-sm", true)
    private val chat get() = store.chat

    /** The loopback address it listens on, as text. */
    val host: String get() = server?.inetAddress?.hostAddress ?: InetAddress.getLoopbackAddress().hostAddress

    /** Binds to the loopback address (port 0: a free one), starts accepting and returns the port. */
    fun start(): Int {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "xmpp-stand-in") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: SocketException) { break }
                synchronized(sockets) { sockets += client }
                thread(isDaemon = true, name = "xmpp-stand-in-client") { Connection(client).run() }
            }
        }
        return socket.localPort
    }

    override fun close() {
        server?.close()
        timer.cancel()
        synchronized(sockets) { sockets.forEach { runCatching { it.close() } } }
    }

    private inner class Connection(private val socket: Socket) {
        private val out = socket.getOutputStream().writer(Charsets.UTF_8)
        private var userId: String? = null
        private var session: Session? = null
        private var closedByClient = false

        fun run() {
            try {
                val parser = Xpp3XmlPullParserFactory().newXmlPullParser(socket.getInputStream().reader(Charsets.UTF_8))
                while (true) {
                    when (parser.next()) {
                        XmlPullParser.Event.START_ELEMENT ->
                            if (parser.name == "stream" && parser.namespace == STREAMS) open()
                            else element(StandardExtensionElementProvider.INSTANCE.parse(parser).copy())
                        XmlPullParser.Event.END_ELEMENT -> if (parser.name == "stream") { closedByClient = true; break }
                        XmlPullParser.Event.END_DOCUMENT -> break
                        else -> Unit
                    }
                }
            } catch (e: Exception) {
                // A dropped socket or broken XML ends the connection like a closed stream does.
            } finally {
                end()
            }
        }

        private fun send(xml: String) = session?.write(xml) ?: synchronized(this) { out.write(xml); out.flush() }

        private fun open() {
            val features = when {
                userId == null -> "<mechanisms xmlns='$SASL'><mechanism>PLAIN</mechanism></mechanisms>"
                else -> "<bind xmlns='$BIND'/><session xmlns='$SESSION'><optional/></session><sm xmlns='$SM'/>"
            }
            send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='$CLIENT' xmlns:stream='$STREAMS' " +
                "from='${chat.domain}' id='${UUID.randomUUID()}' version='1.0' xml:lang='en'><stream:features>$features</stream:features>")
        }

        private fun element(e: El) {
            val user = userId
            when {
                e.namespace == SASL && e.elementName == "auth" -> auth(e)
                // Before authentication, a stanza gets a SASL not-authorized failure and the
                // stream stays open, whereas RFC 6120 answers it with a not-authorized stream
                // error that closes the stream.
                user == null -> send("<failure xmlns='$SASL'><not-authorized/></failure>")
                e.namespace == SM -> streamManagement(user, e)
                e.elementName == "iq" && e.child("bind", BIND) != null -> bind(user, e)
                else -> {
                    val s = session ?: return
                    if (s.smId != null) synchronized(s) { s.received++ }
                    synchronized(store) {
                        when (e.elementName) {
                            "message" -> chat.message(s, e)
                            "presence" -> presence(s, e)
                            "iq" -> iq(s, e)
                        }
                        store.realTime.pushStatuses()
                    }
                }
            }
        }

        /** SASL PLAIN: authzid NUL username NUL secret, checked against the accounts of the shared Store. */
        private fun auth(e: El) {
            if (e.attr("mechanism") != "PLAIN") return send("<failure xmlns='$SASL'><invalid-mechanism/></failure>")
            val parts = runCatching { String(Base64.getDecoder().decode(e.text.orEmpty().trim())).split('\u0000') }.getOrDefault(emptyList())
            val account = synchronized(store) {
                store.accounts.find { parts.size == 3 && it.id == parts[1] && store.xmppSecret(it) == parts[2] }
            }
            if (account == null) return send("<failure xmlns='$SASL'><not-authorized/></failure>")
            userId = account.id
            send("<success xmlns='$SASL'/>")
        }

        private fun bind(user: String, iq: El) {
            val resource = iq.child("bind", BIND)?.child("resource")?.text?.trim()?.takeIf { it.isNotEmpty() }
                ?: UUID.randomUUID().toString().take(8)
            val s = Session(user, "${chat.userJid(user)}/$resource").also { it.out = out }
            synchronized(store) { chat.attach(s) }
            session = s
            s.send(el("iq", CLIENT, "type" to "result", "id" to iq.attr("id"), "to" to s.jid,
                children = listOf(el("bind", BIND, children = listOf(el("jid", BIND, text = s.jid))))))
        }

        private fun streamManagement(user: String, e: El) {
            val s = session
            when (e.elementName) {
                "enable" -> if (s != null) {
                    s.smId = UUID.randomUUID().toString()
                    s.write("<enabled xmlns='$SM' id='${s.smId}' resume='true' max='$RESUME_SECONDS'/>")
                }
                "r" -> if (s != null) s.write("<a xmlns='$SM' h='${s.received}'/>")
                "a" -> s?.acked(e.attr("h")?.toLongOrNull() ?: 0)
                "resume" -> {
                    val old = synchronized(store) { chat.sessionsOf(user).find { it.smId != null && it.smId == e.attr("previd") } }
                    if (old == null) return send("<failed xmlns='$SM'><item-not-found xmlns='$STANZAS'/></failed>")
                    session = old
                    old.resume(out, e.attr("h")?.toLongOrNull() ?: 0)
                }
            }
        }

        private fun presence(s: Session, p: El) {
            val to = p.attr("to")
            // Presence without a 'to' only marks this session available or not; unlike a server
            // following RFC 6121, nothing is broadcast to the user's contacts and no presence
            // probes are sent.
            if (to == null || bare(to) == chat.userJid(s.userId)) {
                s.available = p.attr("type") != "unavailable"
            } else {
                chat.userOf(to)?.let { peer -> chat.sessionsOf(peer).forEach { it.send(p.copy("from" to s.jid)) } }
            }
        }

        private fun iq(s: Session, iq: El) {
            val type = iq.attr("type")
            if (type != "get" && type != "set") return
            val query = iq.elements.firstOrNull() ?: return s.send(chat.error(s, iq, "bad-request"))
            val result = { children: List<El> ->
                el("iq", CLIENT, "type" to "result", "id" to iq.attr("id"), "from" to iq.attr("to"), "to" to s.jid, children = children)
            }
            when (query.namespace) {
                SESSION, "urn:xmpp:ping" -> s.send(result(emptyList()))
                "jabber:iq:roster" -> s.send(result(listOf(el("query", "jabber:iq:roster"))))
                "urn:xmpp:carbons:2" -> {
                    s.carbons = query.elementName == "enable"
                    s.send(result(emptyList()))
                }
                "http://jabber.org/protocol/disco#info" -> s.send(result(listOf(chat.discoInfo())))
                "http://jabber.org/protocol/disco#items" -> s.send(result(listOf(el("query", query.namespace))))
                else -> chat.iq(s, iq, query)
            }
        }

        /** A stream closed by the client ends its session; a dropped one waits RESUME_SECONDS for a resumption. */
        private fun end() {
            synchronized(sockets) { sockets -= socket }
            val s = session
            if (s != null && s.out === out) {
                s.out = null
                if (s.smId == null || closedByClient) {
                    synchronized(store) { chat.detach(s) }
                } else {
                    s.detachedAt = System.currentTimeMillis()
                    runCatching {
                        timer.schedule(RESUME_SECONDS * 1000L) {
                            synchronized(store) {
                                if (s.out == null && System.currentTimeMillis() - s.detachedAt >= RESUME_SECONDS * 1000L) chat.detach(s)
                            }
                        }
                    }
                }
            }
            if (closedByClient) runCatching { synchronized(this) { out.write("</stream:stream>"); out.flush() } }
            runCatching { socket.close() }
        }
    }
}
