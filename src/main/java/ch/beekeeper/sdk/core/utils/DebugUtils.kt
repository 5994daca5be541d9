package ch.beekeeper.sdk.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import okhttp3.Interceptor

/**
 * Local stand-ins for reporting while Crashlytics collection is off (debug apps): messages go to
 * Logcat and errors are shown as a toast once [initialize] has been given a context.
 */
object DebugUtils {

    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    fun showErrorMessage(e: Throwable) {
        val context = context ?: return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This build adds no debug network tooling.
     */
    fun getNetworkInterceptors(): List<Interceptor> = emptyList()
}
