/*
 * Checks how FeatureFlags reads flags from the tenant config JSON in UserPreferences, including
 * defaults for missing flags, a flag combination for video upload, and caching. setFlags wraps the
 * given object under "feature_flags" and replaces the whole stored config.
 */
package ch.beekeeper.sdk.core.utils

import org.robolectric.RuntimeEnvironment
import ch.beekeeper.sdk.core.preferences.UserPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagsTest {

    /**
     * FeatureFlags reads this same preferences instance, so setFlags changes what the flags
     * return.
     */
    private val preferences = UserPreferences(RuntimeEnvironment.getApplication())
    private val flags = FeatureFlags(preferences)

    private fun setFlags(json: String) = preferences.setTenantConfigJson("""{"feature_flags": $json}""")

    @Test
    fun `flags that the tenant config leaves out take their own default`() {
        setFlags("{}")

        // With no flags given, polls default to off and chat creation defaults to on.
        assertFalse(flags.canPostPolls())
        assertTrue(flags.isChatCreationEnabled())
    }

    @Test
    fun `video upload needs the mobile flag and either everyone or admin upload`() {
        // The mobile flag plus the admin flag let an admin upload videos but not a non-admin,
        // because the flag for everyone is absent.
        setFlags("""{"video_upload_on_mobile": true, "video_upload_admin": true}""")

        assertTrue(flags.canUploadVideos(isAdmin = true))
        assertFalse(flags.canUploadVideos(isAdmin = false))
    }

    @Test
    fun `cached flags keep their first value until the cache is cleared`() {
        setFlags("""{"home_screen": true, "group_chat": true}""")
        // Both flags are read once while true and then flipped to false. The home screen flag
        // still reports its cached true, and the group chat flag reads the new false. After
        // clearCachedFlags, the home screen flag reads false as well.
        flags.shouldShowHomeScreen()
        flags.canCreateGroupChat()
        setFlags("""{"home_screen": false, "group_chat": false}""")

        assertTrue(flags.shouldShowHomeScreen())
        assertFalse(flags.canCreateGroupChat())
        flags.clearCachedFlags()
        assertFalse(flags.shouldShowHomeScreen())
    }
}
