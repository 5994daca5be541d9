package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonObject

import retrofit2.Response

/**
 * The body of a successful response; an HTTP error, or a success without a body, throws a
 * [BeekeeperServiceException] with the status code and the server's error message if it sent one.
 */
fun <T> Response<T>.getBodyOrThrow(): T {
    if (!isSuccessful) {
        throw BeekeeperServiceException(code(), getErrorMessage(), null)
    }
    return body() ?: throw BeekeeperServiceException(code(), "Response without a body", null)
}

/**
 * A 4xx response: repeating the same request won't help.
 */
fun Response<*>.isClientError(): Boolean = code() in 400..499

/**
 * The "error" (or "message") of a JSON error body, else the HTTP status message.
 */
private fun Response<*>.getErrorMessage(): String {
    val fromBody = try {
        errorBody()?.string()?.let { GsonUtil.gson.fromJson(it, JsonObject::class.java) }
            ?.let { it.get("error") ?: it.get("message") }
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
    } catch (e: Exception) {
        null
    }
    return fromBody ?: "HTTP ${code()} ${message()}"
}
