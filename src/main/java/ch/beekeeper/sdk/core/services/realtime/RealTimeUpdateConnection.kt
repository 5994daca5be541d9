package ch.beekeeper.sdk.core.services.realtime

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * A connection to the [RealTimeUpdateService]: binds on creation; the items and statuses of the
 * configured channel arrive on [realTimeItems] and [realTimeStatuses] until it is destroyed.
 */
class RealTimeUpdateConnection(context: Context) : BaseRealTimeConnection(context, RealTimeUpdateService::class.java) {

    init {
        setServiceConnection(object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                setRealTimeService((binder as RealTimeUpdateService.ServiceBinder).service)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                unbind()
            }
        })
        bind()
    }
}
