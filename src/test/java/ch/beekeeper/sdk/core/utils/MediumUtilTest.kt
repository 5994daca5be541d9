package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersion
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediumUtilTest {

    @Test
    fun `the narrowest version wide enough is shown, else the widest, else the medium itself`() {
        val medium = Medium("https://x/original.jpg", FileUsageType.ATTACHMENT_IMAGE, width = 4000).apply {
            versions = RealmList(
                MediumVersion("https://x/large.jpg", width = 1600),
                MediumVersion("https://x/small.jpg", width = 320),
                MediumVersion("https://x/medium.jpg", width = 800),
            )
        }

        assertEquals("https://x/medium.jpg", MediumUtil.getBestVersionForWidth(medium, 500).url)
        assertEquals("https://x/large.jpg", MediumUtil.getBestVersionForWidth(medium, 2000).url)
        assertEquals("https://x/large.jpg", MediumUtil.getFullScreenVersion(medium).url)
        medium.versions = null
        assertEquals("https://x/original.jpg", MediumUtil.getBestVersionForWidth(medium, 500).url)
    }
}
