package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads a screen's data while it is started: once at each start, on [load], and again each time
 * the connection comes back. The loader gets the number of loads before this one, so it can tell
 * the first load (0), whose errors it shows, from the retries.
 */
class DataLoader(context: Context, private val loader: (Int) -> Completable) : Restartable {

    @Inject
    lateinit var network: ConnectivityService

    private val disposables = CompositeDisposable()
    private var loadCount = 0
    private var started = false

    init {
        context.provideUIComponent().inject(this)
    }

    override fun start() {
        started = true
        disposables.add(
            network.connectivityChanges
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ load() }, ::logException)
        )
        load()
    }

    override fun stop() {
        started = false
        disposables.clear()
    }

    /**
     * Loads now, if started.
     */
    fun load() {
        if (!started) return
        disposables.add(loader(loadCount++).subscribe({}, ::logException))
    }
}
