// Stands in for ExoPlayer's older OkHttpDataSourceFactory (its OkHttp extension is not served for
// 2.14.2): a 2.14.2 HttpDataSource.BaseFactory whose data sources fetch over the given OkHttp
// client (so its interceptors apply), asking for the byte range the player wants.
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpDataSourceFactory(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val listener: TransferListener?
) : HttpDataSource.BaseFactory() {

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource =
        OkHttpDataSource(callFactory, userAgent, defaultRequestProperties).also { dataSource ->
            listener?.let(dataSource::addTransferListener)
        }
}

private class OkHttpDataSource(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val defaultRequestProperties: HttpDataSource.RequestProperties
) : BaseDataSource(true), HttpDataSource {

    private val requestProperties = HttpDataSource.RequestProperties()
    private var response: Response? = null
    private var stream: InputStream? = null
    private var dataSpec: DataSpec? = null
    private var bytesToRead = C.LENGTH_UNSET.toLong()
    private var bytesRead = 0L
    private var opened = false

    override fun getUri(): Uri? = response?.let { Uri.parse(it.request.url.toString()) }

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = requestProperties.remove(name)

    override fun clearAllRequestProperties() = requestProperties.clear()

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        val response = try {
            callFactory.newCall(request(dataSpec)).execute()
        } catch (e: IOException) {
            throw HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        this.response = response
        val body = response.body!!
        if (!response.isSuccessful) {
            val errorBody = try {
                body.bytes()
            } catch (e: IOException) {
                ByteArray(0)
            }
            val headers = response.headers.toMultimap()
            closeResponse()
            throw HttpDataSource.InvalidResponseCodeException(response.code, response.message, headers, dataSpec, errorBody)
        }
        // A server that ignores the Range header answers 200 with the whole resource.
        val skip = if (response.code == 200) dataSpec.position else 0L
        val contentLength = body.contentLength()
        bytesToRead = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength != -1L -> contentLength - skip
            else -> C.LENGTH_UNSET.toLong()
        }
        val stream = body.byteStream()
        this.stream = stream
        opened = true
        transferStarted(dataSpec)
        try {
            var remaining = skip
            while (remaining > 0) {
                val skipped = stream.skip(remaining)
                if (skipped <= 0) {
                    if (stream.read() == -1) throw EOFException()
                    remaining--
                } else {
                    remaining -= skipped
                }
            }
        } catch (e: IOException) {
            closeResponse()
            throw HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        val length = if (bytesToRead == C.LENGTH_UNSET.toLong()) {
            readLength
        } else {
            val remaining = bytesToRead - bytesRead
            if (remaining == 0L) return C.RESULT_END_OF_INPUT
            minOf(readLength.toLong(), remaining).toInt()
        }
        val read = try {
            stream!!.read(buffer, offset, length)
        } catch (e: IOException) {
            throw HttpDataSourceException(e, dataSpec!!, HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) {
            if (bytesToRead != C.LENGTH_UNSET.toLong()) {
                throw HttpDataSourceException(EOFException(), dataSpec!!, HttpDataSourceException.TYPE_READ)
            }
            return C.RESULT_END_OF_INPUT
        }
        bytesRead += read
        bytesTransferred(read)
        return read
    }

    override fun close() {
        if (opened) {
            opened = false
            transferEnded()
        }
        closeResponse()
    }

    private fun closeResponse() {
        response?.close()
        response = null
        stream = null
    }

    private fun request(dataSpec: DataSpec): Request {
        val request = Request.Builder().url(dataSpec.uri.toString())
        val headers = defaultRequestProperties.snapshot + requestProperties.snapshot + dataSpec.httpRequestHeaders
        headers.forEach { (name, value) -> request.header(name, value) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            request.header("Range", "bytes=${dataSpec.position}-$end")
        }
        userAgent?.let { request.header("User-Agent", it) }
        if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
            request.header("Accept-Encoding", "identity")
        }
        val body = dataSpec.httpBody?.toRequestBody()
            ?: if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) ByteArray(0).toRequestBody() else null
        return request.method(dataSpec.httpMethodString, body).build()
    }
}
