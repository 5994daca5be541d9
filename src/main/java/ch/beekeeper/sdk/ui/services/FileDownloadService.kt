/*
 * Keeps stored downloads in the DOWNLOADING state in step with the DownloadManager by polling
 * every 500 ms on a private HandlerThread. Each poll runs syncDownloads, which writes progress,
 * state and modification time back to Realm. Each start command resets polling to a single chain,
 * and each poll schedules the next one only while a download is still in progress.
 * FileDownloadMonitor calls the same syncDownloads from a broadcast with its own Realm instance,
 * and Starter starts the service from an injected Context.
 */
package ch.beekeeper.sdk.ui.services

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.services.BaseService
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent
import io.realm.Realm
import javax.inject.Inject

/**
 * Keeps the stored file downloads in step with Android's DownloadManager while any of them is
 * running: progress, then finished or failed. It stops itself once none is running.
 */
class FileDownloadService : BaseService() {

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var network: ConnectivityService

    /**
     * Created in onCreate and quit in onDestroy. All polls run on its looper one after another, so
     * they never overlap.
     */
    private lateinit var thread: HandlerThread
    private lateinit var handler: Handler

    override fun inject() {
        applicationContext.provideUIServiceSubcomponent().inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        thread = HandlerThread("FileDownloadService").apply { start() }
        handler = Handler(thread.looper)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Clears any pending poll before posting a new one, so repeated start commands leave one
        // polling chain instead of several.
        handler.removeCallbacksAndMessages(null)
        handler.post(::poll)
        // Not sticky: if the system kills the process, the service is not recreated until start is
        // called again.
        return START_NOT_STICKY
    }

    private fun poll() {
        val running = try {
            // An invalid factory counts as nothing running, which stops the service. Each poll
            // opens and closes its own Realm instance on the handler thread, since a Realm
            // instance belongs to the thread that opened it.
            realmFactory.isValid && realmFactory.createInstance().use { syncDownloads(this, it) }
        } catch (t: Throwable) {
            // Any throwable, Errors included, is logged and treated as nothing running, so a
            // failing poll stops the service instead of repeating.
            Logging.exception(javaClass.name, t)
            false
        }
        // For example, a download at 40 % keeps the chain going in 500 ms steps. Once every
        // download is FINISHED or FAILED, the service stops.
        if (running) handler.postDelayed(::poll, POLL_INTERVAL_MILLIS) else stopSelf()
    }

    override fun onDestroy() {
        // quit discards the polls still queued, so none runs after the service is destroyed.
        thread.quit()
        super.onDestroy()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?) = null

    class Starter @Inject constructor(private val context: Context) {
        /**
         * Goes through the same guarded start as the companion, using the Context injected into
         * the Starter.
         */
        fun startService() = start(context)
    }

    /**
     * Hears from the DownloadManager that a download ended and stores its outcome at once, so the
     * outcome is kept even when the service is not running.
     */
    class FileDownloadMonitor : BroadcastReceiver() {

        @Inject
        lateinit var appLifecycleObserver: AppLifecycleObserver

        override fun onReceive(context: Context, intent: Intent) {
            // Injection happens on every broadcast, at the start of onReceive, before the database
            // is touched.
            context.provideUIComponent().getUiBroadcastReceiverSubcomponent().inject(this)
            // Builds its own factory from the application context. When that factory is not valid,
            // nothing is written.
            val realmFactory = RealmFactory(context.applicationContext)
            if (realmFactory.isValid) {
                // Runs on the thread that calls onReceive and closes the Realm afterwards. It
                // updates every download still marked as running, not only the one the broadcast
                // names.
                realmFactory.createInstance().use { syncDownloads(context, it) }
            }
        }
    }

    companion object {
        /**
         * With downloads running, a new poll starts 500 ms after the previous one ends.
         */
        private const val POLL_INTERVAL_MILLIS = 500L

        /**
         * Can be called repeatedly, because each call reaches onStartCommand, which resets
         * polling.
         */
        fun start(context: Context) {
            try {
                context.startService(Intent(context, FileDownloadService::class.java))
            } catch (e: IllegalStateException) {
                // Not allowed while the app is in the background; the app starts it again on resume.
                Logging.exception(FileDownloadService::class.java.name, e)
            }
        }

        /**
         * Reads each running download's status from the DownloadManager and stores it: its
         * progress, finished or failed; a download the DownloadManager no longer knows has failed.
         * Returns whether any download is still running.
         */
        fun syncDownloads(context: Context, realm: Realm): Boolean {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            var running = false
            // The results are copied to a list before any row's state changes, so the loop does
            // not depend on how the live results react when rows leave the DOWNLOADING filter.
            realm.executeSafeTransaction { transactionRealm ->
                transactionRealm.where(FileDownloadRealmModel::class.java)
                    .equalTo("serializedState", FileDownloadState.DOWNLOADING.index)
                    .findAll()
                    .toList()
                    .forEach { download ->
                        updateFromDownloadManager(downloadManager, download)
                        // Checked after the update, so a download just moved to FINISHED or FAILED
                        // no longer counts. One download still in progress is enough to return
                        // true.
                        running = running || download.state == FileDownloadState.DOWNLOADING
                    }
            }
            // Set only inside the transaction block, so if that block never runs, the result is
            // false.
            return running
        }

        private fun updateFromDownloadManager(downloadManager: DownloadManager, download: FileDownloadRealmModel) {
            val query = DownloadManager.Query().setFilterById(download.downloadManagerId)
            // When query gives null, the use block is skipped and the row stays unchanged,
            // lastModified included.
            downloadManager.query(query)?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    // An empty cursor means the DownloadManager has no entry with that id.
                    download.state = FileDownloadState.FAILED
                } else {
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // Progress is set only when the total is positive, which avoids a division by
                    // zero. For example, 3000 of 12000 bytes gives 3000 * 100 / 12000 = 25.
                    // Multiplying before dividing in Long keeps the whole percent from being
                    // truncated to 0.
                    if (total > 0) download.downloadProgressPercentage = (soFar * 100 / total).toInt()
                    // Any other status leaves the state DOWNLOADING, so polling goes on.
                    when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Set to 100 whatever the computed value, so a finished download shows
                            // full progress.
                            download.downloadProgressPercentage = 100
                            download.state = FileDownloadState.FINISHED
                        }
                        DownloadManager.STATUS_FAILED -> download.state = FileDownloadState.FAILED
                    }
                }
                // Stamped on every row that got a cursor back, whether or not anything changed.
                download.lastModified = System.currentTimeMillis()
            }
        }
    }
}
