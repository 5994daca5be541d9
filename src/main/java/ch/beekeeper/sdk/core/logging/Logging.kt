/*
 * Routes error reports and log lines either to Firebase Crashlytics or to local debug output. init
 * turns Crashlytics collection on only for non-debug apps and records that as initialized. Until
 * then, and in debug apps, every exception and message goes to DebugUtils and Logcat instead. The
 * context properties always keep their value locally but copy it to Crashlytics custom keys or the
 * user id only once initialized, so values set before init are not sent.
 */
package ch.beekeeper.sdk.core.logging

import android.content.Context
import android.util.Log
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.DebugUtils
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

object Logging {
    private const val TAG = "Logging"

    private const val APP_ID = "App ID"
    private const val TENANT_DOMAIN = "Tenant Domain"
    private const val ACTIVE_ACTIVITY = "Active activity"
    private const val ACTIVITY_RECREATED = "Activity recreated"
    private const val APP_LANGUAGE = "App Language"
    private const val INSTALLED_FROM_STORE = "Installed from Store"

    private var initialized = false
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    /**
     * Must run before the setters for their values to reach Crashlytics; the app id key is set
     * even when collection is off.
     */
    fun init(context: Context) {
        val enabled = !AppUtil.isDebugApp(context)
        crashlytics.apply {
            setCrashlyticsCollectionEnabled(enabled)
            setCustomKey(APP_ID, context.packageName)
        }
        initialized = enabled
    }

    var tenantDomain: String? = null
        set(value) {
            if (initialized) {
                crashlytics.setCustomKey(TENANT_DOMAIN, value ?: "")
            }
            field = value
        }

    var activeActivityName: String? = null
        set(value) {
            if (initialized) {
                crashlytics.setCustomKey(ACTIVE_ACTIVITY, value ?: "")
            }
            field = value
        }

    var isActivityRecreated: Boolean = false
        set(value) {
            if (initialized) {
                crashlytics.setCustomKey(ACTIVITY_RECREATED, value)
            }
            field = value
        }

    var userId: String? = null
        set(value) {
            if (initialized) {
                crashlytics.setUserId(value ?: "")
            }
            field = value
        }

    var appLanguage: String? = null
        set(value) {
            if (initialized) {
                crashlytics.setCustomKey(APP_LANGUAGE, value ?: "")
            }
            field = value
        }

    var installedFromStore: Boolean = false
        set(value) {
            if (initialized) {
                crashlytics.setCustomKey(INSTALLED_FROM_STORE, value)
            }
            field = value
        }

    fun exception(e: Throwable) {
        exception(TAG, e)
    }

    /**
     * Only errors passing shouldLogError are recorded or shown; in the local path every exception
     * is still printed to Logcat.
     */
    fun exception(tag: String, e: Throwable) {
        if (initialized) {
            if (e.shouldLogError()) {
                crashlytics.recordException(e)
            }
        } else {
            if (e.shouldLogError()) {
                DebugUtils.showErrorMessage(e)
            }
            Log.e(tag, "An error has occurred", e)
            e.printStackTrace()
        }
    }

    /**
     * Filters out network-style failures. For a BeekeeperServiceException, HTTP errors and
     * IOException causes are skipped; otherwise IOException, GlideException, and anything caused
     * by IOException or BeekeeperServiceException are skipped.
     */
    private fun Throwable.shouldLogError(): Boolean {
        return when (this) {
            is BeekeeperServiceException -> isHttpError.not() && cause !is IOException
            else -> this !is IOException &&
                this !is GlideException &&
                cause !is IOException &&
                cause !is BeekeeperServiceException
        }
    }

    fun error(tag: String, message: String) = log(Log.ERROR, tag, message)

    fun warn(tag: String, message: String) = log(Log.WARN, tag, message)

    fun info(tag: String, message: String) = log(Log.INFO, tag, message)

    fun debug(tag: String, message: String) = log(Log.DEBUG, tag, message)

    /**
     * Crashlytics lines take the form priority/tag: message, with priority as the Log constant's
     * number, e.g. 6/Chat: failed for ERROR.
     */
    private fun log(priority: Int, tag: String, message: String) {
        if (initialized) {
            crashlytics.log("$priority/$tag: $message")
        } else {
            DebugUtils.log(priority, tag, message)
        }
    }
}
