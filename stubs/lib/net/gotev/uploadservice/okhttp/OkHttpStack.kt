// Stands in for net.gotev:uploadservice-okhttp (OkHttpStack), which no registry serves.
package net.gotev.uploadservice.okhttp

import net.gotev.uploadservice.NameValue
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.http.BodyWriter
import net.gotev.uploadservice.http.HttpConnection
import net.gotev.uploadservice.http.HttpStack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * The upload service's HTTP stack over OkHttp: each upload is one OkHttp call whose body the
 * service writes as OkHttp sends it.
 */
class OkHttpStack : HttpStack {

    /**
     * This stub always builds its own default OkHttpClient and takes none, unlike the library's
     * OkHttpStack, which can also be built with an OkHttpClient of the app's choosing.
     */
    private val client = OkHttpClient()

    override fun createNewConnection(method: String, url: String): HttpConnection =
        OkHttpUploadCall(client, method, url)
}

private class OkHttpUploadCall(
    private val client: OkHttpClient,
    private val method: String,
    url: String
) : HttpConnection {

    private val request = Request.Builder().url(url)
    private var contentType: String? = null
    private var contentLength = -1L
    private var response: Response? = null

    override fun setHeaders(requestHeaders: List<NameValue>): HttpConnection = apply {
        requestHeaders.forEach { header ->
            if (header.name.equals("Content-Type", ignoreCase = true)) {
                contentType = header.value
            }
            request.header(header.name, header.value)
        }
    }

    override fun setTotalBodyBytes(totalBodyBytes: Long, isFixedLengthStreamingMode: Boolean): HttpConnection = apply {
        contentLength = if (isFixedLengthStreamingMode) totalBodyBytes else -1L
    }

    override fun getResponse(delegate: HttpConnection.RequestBodyDelegate): ServerResponse {
        val body = object : RequestBody() {
            override fun contentType() = contentType?.toMediaTypeOrNull()

            override fun contentLength() = contentLength

            override fun writeTo(sink: BufferedSink) {
                delegate.onBodyReady(SinkBodyWriter(sink))
            }
        }
        val call = client.newCall(request.method(method, body).build())
        val response = call.execute().also { response = it }
        val headers = LinkedHashMap<String, String>()
        response.headers.forEach { (name, value) -> headers[name] = value }
        return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), headers)
    }

    override fun close() {
        response?.close()
    }
}

private class SinkBodyWriter(private val sink: BufferedSink) : BodyWriter() {

    override fun write(bytes: ByteArray) {
        sink.write(bytes)
    }

    override fun write(bytes: ByteArray, lengthToWriteFromStart: Int) {
        sink.write(bytes, 0, lengthToWriteFromStart)
    }

    override fun flush() {
        sink.flush()
    }
}
