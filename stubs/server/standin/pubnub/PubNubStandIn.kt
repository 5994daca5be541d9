// Stand-in for PubNub, the real-time service that the app's pubnub-gson client reaches: subscribe
// with its time-token long poll (v2/subscribe), publish, presence (join, leave, timeout and
// state-change events on "<channel>-pnpres"), presence state set and get, heartbeat and leave, under
// the tenant config's subscribe key, and time. It is served by the REST stand-in's HTTP server
// (standin.rest.RestStandIn) at the origin that config/client names, and keeps its state in memory
// in that process; the backend pushes its changes with publish() (standin.rest.RealTime). State set
// on a presence channel ("<channel>-pnpres") is that channel's state.
package standin.pubnub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import com.sun.net.httpserver.HttpExchange

import java.io.IOException
import java.net.URLDecoder

internal class PubNubStandIn(private val subscribeKey: String) {

    private class Published(val timetoken: Long, val channel: String, val payload: JsonElement, val publisher: String?)

    private val lock = Object()
    private val log = ArrayDeque<Published>()
    private var lastTimetoken = 0L

    /** Per channel, the uuids present and when each times out (ms); a uuid with an open long poll does not. */
    private val present = mutableMapOf<String, MutableMap<String, Long>>()
    private val polling = mutableMapOf<String, Int>()
    private val states = mutableMapOf<String, MutableMap<String, JsonElement>>()

    /** Serves the request when its path is PubNub's; false otherwise. */
    fun serve(exchange: HttpExchange, rawPath: String, query: Map<String, String>): Boolean = try {
        answer(exchange, rawPath, query)
    } catch (e: InterruptedException) {
        true // the server is closing
    } catch (e: IOException) {
        true // the client went away, e.g. it left while its long poll was open
    }

    private fun answer(exchange: HttpExchange, rawPath: String, query: Map<String, String>): Boolean {
        val s = rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val uuid = query["uuid"] ?: "anonymous"
        // Only time, publish, subscribe and the presence calls with a path beyond
        // channel/<channels> are answered. Here-now, where-now, history and the other PubNub
        // endpoints fall through to false, unlike the service, which serves them.
        val answer: JsonElement = when {
            // The time token is answered as a JSON string here, while PubNub's time call answers
            // it as a number in the array.
            s.size == 2 && s[0] == "time" -> JsonArray().apply { add(synchronized(lock) { nextTimetoken() }.toString()) }
            s.size >= 6 && s[0] == "publish" -> {
                // Only the subscribe key segment is checked, so any publish key is accepted here,
                // unlike PubNub, which rejects a publish key it does not know.
                checkKey(exchange, s[2]) ?: return true
                val message = if (s.size == 7) s[6] else String(exchange.requestBody.readBytes())
                val timetoken = publish(s[4], JsonParser.parseString(message), uuid)
                JsonArray().apply { add(1); add("Sent"); add(timetoken.toString()) }
            }
            s.size == 5 && s[0] == "v2" && s[1] == "subscribe" -> {
                checkKey(exchange, s[2]) ?: return true
                subscribe(channels(s[3]), uuid, query)
            }
            s.size >= 7 && s[0] == "v2" && s[1] == "presence" && s[4] == "channel" -> {
                checkKey(exchange, s[3]) ?: return true
                presence(channels(s[5]), s.drop(6), uuid, query)
            }
            else -> return false
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    /** Sends the payload to the channel's subscribers; returns its time token. */
    fun publish(channel: String, payload: JsonElement, publisher: String? = null): Long = synchronized(lock) {
        val timetoken = nextTimetoken()
        log.addLast(Published(timetoken, channel, payload, publisher))
        while (log.size > LOG_SIZE) log.removeFirst()
        lock.notifyAll()
        timetoken
    }

    private fun checkKey(exchange: HttpExchange, key: String): Unit? {
        if (key == subscribeKey) return Unit
        val bytes = status(400, "Invalid Subscribe Key").apply { addProperty("error", true) }.toString().toByteArray()
        exchange.sendResponseHeaders(400, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return null
    }

    private fun channels(segment: String) = segment.split(',').filter { it.isNotEmpty() && it != "," }

    private fun nextTimetoken(): Long {
        lastTimetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
        return lastTimetoken
    }

    private fun status(code: Int, message: String) =
        JsonObject().apply { addProperty("status", code); addProperty("message", message); addProperty("service", "Presence") }

    /**
     * tt=0 answers the current time token at once; a later tt waits (up to LONG_POLL_MS) for what
     * was published on the channels after it.
     */
    private fun subscribe(channels: List<String>, uuid: String, query: Map<String, String>): JsonObject = synchronized(lock) {
        val since = query["tt"]?.toLongOrNull() ?: 0
        query["state"]?.let { JsonParser.parseString(it).asJsonObject.entrySet().forEach { (channel, state) -> setState(channel, uuid, state, false) } }
        join(channels.filterNot { it.endsWith(PRESENCE) }, uuid, query["heartbeat"]?.toLongOrNull())
        val deadline = System.currentTimeMillis() + LONG_POLL_MS
        var found = listOf<Published>()
        if (since != 0L) {
            polling[uuid] = (polling[uuid] ?: 0) + 1
            try {
                while (true) {
                    // Channels match only by exact name, so a wildcard subscription receives
                    // nothing here, and a channel-group parameter is never read, unlike PubNub,
                    // which supports both.
                    found = log.filter { it.timetoken > since && it.channel in channels }
                    val left = deadline - System.currentTimeMillis()
                    if (found.isNotEmpty() || left <= 0) break
                    lock.wait(left)
                }
            } finally {
                polling[uuid] = polling.getValue(uuid) - 1
            }
        }
        expire()
        val messages = JsonArray().apply {
            found.forEach { p ->
                add(JsonObject().apply {
                    addProperty("a", "1"); addProperty("f", 0); addProperty("i", p.publisher); addProperty("k", subscribeKey)
                    addProperty("c", p.channel); addProperty("b", p.channel); add("d", p.payload)
                    add("p", JsonObject().apply { addProperty("t", p.timetoken.toString()); addProperty("r", 1) })
                })
            }
        }
        val timetoken = if (since == 0L) nextTimetoken() else maxOf(since, found.maxOfOrNull { it.timetoken } ?: lastTimetoken)
        JsonObject().apply {
            add("t", JsonObject().apply { addProperty("t", timetoken.toString()); addProperty("r", 1) })
            add("m", messages)
        }
    }

    /** heartbeat, leave, uuid/<uuid> (get state) and uuid/<uuid>/data (set state). */
    private fun presence(channels: List<String>, rest: List<String>, uuid: String, query: Map<String, String>): JsonObject = synchronized(lock) {
        expire()
        when {
            rest == listOf("heartbeat") -> {
                query["state"]?.let { JsonParser.parseString(it).asJsonObject.entrySet().forEach { (c, state) -> setState(c, uuid, state, false) } }
                join(channels, uuid, query["heartbeat"]?.toLongOrNull())
                status(200, "OK")
            }
            rest == listOf("leave") -> {
                channels.forEach { channel -> if (present[channel]?.remove(uuid) != null) event(channel, "leave", uuid) }
                status(200, "OK").apply { addProperty("action", "leave") }
            }
            rest.size == 3 && rest[0] == "uuid" && rest[2] == "data" -> {
                val state = JsonParser.parseString(query["state"] ?: "{}")
                channels.forEach { setState(it, rest[1], state, true) }
                status(200, "OK").apply { add("payload", state) }
            }
            rest.size == 2 && rest[0] == "uuid" -> {
                val byChannel = channels.associateWith { states[base(it)]?.get(rest[1]) ?: JsonObject() }
                status(200, "OK").apply {
                    if (channels.size == 1) add("payload", byChannel.values.first()) else add("payload", JsonObject().apply {
                        add("channels", JsonObject().apply { byChannel.forEach { (c, state) -> add(c, state) } })
                    })
                    addProperty("uuid", rest[1])
                }
            }
            else -> status(400, "Invalid presence request").apply { addProperty("error", true) }
        }
    }

    private fun base(channel: String) = channel.removeSuffix(PRESENCE)

    private fun setState(channel: String, uuid: String, state: JsonElement, announce: Boolean) {
        states.getOrPut(base(channel)) { mutableMapOf() }[uuid] = state
        if (announce) event(base(channel), "state-change", uuid, state)
    }

    private fun join(channels: List<String>, uuid: String, heartbeat: Long?) {
        val expires = System.currentTimeMillis() + (heartbeat?.takeIf { it > 0 } ?: DEFAULT_HEARTBEAT_S) * 1000
        channels.forEach { channel ->
            if (present.getOrPut(channel) { mutableMapOf() }.put(uuid, expires) == null) event(channel, "join", uuid, states[channel]?.get(uuid))
        }
    }

    /**
     * Timeouts are only found when a subscribe or presence request arrives, and a uuid with an
     * open long poll never times out here; PubNub times presence out on its own once the heartbeat
     * interval passes.
     */
    private fun expire() {
        val now = System.currentTimeMillis()
        present.forEach { (channel, uuids) ->
            uuids.filter { (uuid, expires) -> expires < now && (polling[uuid] ?: 0) == 0 }.keys.forEach {
                uuids.remove(it)
                event(channel, "timeout", it)
            }
        }
    }

    private fun event(channel: String, action: String, uuid: String, state: JsonElement? = null) {
        val data = JsonObject().apply {
            addProperty("action", action); addProperty("uuid", uuid); addProperty("timestamp", System.currentTimeMillis() / 1000)
            addProperty("occupancy", present[channel]?.size ?: 0)
            state?.let { add("data", it) }
        }
        publish(channel + PRESENCE, data)
    }

    private companion object {
        const val PRESENCE = "-pnpres"
        const val LONG_POLL_MS = 280_000L
        const val DEFAULT_HEARTBEAT_S = 300L
        const val LOG_SIZE = 1000
    }
}
