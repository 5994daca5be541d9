/*
 * Checks the intent that ImagesActivity.IntentBuilder builds from three media items, without
 * starting the screen. It reads back image URLs, the start position and the per-item video intents
 * from extras keyed under the ImagesActivity class name, first in the given order and then
 * reversed.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Application
import android.content.Intent
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the image gallery is opened with; the screen itself injects through the UI graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagesActivityIntentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun `the gallery shows images and ready videos, opens at the selected one, and mirrors it when reversed`() {
        val photo = Medium("http://localhost/1.jpg", FileUsageType.ATTACHMENT_IMAGE).apply { id = 1 }
        // Its status is never set, so it is not ready and is dropped. That is why only two URLs
        // remain.
        val processing = Medium("http://localhost/2.mp4", FileUsageType.ATTACHMENT_VIDEO).apply { id = 2 }
        val video = Medium("http://localhost/3.mp4", FileUsageType.ATTACHMENT_VIDEO).apply {
            id = 3
            status = Medium.STATUS_READY
            // A ready video enters the gallery through its thumbnail URL, not its .mp4 URL.
            thumbnails = RealmList(MediumVersion("http://localhost/3.jpg", width = 640))
        }

        val intent = ImagesActivity.IntentBuilder(app).images(listOf(photo, processing, video), 300).selected(video).build()
        assertEquals(listOf("http://localhost/1.jpg", "http://localhost/3.jpg"), imageUrls(intent))
        // The position is 1 because the selected video is the second of the two kept items.
        assertEquals(1, intent.getIntExtra("$EXTRAS.position", -1))
        val videoIntents = intent.getParcelableArrayExtra("$EXTRAS.videoIntents")!!
        // The video intents line up with the image URLs: null for the photo, and a VideoActivity
        // intent for the video.
        assertNull(videoIntents[0])
        assertEquals(VideoActivity::class.java.name, (videoIntents[1] as Intent).component!!.className)

        val reversed = ImagesActivity.IntentBuilder(app).images(listOf(photo, processing, video), 300).selected(video).reverse().build()
        assertEquals(listOf("http://localhost/3.jpg", "http://localhost/1.jpg"), imageUrls(reversed))
        // Reversed, the list is [3.jpg, 1.jpg], so the selected video's position moves to 0.
        assertEquals(0, reversed.getIntExtra("$EXTRAS.position", -1))
    }

    private fun imageUrls(intent: Intent) = intent.getStringArrayExtra("$EXTRAS.imageUrls")!!.toList()

    private companion object {
        const val EXTRAS = "ch.beekeeper.sdk.ui.activities.ImagesActivity"
    }
}
