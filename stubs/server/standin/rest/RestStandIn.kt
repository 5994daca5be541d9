// Stand-in for the app's tenant backend: its REST API under /api/2/ (the endpoints of the app's
// Retrofit interfaces), its S3-style file-upload target (/upload/<ticket>), file downloads
// (/api/2/files/<id>), the web sign-in page (/login), the tenant web pages and a small image for
// each .png path (icon.png beside this file: the seeded navigation extension's icon). One HTTP
// server on localhost with all state in memory (Store), seeded from seed.json beside this file.
// start() also starts the chat's XMPP server stand-in (standin.xmpp.XmppStandIn) on xmppPort,
// sharing that Store.
//
// In a test:   RestStandIn().use { server -> server.start(); ... server.url, server.xmppPort ... }
// Alone:       mvn -o -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.rest.RestStandIn -Dexec.args="[port] [xmppPort]"
package standin.rest

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader

import okio.Buffer

import standin.xmpp.XmppStandIn

/**
 * port and xmppPort: 0 takes a free port. config/client names the XMPP server's port.
 */
class RestStandIn(private val port: Int = 0, xmppPort: Int = 0) : Closeable {

    private var server: HttpServer? = null
    private var xmpp: XmppStandIn? = null
    private var executor: ExecutorService? = null
    internal lateinit var store: Store

    /** http://localhost:<port>, what the app's tenant domain setting points at (as localhost:<port>). */
    lateinit var url: String
        private set

    /** localhost:<port>: the tenant domain, as it appears in config and in the authentication URI. */
    lateinit var domain: String
        private set

    /** The XMPP stand-in's port (after start). */
    var xmppPort = xmppPort
        private set

    /** Binds to the loopback address and starts serving (HTTP and XMPP); returns the HTTP port. */
    fun start(): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        domain = "localhost:${http.address.port}"
        url = "http://$domain"
        val seed = javaClass.getResourceAsStream(SEED)?.reader()?.use { JsonParser.parseReader(it).asJsonObject }
            ?: throw IllegalStateException("$SEED is not on the class path")
        store = Store(seed, url, domain, xmppPort)
        val chatServer = XmppStandIn(store, xmppPort).also { xmpp = it }
        xmppPort = chatServer.start()
        store.xmppPort = xmppPort
        store.xmppHost = chatServer.host
        executor = Executors.newCachedThreadPool()
        http.executor = executor
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return http.address.port
    }

    override fun close() {
        server?.stop(0)
        xmpp?.close()
        executor?.shutdownNow()
        server = null
        xmpp = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val query = form(exchange.requestURI.rawQuery)
            if (store.realTime.pubNub.serve(exchange, path, query)) return
            val body = exchange.requestBody.readBytes()
            synchronized(store) {
                when {
                    path.startsWith(API) -> api(exchange, path.removePrefix(API).trim('/').split('/'), query, body)
                    path.startsWith("/upload/") && exchange.requestMethod == "POST" -> upload(exchange, path.removePrefix("/upload/"), body)
                    path == "/login" -> signIn(exchange, body)
                    exchange.requestMethod == "GET" && path.endsWith(".png") -> send(exchange, 200, "image/png", ICON)
                    exchange.requestMethod == "GET" ->
                        send(exchange, 200, HTML, tenantPage(path, account(exchange) ?: session(exchange), exchange.header("X-BKPR-MODE") == "hybrid"))
                    else -> throw ApiError(405, "method not allowed")
                }
            }
        } catch (e: ApiError) {
            sendJson(exchange, e.status, obj("error" to e.message))
        } catch (e: Exception) {
            val badRequest = e is JsonParseException || e is IllegalStateException || e is NumberFormatException || e is UnsupportedOperationException
            if (!badRequest) e.printStackTrace()
            sendJson(exchange, if (badRequest) 400 else 500, obj("error" to (e.message ?: e.javaClass.simpleName)))
        } finally {
            exchange.close()
        }
    }

    private fun HttpExchange.header(name: String): String? = requestHeaders.getFirst(name)

    private fun account(exchange: HttpExchange) = store.byToken(exchange.header("Authorization")?.removePrefix("Token ")?.trim())

    /** The app's web views send the token as the tenant's session cookie (CookieHelper's `session`). */
    private fun session(exchange: HttpExchange) =
        store.byToken(exchange.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("session=") }?.removePrefix("session="))

    private fun api(exchange: HttpExchange, segments: List<String>, query: Map<String, String>, raw: ByteArray) {
        val method = exchange.requestMethod
        if (method == "GET" && segments.size == 2 && segments[0] == "files") return download(exchange, segments[1])
        val v = account(exchange) ?: throw ApiError(401, "missing or invalid token")
        val body = if (raw.isEmpty()) JsonObject() else JsonParser.parseString(String(raw)).asJsonObject
        val r = Route(method, segments)
        val limit = query["limit"]?.toIntOrNull() ?: 100
        val result: Any = with(store) {
            when {
                r.on("GET", "config/client") -> config(v)

                r.on("GET", "users/me") -> v.user
                r.on("PUT", "users/me") -> updateMe(v, body)
                r.on("POST", "users") -> createUser(v, body)
                r.on("POST", "users/*/send_instructions") -> sendInstructions(v, r.arg())
                r.on("PUT", "users/me/password") -> updatePassword(v, body)

                r.on("GET", "status") -> status(v)
                r.on("GET", "sync") -> sync(v, query["after"])

                r.on("GET", "profiles") -> profiles(v, query)
                r.on("GET", "profiles/suggest") -> profileSuggestions(v, query["q"], query["include_self"] == "true")
                r.on("GET", "profiles/*") -> profile(v, r.arg(), query["include_totals"] == "true")

                r.on("GET", "streams") -> streams.map { streamJson(it, v) }
                r.on("GET", "streams/*") -> streamJson(stream(r.id()), v)
                r.on("GET", "streams/*/labels/suggest") -> labelSuggestions(r.id(), query["q"])
                r.on("POST", "streams/*/subscribe") -> subscribeStream(v, r.id(), true)
                r.on("DELETE", "streams/*/subscribe") -> subscribeStream(v, r.id(), false)
                r.on("GET", "streams/*/posts") -> streamPosts(v, r.id(), query)
                r.on("POST", "streams/*/posts") -> createPost(v, r.id(), body)

                r.on("GET", "posts/*") -> postWithComments(v, r.id(), limit)
                r.on("PUT", "posts/*") -> updatePost(v, r.id(), body)
                r.on("DELETE", "posts/*") -> deletePost(v, r.id(), asAdmin = false)
                r.on("POST", "posts/*/kill") -> deletePost(v, r.id(), asAdmin = true)
                r.on("POST", "posts/*/like") -> likePost(v, r.id(), true)
                r.on("DELETE", "posts/*/like") -> likePost(v, r.id(), false)
                r.on("GET", "posts/*/likes") -> postLikes(v, r.id())
                r.on("POST", "posts/*/report") -> reportPost(v, r.id())
                r.on("POST", "posts/*/move") -> movePost(v, r.id(), body)
                r.on("GET", "posts/*/move_destinations") -> moveDestinations(v, r.id())
                r.on("POST", "posts/*/vote/*") -> vote(v, r.id(), r.id(1))
                r.on("POST", "posts/*/favorite") -> favorite(v, r.id(), true)
                r.on("DELETE", "posts/*/favorite") -> favorite(v, r.id(), false)
                r.on("POST", "posts/*/subscribe") -> subscribePost(v, r.id(), true)
                r.on("DELETE", "posts/*/subscribe") -> subscribePost(v, r.id(), false)

                r.on("GET", "posts/*/comments") -> comments(v, r.id(), limit)
                r.on("POST", "posts/*/comments") -> createComment(v, r.id(), body)
                r.on("PUT", "comments/*") -> updateComment(v, r.id(), body)
                r.on("DELETE", "comments/*") -> deleteComment(v, r.id(), asAdmin = false)
                r.on("POST", "comments/*/kill") -> deleteComment(v, r.id(), asAdmin = true)
                r.on("POST", "comments/*/like") -> likeComment(v, r.id(), true)
                r.on("DELETE", "comments/*/like") -> likeComment(v, r.id(), false)
                r.on("GET", "comments/*/likes") -> commentLikes(v, r.id())
                r.on("POST", "comments/*/report") -> reportComment(v, r.id())

                r.on("GET", "files/*/upload/token") -> uploadToken(r.arg(), query["media_type"])
                r.on("POST", "files/*/upload") -> registerUpload(r.arg(), body)

                segments[0] == "conversations" -> conversationApi(v, r, query, body)

                r.on("GET", "translations/post/*") -> postTranslation(v, r.id(), query["language"])
                r.on("GET", "translations/comment/*") -> commentTranslation(v, r.id(), query["language"])

                r.on("GET", "notifications") -> notificationsPage(v, query["before"], query["limit"]?.toIntOrNull() ?: 30)
                r.on("POST", "notifications/*/mark_opened") -> markNotificationsOpened(v, r.id())
                r.on("POST", "notifications/mark_all_opened") -> markNotificationsOpened(v, null)
                r.on("POST", "devices") -> registerDevice(v, body)
                r.on("GET", "artifacts/*") -> artifact(r.arg())
                r.on("GET", "navigation_extensions") -> navigationExtensions()
                r.on("GET", "prompts") -> prompts(v)
                r.on("POST", "prompts/events") -> addPromptEvent(v, body)
                segments.first() == "chats" -> groupChats(v, method, segments.drop(1), query, body)

                else -> throw ApiError(404, "no endpoint $method /api/2/${segments.joinToString("/")}")
            }
        }
        store.realTime.changed(method, segments, result)
        sendJson(exchange, 200, json(result))
    }

    /**
     * The app sends X-BKPR-JWT-V1 (or Authorization) with downloads; an invalid one is refused.
     * Without either the unguessable file URL is the permission, as with a signed storage URL.
     */
    private fun download(exchange: HttpExchange, slug: String) {
        val jwt = exchange.header("X-BKPR-JWT-V1")
        if (jwt != null && store.jwtAccount(jwt) == null) throw ApiError(401, "invalid X-BKPR-JWT-V1")
        if (exchange.header("Authorization") != null && account(exchange) == null) throw ApiError(401, "invalid token")
        val (record, stored) = store.download(slug)
        exchange.responseHeaders.add("Content-Disposition", "inline; filename=\"${record.name}\"")
        send(exchange, 200, stored.contentType, stored.bytes)
    }

    /** The upload target: a multipart POST with the ticket's form fields and a "file" part. */
    private fun upload(exchange: HttpExchange, ticket: String, body: ByteArray) {
        // S3's POST upload checks the policy and signature form fields when the bucket is not
        // publicly writable, and answers according to success_action_status (204 with no body when
        // that field is absent). This target reads no policy or signature and checks only the
        // ticket and the key field, in Store.storeUpload. It always answers 201, whatever
        // success_action_status says.
        val boundary = exchange.header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw ApiError(400, "multipart/form-data expected")
        val fields = mutableMapOf<String, String>()
        var file: ByteArray? = null
        var fileType: String? = null
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                // Every named part is kept, including any sent after the file part, whereas S3
                // ignores form fields that follow the file field.
                val name = NAME.find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1) ?: continue
                val bytes = part.body.readByteArray()
                if (name == "file") {
                    file = bytes
                    fileType = part.headers["Content-Type"]
                } else {
                    fields[name] = String(bytes)
                }
            }
        }
        val bytes = file ?: throw ApiError(400, "no file part")
        val key = store.storeUpload(ticket, fields, bytes, fileType)
        val etag = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        send(exchange, 201, "application/xml",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<PostResponse><Bucket>stand-in</Bucket><Key>$key</Key><ETag>\"$etag\"</ETag></PostResponse>\n")
    }

    private fun signIn(exchange: HttpExchange, body: ByteArray) {
        if (exchange.requestMethod == "GET") {
            return send(exchange, 200, HTML, signInPage(null))
        }
        val fields = form(String(body))
        val account = store.signIn(fields["username"]?.trim(), fields["password"])
            ?: return send(exchange, 200, HTML, signInPage("Unknown user name or wrong password."))
        val uri = authenticationUri(domain, account)
        exchange.responseHeaders.add("Location", uri)
        send(exchange, 302, HTML, signedInPage(uri))
    }

    private fun sendJson(exchange: HttpExchange, status: Int, body: JsonElement) =
        send(exchange, status, "application/json; charset=utf-8", body.toString())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) = send(exchange, status, type, body.toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    /** Matches a path against a pattern in which each * stands for one segment; arg(i) is the i-th of them. */
    internal class Route(val method: String, val segments: List<String>) {
        private var args = listOf<String>()

        fun on(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (method != this.method || parts.size != segments.size) return false
            if (parts.indices.any { parts[it] != "*" && parts[it] != segments[it] }) return false
            args = parts.indices.filter { parts[it] == "*" }.map { URLDecoder.decode(segments[it], Charsets.UTF_8) }
            return true
        }

        fun arg(i: Int = 0) = args[i]

        fun id(i: Int = 0) = args[i].toIntOrNull() ?: throw ApiError(404, "not found: ${args[i]}")
    }

    companion object {
        private const val API = "/api/2/"
        private const val SEED = "/standin/rest/seed.json"
        private const val HTML = "text/html; charset=utf-8"
        /** The image of each .png path (the seeded extension's icon): a plain square. */
        private val ICON = RestStandIn::class.java.getResourceAsStream("/standin/rest/icon.png")!!.readBytes()
        private val NAME = Regex("(?:^|;)\\s*name=\"([^\"]*)\"")

        private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

        /** Arguments: [port] [xmppPort]; both default to 0 (a free port). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = RestStandIn(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.toInt() ?: 0)
            server.start()
            println("REST backend stand-in on ${server.url} (tenant domain ${server.domain}); sign-in page ${server.url}/login")
            println("XMPP server stand-in on ${server.store.xmppHost}:${server.xmppPort} (plain TCP, SASL PLAIN with config/client's xmpp.credentials)")
            server.store.accounts.filter { it.password.isNotEmpty() }.forEach {
                println("  ${it.name} / ${it.password}: Authorization: Token ${it.token} (public id ${it.publicId})")
            }
            Runtime.getRuntime().addShutdownHook(Thread { server.close() })
            Thread.currentThread().join()
        }
    }
}
