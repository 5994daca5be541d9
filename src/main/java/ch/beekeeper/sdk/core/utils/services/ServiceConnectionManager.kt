package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Keeps serviceClass bound while the observed lifecycle is created, so the service runs while that
 * screen lives, the screens opened over it included, and may stop once nothing is bound to it.
 */
class ServiceConnectionManager(
    context: Context,
    private val serviceClass: Class<out Service>,
) : LifecycleObserver {

    private val context = context.applicationContext
    private var isBound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit
        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        if (!isBound) {
            isBound = context.bindService(Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unbind() {
        if (isBound) {
            context.unbindService(connection)
            isBound = false
        }
    }
}
