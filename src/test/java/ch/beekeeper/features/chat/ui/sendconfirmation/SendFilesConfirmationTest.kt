/*
 * Launches SendFilesConfirmationActivity under StartHost.Device with two file URIs, a small one
 * and one a byte over the tenant limit. It then checks the error view in each row of
 * R.id.files_list. showsError measures and lays out the list at 1080x1920 before each check, so
 * its children reflect the current data, and chat.awaitUntil repeats the check until it holds.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation

import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.host.StartHost

/**
 * The files confirmation, injected by the app's chat graph: a file over the tenant's size
 * limit shows its error in its row.
 */
@RunWith(StartHost.Device::class)
class SendFilesConfirmationTest {

    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun aFileOverTheLimitShowsItsErrorInItsRow() {
        val small = File(chat.app.cacheDir, "small.pdf").apply { writeText("small") }
        val file = File(chat.app.cacheDir, "big.pdf")
        // limit + 1 is the smallest size over the limit.
        RandomAccessFile(file, "rw").use { it.setLength(chat.core.userPreferences().tenantConfig.maxFileSize + 1) }
        val intent = SendFilesConfirmationActivity.IntentBuilder(chat.app, "Ben", listOf(Uri.fromFile(small), Uri.fromFile(file))).build()
        // setup() moves the activity through create, start and resume before the views are read.
        val activity = Robolectric.buildActivity(SendFilesConfirmationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ViewGroup>(R.id.files_list)!!

        // True only when the list has the given number of rows and that row's error_description is
        // shown with the too-big text.
        fun showsError(rows: Int, row: Int): Boolean {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.childCount == rows && list.getChildAt(row).findViewById<TextView>(R.id.error_description)!!
                .let { it.isShown && it.text.toString() == activity.getString(R.string.error_send_file_confirmation_too_big) }
        }
        // The big file is the second row, at index 1.
        chat.awaitUntil { showsError(rows = 2, row = 1) }
        // A moment later the user removes the small file: the big one is rebound into the row that
        // showed no error.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Deleting row 0 removes the small file, leaving one row in which the big file must show
        // its error at index 0.
        list.getChildAt(0).findViewById<View>(R.id.delete_button)!!.performClick()
        chat.awaitUntil { showsError(rows = 1, row = 0) }
    }
}
