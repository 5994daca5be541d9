package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.logging.Logging

/**
 * Log helpers in two forms: as an extension on the caller (`logDebug("...")` inside a class), and
 * with the caller passed as the tag (`logDebug(this, "...")`). A String tag is used as it is,
 * any other object is named by its class. (The tag forms get their own JVM names, as their
 * signatures equal the extensions'.)
 */
private val Any.logTag: String
    get() = this as? String ?: javaClass.simpleName.ifEmpty { javaClass.name }

fun Any.logDebug(message: String) = Logging.debug(logTag, message)

fun Any.logInfo(message: String) = Logging.info(logTag, message)

fun Any.logWarn(message: String) = Logging.warn(logTag, message)

fun Any.logError(message: String) = Logging.error(logTag, message)

fun Any.logException(e: Throwable) = Logging.exception(logTag, e)

@JvmName("logDebugWithTag")
fun logDebug(tag: Any, message: String) = Logging.debug(tag.logTag, message)

@JvmName("logInfoWithTag")
fun logInfo(tag: Any, message: String) = Logging.info(tag.logTag, message)

@JvmName("logExceptionWithTag")
fun logException(tag: Any, e: Throwable) = Logging.exception(tag.logTag, e)

/**
 * Without a caller, as in `subscribe({}, ::logException)`.
 */
fun logException(e: Throwable) = Logging.exception(e)
