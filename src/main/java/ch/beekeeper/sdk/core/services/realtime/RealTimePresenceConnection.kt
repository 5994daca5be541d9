package ch.beekeeper.sdk.core.services.realtime

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * A connection to the [RealTimePresenceService]: binds on creation, receives the presence states
 * of the configured channel and sets this user's.
 */
class RealTimePresenceConnection(context: Context) : BaseRealTimeConnection(context, RealTimePresenceService::class.java) {

    private var presenceService: RealTimePresenceService? = null

    init {
        setServiceConnection(object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                val service = (binder as RealTimePresenceService.ServiceBinder).service
                presenceService = service
                setRealTimeService(service)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                presenceService = null
                unbind()
            }
        })
        bind()
    }

    /**
     * Sets the presence state of the user (uuid) on the subscribed channel; dropped while no
     * channel is subscribed.
     */
    fun updatePresence(uuid: String, data: Any) {
        val channelName = channel?.channelName ?: return
        presenceService?.sendStateUpdate(channelName, uuid, data)
    }
}
