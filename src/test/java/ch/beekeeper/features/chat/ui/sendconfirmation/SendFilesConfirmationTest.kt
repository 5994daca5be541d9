package ch.beekeeper.features.chat.ui.sendconfirmation

import android.net.Uri
import android.view.View
import android.widget.TextView
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import java.io.File
import java.io.RandomAccessFile
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.host.StartHost

/**
 * Job 40's files confirmation, injected by the app's chat graph: a file over the tenant's size
 * limit shows its error in its row.
 */
@RunWith(StartHost.Device::class)
class SendFilesConfirmationTest {

    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    @Test
    fun aFileOverTheLimitShowsItsErrorInItsRow() {
        val file = File(chat.app.cacheDir, "big.pdf")
        RandomAccessFile(file, "rw").use { it.setLength(chat.core.userPreferences().tenantConfig.maxFileSize + 1) }
        val intent = SendFilesConfirmationActivity.IntentBuilder(chat.app, "Ben", listOf(Uri.fromFile(file))).build()
        val activity = Robolectric.buildActivity(SendFilesConfirmationActivity::class.java, intent).setup().get()

        chat.awaitUntil {
            val list = activity.findViewById<View>(R.id.files_list)!!
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewById<TextView>(R.id.error_description)
                ?.let { it.isShown && it.text.toString() == activity.getString(R.string.error_send_file_confirmation_too_big) } == true
        }
    }
}
