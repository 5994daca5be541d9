// Stand-in for the chat's XMPP server: the chat state it keeps in memory and the work it does on it.
// 1:1 messages (routed, stored with a <stanza-id>, acknowledged with urn:bkpr:xmpp:stanza-ack:0,
// copied as carbons), MUC-Light rooms (group messages to the members; room operations that post
// urn:bkpr:xmpp:event:0 event messages, for the REST group-chat endpoints to call), MAM
// (urn:xmpp:mam:2 with RSM and the client's extra form fields), the inbox
// (erlang-solutions.com:xmpp:inbox:0 and its #conversation state), read marks and message details
// (bkpr:xmpp:markers:0) and typing relays. The element names follow the app's stanza and provider
// classes. Held by the REST stand-in's Store, so REST and chat share one state and one lock.
package standin.xmpp

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.UUID

import org.jxmpp.util.XmppDateTime

private const val SID = "urn:xmpp:sid:0"
private const val FORWARD = "urn:xmpp:forward:0"
private const val DELAY = "urn:xmpp:delay"
private const val CARBONS = "urn:xmpp:carbons:2"
private const val HINTS = "urn:xmpp:hints"
private const val CHAT_STATES = "http://jabber.org/protocol/chatstates"
private const val CHAT_MARKERS = "urn:xmpp:chat-markers:0"
private const val MAM = "urn:xmpp:mam:2"
private const val RSM = "http://jabber.org/protocol/rsm"
private const val DATA = "jabber:x:data"
private const val DISCO_INFO = "http://jabber.org/protocol/disco#info"
private const val INBOX = "erlang-solutions.com:xmpp:inbox:0"
private const val CONVERSATION = "$INBOX#conversation"
private const val MARKERS = "bkpr:xmpp:markers:0"
private const val ACK = "urn:bkpr:xmpp:stanza-ack:0"
private const val EVENT = "urn:bkpr:xmpp:event:0"
private const val ADDONS = "bkpr:xmpp:addons:0"
private const val FILES = "urn:bkpr:xmpp:files:0"
private const val BKPR_HINTS = "urn:bkpr:hints"
private val FOREVER = Instant.parse("9999-12-31T00:00:00Z")

/** A MUC-Light room; members map user ids to "admin" or "member". */
internal class Room(val id: String, val jid: String, var title: String, var description: String, var avatar: String?, val created: Instant) {
    val members = linkedMapOf<String, String>()
    val archive = mutableListOf<Msg>()
}

/** A stored message: 1:1 (peer set) or in a room; stanza is what is delivered and archived. */
internal class Msg(val sid: String, val sender: String, val peer: String?, val room: Room?, val stamp: Instant, val stanza: El,
                   val recipients: Set<String>) {
    val readBy = linkedMapOf<String, Instant>()
    val countsUnread get() = stanza.child("inbox-snippet", BKPR_HINTS) == null
    val status
        get() = when {
            readBy.isEmpty() -> "sent"
            readBy.keys.containsAll(recipients) -> "fully_read"
            else -> "partially_read"
        }
}

/** One user's inbox entry for a conversation (a peer's or a room's bare JID). */
internal class Conv(val owner: String, val jid: String) {
    var last: Msg? = null
    var unread = 0
    var archived = false
    var mutedUntil: Instant? = null
    var addons: String? = null
}

internal class Chat(val domain: String, val mucDomain: String, private val isUser: (String) -> Boolean) {

    private val sessions = mutableMapOf<String, MutableList<Session>>()
    val rooms = linkedMapOf<String, Room>()
    private val direct = mutableListOf<Msg>()
    private val convs = linkedMapOf<Pair<String, String>, Conv>()
    private var lastSid = 0L
    private var lastRoom = 0

    fun userJid(userId: String) = "$userId@$domain"

    fun userOf(jid: String?) = bare(jid)?.takeIf { it.endsWith("@$domain") }?.substringBefore('@')

    private fun roomOf(jid: String?) = bare(jid)?.takeIf { it.endsWith("@$mucDomain") }?.let { rooms[it.substringBefore('@')] }

    fun sessionsOf(userId: String) = sessions[userId].orEmpty().toList()

    /** The user's unread chat messages, over all their inbox entries. */
    fun unread(userId: String) = convs.values.filter { it.owner == userId }.sumOf { it.unread }

    fun attach(s: Session) {
        val list = sessions.getOrPut(s.userId) { mutableListOf() }
        list.filter { it.jid == s.jid }.forEach { old ->
            old.write("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>")
            old.out = null
            list -= old
        }
        list += s
    }

    fun detach(s: Session) {
        sessions[s.userId]?.remove(s)
    }

    private fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS)

    /** Message times: one millisecond apart at least, so the archive's order is the order sent. */
    private var lastStamp = Instant.EPOCH
    private fun stamp() = maxOf(now(), lastStamp.plusMillis(1)).also { lastStamp = it }

    /** Stanza ids: increasing numbers, microseconds since the epoch or one more than the last. */
    private fun newSid(): String {
        lastSid = maxOf(lastSid + 1, System.currentTimeMillis() * 1000)
        return lastSid.toString()
    }

    private fun deliver(userId: String, stanza: El) = sessionsOf(userId).forEach { it.send(stanza) }

    private fun message(vararg attrs: Pair<String, Any?>, children: List<El>) =
        el("message", CLIENT, *attrs, "id" to UUID.randomUUID(), children = children)

    //region Messages

    fun message(s: Session, m: El) {
        val to = m.attr("to") ?: return
        val room = roomOf(to)
        m.children("mark", MARKERS).forEach { mark -> mark.attr("stanza-id")?.let { mark(s, room, to, it) } }
        val storable = m.child("no-store", HINTS) == null && (m.child("body") != null || m.child("file-attachment", FILES) != null)
        if (!storable && m.elements.none { it.namespace == CHAT_STATES }) return
        val content = m.copy(drop = { it.namespace == SID || it.namespace == MARKERS || it.namespace == CHAT_MARKERS })
        val peer = userOf(to)?.takeIf(isUser)
        when {
            room != null && s.userId !in room.members -> s.send(bounce(s, m, "forbidden"))
            room != null -> {
                val from = "${room.jid}/${userJid(s.userId)}"
                if (storable) post(room, s.userId, content.copy("from" to from, "to" to room.jid, "type" to "groupchat"), room.members.keys)
                else room.members.keys.filter { it != s.userId }.forEach { deliver(it, content.copy("from" to from)) }
            }
            // A message to a JID that is not a known user bounces with item-not-found here, unlike
            // RFC 6121, under which a server either silently drops a message to a nonexistent
            // account of its own domain or answers it with service-unavailable.
            peer == null -> s.send(bounce(s, m, "item-not-found"))
            storable -> directMessage(s, peer, content, to.substringAfter('/', ""))
            else -> deliver(peer, content.copy("from" to s.jid))
        }
    }

    private fun directMessage(s: Session, peer: String, content: El, resource: String) {
        val sid = newSid()
        val stanza = content.copy("from" to s.jid, "to" to userJid(peer), add = listOf(el("stanza-id", SID, "id" to sid, "by" to domain)))
        val msg = Msg(sid, s.userId, peer, null, stamp(), stanza, setOf(peer))
        direct += msg
        record(msg, setOf(s.userId, peer)) { owner -> userJid(if (owner == s.userId) peer else s.userId) }
        val target = sessionsOf(peer).find { resource.isNotEmpty() && it.jid == "${userJid(peer)}/$resource" }
        sessionsOf(peer).forEach {
            when {
                target == null || it === target -> it.send(stanza)
                it.carbons -> it.send(carbon("received", it, stanza))
            }
        }
        if (content.child("private", CARBONS) == null && content.child("no-copy", HINTS) == null) {
            sessionsOf(s.userId).filter { it !== s && it.carbons }.forEach { it.send(carbon("sent", it, stanza)) }
        }
        val id = content.attr("id") ?: return
        s.send(message("from" to domain, "to" to s.jid,
            children = listOf(el("stanza-ack", ACK, "id" to id), el("stanza-id", SID, "id" to sid, "by" to userJid(s.userId)))))
    }

    private fun carbon(direction: String, to: Session, stanza: El) = message("from" to userJid(to.userId), "to" to to.jid, "type" to "chat",
        children = listOf(el(direction, CARBONS, children = listOf(el("forwarded", FORWARD, children = listOf(stanza))))))

    private fun bounce(s: Session, m: El, condition: String) = el("message", CLIENT, "type" to "error", "id" to m.attr("id"),
        "from" to m.attr("to"), "to" to s.jid, children = listOf(el("error", CLIENT, "type" to "cancel", children = listOf(el(condition, STANZAS)))))

    /** Puts a stored message into each owner's inbox entry: last message, unread count, unarchived, addons. */
    private fun record(msg: Msg, owners: Collection<String>, convJid: (String) -> String) {
        val addons = msg.stanza.child("chat-state-addons", ADDONS)?.text
        owners.forEach { owner ->
            val c = conv(owner, convJid(owner))
            c.last = msg
            c.archived = false
            if (owner == msg.sender) c.unread = 0 else if (msg.countsUnread) c.unread++
            if (addons != null) c.addons = addons
        }
    }

    private fun conv(owner: String, jid: String) = convs.getOrPut(owner to jid) { Conv(owner, jid) }

    private fun conversation(user: String, peer: String?) =
        direct.filter { (it.sender == user && it.peer == peer) || (it.sender == peer && it.peer == user) }

    /** A read mark: the reader has read the message; its sender hears the new receipt status. */
    private fun mark(s: Session, room: Room?, to: String, sid: String) {
        val reader = s.userId
        val list = room?.archive ?: conversation(reader, userOf(to))
        val index = list.indexOfFirst { it.sid == sid }.takeIf { it >= 0 } ?: return
        val msg = list[index]
        if (reader in msg.recipients && msg.readBy.putIfAbsent(reader, now()) == null) {
            deliver(msg.sender, message("from" to (room?.jid ?: userJid(reader)),
                children = listOf(el("mark", MARKERS, "stanza-id" to sid, "status" to msg.status))))
        }
        val c = conv(reader, room?.jid ?: bare(to)!!)
        val wasRead = c.unread == 0
        c.unread = minOf(c.unread, list.drop(index + 1).count { it.sender != reader && it.countsUnread })
        if (!wasRead && c.unread == 0) push(s, c)
    }

    //endregion

    //region Rooms: the operations the REST group-chat endpoints call, each posting its event message

    private fun post(room: Room, sender: String, stanza: El, audience: Collection<String>): Msg {
        val sid = newSid()
        val msg = Msg(sid, sender, null, room, stamp(), stanza.copy(add = listOf(el("stanza-id", SID, "id" to sid, "by" to room.jid))),
            room.members.keys - sender)
        room.archive += msg
        record(msg, room.members.keys) { room.jid }
        audience.toList().forEach { deliver(it, msg.stanza) }
        return msg
    }

    private fun event(room: Room, actor: String, type: String, payload: List<El> = emptyList(), audience: Collection<String> = room.members.keys) =
        post(room, actor, message("from" to "${room.jid}/${userJid(actor)}", "to" to room.jid, "type" to "groupchat", children = listOf(
            el("event-message", EVENT, "type" to type, children = listOf(el("actor", EVENT, text = actor)) + payload),
            el("inbox-snippet", BKPR_HINTS),
        )), audience)

    fun createRoom(actor: String, title: String, description: String, avatar: String?, members: Collection<String>): Room {
        val id = (++lastRoom).toString()
        val room = Room(id, "$id@$mucDomain", title, description, avatar, now())
        room.members[actor] = "admin"
        members.forEach { room.members.putIfAbsent(it, "member") }
        rooms[id] = room
        event(room, actor, "chat-created")
        return room
    }

    fun renameRoom(room: Room, actor: String, title: String) {
        room.title = title
        event(room, actor, "chat-title-changed", listOf(el("new-title", EVENT, text = title)))
    }

    fun describeRoom(room: Room, actor: String, description: String) {
        room.description = description
        event(room, actor, "chat-description-changed", listOf(el("new-description", EVENT, text = description)))
    }

    fun setRoomAvatar(room: Room, actor: String, avatar: String) {
        room.avatar = avatar
        event(room, actor, "chat-avatar-changed", listOf(el("new-avatar", EVENT, text = avatar)))
    }

    /** Adds the users who are not members yet; returns them. */
    fun addMembers(room: Room, actor: String, userIds: Collection<String>): List<String> {
        val added = userIds.distinct().filter { it !in room.members }
        if (added.isEmpty()) return added
        added.forEach { room.members[it] = "member" }
        event(room, actor, "members-added", listOf(el("members", EVENT, children = added.map { el("member", EVENT, text = it) })))
        return added
    }

    /** Removes a member (actor == member: leaving); the removed user gets the event, then loses the room's inbox entry. */
    fun removeMember(room: Room, actor: String, member: String) {
        if (room.members.remove(member) == null) return
        event(room, actor, "member-removed", listOf(el("member", EVENT, text = member)), room.members.keys + member)
        convs.remove(member to room.jid)
    }

    //endregion

    //region IQs

    fun discoInfo() = el("query", DISCO_INFO, children = listOf(el("identity", DISCO_INFO, "category" to "server", "type" to "im")) +
        listOf(DISCO_INFO, CARBONS, MAM, SID, INBOX, CONVERSATION, MARKERS, "urn:xmpp:ping").map { el("feature", DISCO_INFO, "var" to it) })

    fun iq(s: Session, iq: El, query: El) = s.send(when (query.namespace to query.elementName) {
        MAM to "query" -> mam(s, iq, query)
        INBOX to "inbox" -> inbox(s, iq, query)
        CONVERSATION to "query" -> conversationState(s, iq, query)
        MARKERS to "query" -> messageDetails(s, iq, query)
        else -> error(s, iq, "service-unavailable")
    })

    private fun result(s: Session, iq: El, vararg children: El) =
        el("iq", CLIENT, "type" to "result", "id" to iq.attr("id"), "from" to iq.attr("to"), "to" to s.jid, children = children.toList())

    fun error(s: Session, iq: El, condition: String, type: String = "cancel") =
        el("iq", CLIENT, "type" to "error", "id" to iq.attr("id"), "from" to iq.attr("to"), "to" to s.jid,
            children = listOf(el("error", CLIENT, "type" to type, children = listOf(el(condition, STANZAS)))))

    private fun fields(query: El) = query.child("x", DATA)?.children("field").orEmpty()
        .associate { it.attr("var").orEmpty() to it.child("value")?.text.orEmpty().trim() }

    private fun String?.isTrue() = this?.trim() == "true" || this?.trim() == "1"

    private fun date(text: String?) = text?.trim()?.takeIf { it.isNotEmpty() }?.let { runCatching { XmppDateTime.parseDate(it).toInstant() }.getOrNull() }

    private fun format(instant: Instant) = XmppDateTime.formatXEP0082Date(Date.from(instant))

    private fun forwarded(m: Msg, extra: El? = null) = el("forwarded", FORWARD,
        children = listOf(el("delay", DELAY, "stamp" to format(m.stamp)), m.stanza.copy(add = listOfNotNull(extra))))

    /** MAM on the user's 1:1 archive (optionally with=peer) or on a room's archive (the IQ sent to the room). */
    private fun mam(s: Session, iq: El, query: El): El {
        val user = s.userId
        val room = roomOf(iq.attr("to"))
        if (room == null && iq.attr("to") != null && bare(iq.attr("to")) != userJid(user)) return error(s, iq, "item-not-found")
        if (room != null && user !in room.members) return error(s, iq, "forbidden", "auth")
        val f = fields(query)
        val with = bare(f["with"]?.takeIf { it.isNotEmpty() })
        var list = when {
            room != null -> room.archive.filter { with == null || userJid(it.sender) == with }
            with != null -> conversation(user, userOf(with))
            else -> direct.filter { it.sender == user || it.peer == user }
        }
        date(f["start"])?.let { start -> list = list.filter { it.stamp >= start } }
        date(f["end"])?.let { end -> list = list.filter { it.stamp <= end } }
        // from_id and to_id bound a range of stanza ids, both included.
        val lo = f["from_id"]?.takeIf { it.isNotEmpty() }?.let { id -> list.indexOfFirst { it.sid == id } }
        val hi = f["to_id"]?.takeIf { it.isNotEmpty() }?.let { id -> list.indexOfFirst { it.sid == id } }
        if ((lo ?: 0) < 0 || (hi ?: 0) < 0) list = emptyList()
        else if (lo != null || hi != null) list = list.subList(minOf(lo ?: 0, hi ?: list.lastIndex), maxOf(lo ?: 0, hi ?: list.lastIndex) + 1)

        val set = query.child("set", RSM)
        val max = set?.child("max")?.text?.trim()?.toIntOrNull() ?: list.size
        val before = set?.child("before")?.text.orEmpty().trim()
        val after = set?.child("after")?.text?.trim()
        val (from, to) = when {
            set?.child("before") != null -> {
                val end = if (before.isEmpty()) list.size else list.indexOfFirst { it.sid == before }
                if (end < 0) return error(s, iq, "item-not-found")
                maxOf(0, end - max) to end
            }
            after != null -> {
                val start = list.indexOfFirst { it.sid == after } + 1
                if (start == 0) return error(s, iq, "item-not-found")
                start to minOf(list.size, start + max)
            }
            else -> 0 to minOf(list.size, max)
        }
        val page = list.subList(from, to)
        val archive = room?.jid ?: userJid(user)
        page.forEach { m ->
            val receipt = if (!f["return-read-status"].isTrue()) null else el("receipt", MARKERS, "status" to when {
                m.sender == user -> m.status
                user in m.readBy -> "fully_read"
                else -> "sent"
            })
            s.send(message("from" to archive, "to" to s.jid,
                children = listOf(el("result", MAM, "queryid" to query.attr("queryid"), "id" to m.sid, children = listOf(forwarded(m, receipt))))))
        }
        val rsm = el("set", RSM, children = listOfNotNull(
            page.firstOrNull()?.let { el("first", RSM, "index" to from, text = it.sid) },
            page.lastOrNull()?.let { el("last", RSM, text = it.sid) },
            el("count", RSM, text = list.size.toString()),
        ))
        val addons = (room?.jid ?: with)?.takeIf { f["chat-state-addons"].isTrue() }
            ?.let { el("chat-state-addons", ADDONS, text = convs[user to it]?.addons ?: "[]") }
        val complete = if (set?.child("before") != null) from == 0 else to == list.size
        return result(s, iq, el("fin", MAM, "complete" to complete, children = listOfNotNull(rsm, addons)))
    }

    private fun state(c: Conv, ns: String) = listOf(
        el("archive", ns, text = c.archived.toString()),
        el("mute", ns, text = c.mutedUntil?.takeIf { it > now() }?.let { format(it) } ?: "0"),
        el("read", ns, text = (c.unread == 0).toString()),
    )

    /** The state push to the owner's other sessions after a change. */
    private fun push(s: Session, c: Conv) = sessionsOf(c.owner).filter { it !== s }.forEach {
        it.send(message("from" to userJid(c.owner), "to" to it.jid, children = listOf(el("x", CONVERSATION, "jid" to c.jid, children = state(c, CONVERSATION)))))
    }

    /**
     * The inbox: one <result> message per conversation, newest first, then the IQ result. Form fields:
     * archive (boolean) or box (inbox, archive, all), start, end, hidden_read, order; RSM max and before (a date).
     */
    private fun inbox(s: Session, iq: El, query: El): El {
        val f = fields(query)
        val box = f["box"]?.takeIf { it.isNotEmpty() } ?: if (f["archive"].isTrue()) "archive" else "inbox"
        val set = query.child("set", RSM)
        val max = set?.child("max")?.text?.trim()?.toIntOrNull() ?: Int.MAX_VALUE
        val before = date(set?.child("before")?.text) ?: date(f["end"])
        val start = date(f["start"])
        val all = convs.values.filter { c ->
            val stamp = c.last?.stamp ?: return@filter false
            c.owner == s.userId && (box == "all" || c.archived == (box == "archive")) && !(f["hidden_read"].isTrue() && c.unread == 0) &&
                (before == null || stamp < before) && (start == null || stamp >= start)
        }.sortedByDescending { it.last!!.stamp }.let { if (f["order"] == "asc") it.reversed() else it }
        val queryId = query.attr("queryid") ?: iq.attr("id")
        all.take(max).forEach { c ->
            s.send(message("to" to s.jid, children = listOf(el("result", INBOX, "unread" to c.unread, "queryid" to queryId,
                children = listOf(forwarded(c.last!!), el("box", INBOX, text = if (c.archived) "archive" else "inbox")) + state(c, INBOX)))))
        }
        return result(s, iq, el("fin", INBOX, children = listOf(
            el("active-conversations", INBOX, text = all.count { it.unread > 0 }.toString()),
            el("count", INBOX, text = all.size.toString()),
        )))
    }

    /**
     * <query xmlns="…inbox:0#conversation" jid="conversation"/>: a get answers its state; a set with
     * <archive>true|false</archive>, <read>true|false</read> or <mute>seconds</mute> (0 unmutes, below 0
     * mutes for good) changes it, answers an empty result and pushes the state to the user's other sessions.
     * Without a jid attribute the IQ's to names the conversation.
     */
    private fun conversationState(s: Session, iq: El, query: El): El {
        val jid = bare(query.attr("jid") ?: iq.attr("to")?.takeIf { bare(it) != userJid(s.userId) && it != domain })
            ?: return error(s, iq, "bad-request", "modify")
        if (roomOf(jid) == null && userOf(jid)?.let(isUser) != true) return error(s, iq, "item-not-found")
        val c = conv(s.userId, jid)
        if (iq.attr("type") == "get") return result(s, iq, el("query", CONVERSATION, children = state(c, CONVERSATION)))
        query.child("archive")?.text?.let { c.archived = it.isTrue() }
        query.child("read")?.text?.let { c.unread = if (it.isTrue()) 0 else maxOf(c.unread, 1) }
        query.child("mute")?.text?.trim()?.toLongOrNull()?.let { c.mutedUntil = if (it > 0) now().plusSeconds(it) else if (it < 0) FOREVER else null }
        push(s, c)
        return result(s, iq)
    }

    /** <query xmlns="bkpr:xmpp:markers:0" jid="conversation" stanza-id="…"/>: who read the message and when. */
    private fun messageDetails(s: Session, iq: El, query: El): El {
        val jid = query.attr("jid") ?: iq.attr("to")
        val sid = query.attr("stanza-id") ?: query.attr("id")
        val list = roomOf(jid)?.archive ?: conversation(s.userId, userOf(jid))
        val m = list.find { it.sid == sid } ?: return error(s, iq, "item-not-found")
        return result(s, iq, el("query", MARKERS, children = m.recipients.map { r ->
            m.readBy[r]?.let { el("read", MARKERS, "by" to userJid(r), "timestamp" to format(it)) } ?: el("unread", MARKERS, "by" to userJid(r))
        }))
    }

    //endregion
}
