/*
 * Prompts for and carries out app upgrades. A missing update or a Play Store update opens the
 * store listing. Any other update downloads an APK through DownloadManager into the app's external
 * Downloads folder and then offers to install it. Prompts are throttled by a 24-hour interval kept
 * as the last popup time in UserPreferences, which update prompts and announcements share. For a
 * non-dismissible upgrade, the SDK Activity is finished after opening the store or cancelling the
 * install.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.status.dbmodels.Announcement
import ch.beekeeper.sdk.core.domains.status.dbmodels.Update
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import java.io.File
import java.net.URLEncoder

import javax.inject.Inject

import me.sargunvohra.lib.ktunits.hours

class AppUpgradeHandler(private val context: Context) {

    @Inject lateinit var config : BeekeeperConfig
    @Inject lateinit var preferences: UserPreferences

    /**
     * Field injection happens here, so config and preferences are usable as soon as the
     * constructor returns.
     */
    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * Falls back to the package name when the label can't be looked up. The result becomes part of
     * the APK file name.
     */
    private fun getAppName(): CharSequence {
        return try {
            val packageManager = context.packageManager
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            context.packageName
        }

    }

    /**
     * Unlike handleUpgradeWithPrompt, this path has no 24-hour throttling. A null update targets
     * this app's own package in the store.
     */
    fun startUpgrade(update: Update?, dismissible: Boolean) {
        when {
            update == null -> {
                openPlayStore(context.packageName)
                if (!dismissible) {
                    finish()
                }
            }
            update.isPlayStoreUpdate() -> {
                openPlayStore(update.getBundleId())
                if (!dismissible) {
                    finish()
                }
            }
            else -> handleAdHocUpgrade(update, dismissible)
        }
    }

    /**
     * Returns an intent for the announcement, or null. A non-dismissible announcement is returned
     * on every call, and a dismissible one only until it is recorded as seen. Showing one also
     * resets the update popup timer.
     */
    fun handleAnnouncement(announcement: Announcement): Intent? {
        return if (shouldPrompt(announcement)) {
            markPrompted(announcement.id)
            AnnouncementActivity.IntentBuilder(context, announcement.url).build()
        } else {
            null
        }
    }

    fun handleUpgradeWithPrompt(update: Update?) {
        when {
            update == null -> handlePlayStoreUpgradeWithPrompt(context.packageName)
            update.isPlayStoreUpdate() -> handlePlayStoreUpgradeWithPrompt(update.getBundleId())
            else -> handleAdHocUpgradeWithPrompt(update)
        }
    }

    /**
     * The popup time is recorded once the dialog is requested, whatever the user then picks, so
     * cancelling still holds off prompts for the full interval.
     */
    private fun handlePlayStoreUpgradeWithPrompt(appId: String) {
        if (!shouldPrompt()) {
            return
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.app_update_title)
            .setMessage(R.string.update_app_store_info)
            .setPositiveButton(R.string.update_app_confirm_button) { _, _ -> openPlayStore(appId) }
            .setNegativeButton(R.string.btn_cancel, null)
            .showIfPossible()

        markPrompted()
    }

    /**
     * Tries the market scheme first; if no app handles it, falls back to the web listing.
     */
    private fun openPlayStore(bundleId: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$bundleId".toUri()))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$bundleId".toUri()))
        }
    }

    private fun handleAdHocUpgradeWithPrompt(update: Update) {
        val updateFile = getUpdateFile(update.version)
        // An APK already downloaded for this version skips throttling and goes straight to the
        // install dialog, but only while showInstallPopup is still true.
        if (updateFile != null && updateFile.exists()) {
            if (showInstallPopup) {
                showInstallPopup = false
                showInstallUpdatePopup(updateFile, isDismissible = true)
            }
            return
        }
        if (!shouldPrompt()) {
            return
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.app_update_title)
            .setMessage(StringFormatter.format(context.getString(R.string.warning_update_body), update.version))
            .setPositiveButton(R.string.btn_yes) { _, _ -> upgrade(update, isDismissible = true) }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()

        markPrompted()
    }

    /**
     * Cleared once an install dialog has been shown and never set back to true. Later calls on the
     * same instance then return silently when the file exists.
     */
    private var showInstallPopup = true

    private fun handleAdHocUpgrade(update: Update, isDismissible: Boolean) {
        val updateFile = getUpdateFile(update.version)
        if (updateFile != null && updateFile.exists()) {
            if (showInstallPopup) {
                showInstallPopup = false
                showInstallUpdatePopup(updateFile, isDismissible)
            }
            return
        }

        upgrade(update, isDismissible)
    }

    /**
     * Returns silently when no destination file can be resolved. The receiver stays registered
     * until a completion broadcast carrying this download's id arrives; broadcasts for other ids
     * are ignored.
     */
    private fun upgrade(update: Update, isDismissible: Boolean) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val updateFile = getUpdateFile(update.version) ?: return

        val downloadId = downloadManager.enqueue(DownloadManager.Request(Uri.parse(update.url)).apply {
            setMimeType(MIME_TYPE_APK)
            setDestinationUri(Uri.fromFile(updateFile))
        })

        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.extras!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                if (downloadId == id) {
                    context.unregisterReceiver(this)
                    // Only STATUS_SUCCESSFUL leads to the install dialog. A null or empty cursor
                    // counts as not successful, and nothing is shown.
                    val successful = downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                        cursor.moveToFirst() &&
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                    } ?: false
                    if (successful) {
                        showInstallPopup = false
                        showInstallUpdatePopup(updateFile, isDismissible)
                    }
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        SnackbarUtil.show(context, R.string.message_app_download_started)
    }

    /**
     * Touches outside don't close the dialog. For a non-dismissible upgrade, Cancel finishes the
     * activity.
     */
    internal fun showInstallUpdatePopup(apkFile: File, isDismissible: Boolean) {
        AlertDialog.Builder(context)
            .setTitle(R.string.app_update_title)
            .setPositiveButton(R.string.btn_install_now) { _, _ -> installUpdate(apkFile) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> if (!isDismissible) { finish() } }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .showIfPossible()
    }

    private fun installUpdate(apk: File) {
        val intent: Intent
        // From Android N the package installer action is used with read permission on the URI.
        // Earlier versions use ACTION_VIEW in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.setDataAndType(FileUtils.fromFile(context, apk), MIME_TYPE_APK)

        // Only on versions before N, if nothing handles the FileUtils URI, a plain file URI is
        // used instead. On N and later the intent starts unchanged.
        val intentCanBeHandled = IntentUtils.canIntentBeHandled(context, intent)
        if (!intentCanBeHandled && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apk), MIME_TYPE_APK)
        }

        context.startActivity(intent)
    }

    private fun finish() {
        val activity = context as? Activity
        activity?.finish()
    }

    /**
     * This variant ignores the 24-hour interval and depends only on dismissibility and the seen
     * list.
     */
    private fun shouldPrompt(announcement: Announcement): Boolean {
        return !announcement.isDismissible || !preferences.wasAnnouncementSeen(announcement.id)
    }

    /**
     * True only when strictly more than 24 hours have passed. For example, a popup at 09:00 allows
     * the next one just after 09:00 the following day.
     */
    private fun shouldPrompt(): Boolean =
        System.currentTimeMillis() - preferences.lastUpdatePopupTime > UPDATE_POPUP_INTERVAL.toMilliseconds

    private fun markPrompted(announcementId: String) {
        preferences.addAnnouncementSeen(announcementId)
        markPrompted()
    }

    private fun markPrompted() {
        preferences.lastUpdatePopupTime = System.currentTimeMillis()
    }

    /**
     * Any failure is logged and yields null, which callers treat as no file. The returned file
     * need not exist yet; callers check exists() themselves.
     */
    private fun getUpdateFile(version: String): File? {
        try {
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            return File(externalFilesDir, getInstallationFileName(version))
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
            return null
        }
    }

    /**
     * Encodes characters such as spaces from the app label. For example, label "My App" and
     * version 1.2 give My+App-1.2.apk.
     */
    private fun getInstallationFileName(version: String): String {
        val fileName = URLEncoder.encode("${getAppName()}-$version.apk", "UTF-8")
        return fileName
    }

    companion object {
        private const val MIME_TYPE_APK = "application/vnd.android.package-archive"
        private val UPDATE_POPUP_INTERVAL = 24.hours
    }
}
