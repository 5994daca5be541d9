/*
 * Checks how MediumUtil chooses which version of an image medium to show for a given width and for
 * full screen. When the medium has no versions, it falls back to the medium's own URL.
 */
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
        val medium = Medium("https://example.org/original.jpg", FileUsageType.ATTACHMENT_IMAGE, width = 4000).apply {
            // The versions are deliberately out of width order, so the choice cannot rely on list
            // order.
            versions = RealmList(
                MediumVersion("https://example.org/large.jpg", width = 1600),
                MediumVersion("https://example.org/small.jpg", width = 320),
                MediumVersion("https://example.org/medium.jpg", width = 800),
            )
        }

        // For width 500, the versions wide enough are 800 and 1600, and the narrowest of these,
        // 800, wins. For width 2000, none is wide enough, so the widest, 1600, is used. The
        // full-screen version is also the 1600 one here.
        assertEquals("https://example.org/medium.jpg", MediumUtil.getBestVersionForWidth(medium, 500).url)
        assertEquals("https://example.org/large.jpg", MediumUtil.getBestVersionForWidth(medium, 2000).url)
        assertEquals("https://example.org/large.jpg", MediumUtil.getFullScreenVersion(medium).url)
        medium.versions = null
        // With versions set to null, the medium's own URL is returned.
        assertEquals("https://example.org/original.jpg", MediumUtil.getBestVersionForWidth(medium, 500).url)
    }
}
