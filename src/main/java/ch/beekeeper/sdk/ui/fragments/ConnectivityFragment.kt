/*
 * Keeps the hosting activity's offline indicator in step with the connectivity service, but only
 * while the fragment is resumed. Injection happens in onAttach, before onResume reads the service.
 * onResume applies the present state at once, then subscribes to changes delivered on the main
 * thread. onPause disposes that subscription.
 */
package ch.beekeeper.sdk.ui.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * A fragment without a view that tells its activity, while resumed, whether it is offline; when
 * the connection comes back, the activity shows the snackbars it held back.
 */
class ConnectivityFragment : Fragment() {

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    private var subscription: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        provideUIFragmentSubcomponent(context).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The present state is applied before subscribing, so the indicator is correct even if the
        // change stream emits nothing until the next switch.
        update(network.isConnected)
        subscription = network.connectivityChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::update, ::logException)
    }

    override fun onPause() {
        super.onPause()
        subscription?.dispose()
    }

    private fun update(connected: Boolean) {
        // Does nothing when there is no activity, or when the activity isn't a BaseActivity.
        val activity = activity as? BaseActivity ?: return
        activity.updateOfflineIndicator(!connected)
        if (connected) activity.showEnqueuedSnackbars()
    }

    companion object {
        const val TAG = "ch.beekeeper.sdk.ui.fragments.ConnectivityFragment"
    }
}
