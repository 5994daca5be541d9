package ch.beekeeper.sdk.ui.domains.more.workers

import android.content.Context
import ch.beekeeper.sdk.core.utils.WorkUtil
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Brings the tenant's navigation extensions (the More tab's links) up to date when they are due.
 */
class NavigationExtensionSyncWorker(context: Context) {

    @Inject
    lateinit var updateNavigationExtensionsIfNeededUseCase: UpdateNavigationExtensionsIfNeededUseCase

    @Inject
    lateinit var fetchNavigationExtensionsUseCase: FetchNavigationExtensionsUseCase

    init {
        context.provideUIServiceSubcomponent().inject(this)
    }

    fun doWork(): Completable =
        updateNavigationExtensionsIfNeededUseCase().flatMapCompletable { fetchNavigationExtensionsUseCase() }

    /**
     * Runs the sync in the background, once per start.
     */
    class Starter @Inject constructor(private val workUtil: WorkUtil) {

        fun start() {
            workUtil.enqueue { context -> NavigationExtensionSyncWorker(context).doWork() }
        }
    }
}
