/*
 * Runs ArtifactActivity under Robolectric against a RestStandIn server started for each test
 * instance. The init block clears Realm and points anna-free credentials at that server. The test
 * then marks the network available, opens an artifact URL the server lacks, and polls the main
 * looper until a dialog reads "Connection error".
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Application
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.features.chat.storeClientConfig
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * An artifact link whose artifact the server doesn't know (404) ends in the connection error
 * dialog, online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtifactActivityTest {

    /**
     * Started at construction so init can read its domain. JUnit builds one instance per test, and
     * tearDown closes it after each.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()

    init {
        // Blocking until Realm is cleared keeps data from an earlier test away from the screen.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        val core = app.provideCoreComponent()
        core.beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
        // Signed in as after sign-in: with the client config stored, the screen runs no sign-in sequence, which would restart it.
        core.storeClientConfig(app)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `an unknown artifact shows the error dialog`() {
        // Obtained first so that its network callback is among those the shadow
        // ConnectivityManager holds when onAvailable is sent on the next line.
        app.provideCoreComponent().connectivityService()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val intent = ArtifactActivity.IntentBuilder(app, Uri.parse("${server.url}/artifacts/999")).build()
        Robolectric.buildActivity(ArtifactActivity::class.java, intent).setup()

        // Up to 400 rounds. Each round with no dialog idles the main looper and sleeps 50 ms, so
        // the wait is capped at about 20 s. Once a dialog exists, the remaining rounds do nothing.
        repeat(400) { if (ShadowDialog.getLatestDialog() == null) { shadowOf(getMainLooper()).idle(); Thread.sleep(50) } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        assertTrue("the error dialog is shown", dialog?.isShowing == true)
        // If the message view is missing, the text becomes the string "null", and the comparison
        // fails.
        assertEquals("Connection error", dialog!!.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
