/*
 * Tracks whether the device has a network by registering a ConnectivityManager callback at
 * construction and copying its onAvailable and onLost events into isConnected. The setter of
 * isConnected emits on a PublishSubject only when the value flips, and connectivityChanges
 * delivers those emissions on the Android main thread. isConnected stays false until the first
 * callback arrives.
 */
package ch.beekeeper.sdk.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@CoreScope
class ConnectivityService @Inject constructor(context: Context) : ConnectivityMonitor {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectivityChangesSubject: PublishSubject<Boolean> = PublishSubject.create()

    override var isConnected = false
        private set(value) {
            // Compared before assigning so repeated true or repeated false reports produce no
            // emission.
            val hasChanged = field != value
            field = value
            if (hasChanged) {
                connectivityChangesSubject.onNext(value)
            }
        }

    override val connectivityChanges: Observable<Boolean>
        get() = connectivityChangesSubject.observeOn(AndroidSchedulers.mainThread())

    init {
        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        }

        // Before API 24 there is no default-network callback, so it listens to any network with
        // internet capability instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(connectivityCallback)
        } else {
            val builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            connectivityManager.registerNetworkCallback(builder.build(), connectivityCallback)
        }
    }
}
