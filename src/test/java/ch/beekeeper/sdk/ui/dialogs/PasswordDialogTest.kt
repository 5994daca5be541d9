/*
 * Drives the settings screen's change-password dialog under Robolectric against a RestStandIn
 * server that each test instance starts in a field initializer. Realm is cleared and the
 * credentials are pointed at that server in init, so this happens before any activity is built.
 * The test launches SettingsActivity and waits for the activity that this first instance starts.
 * It builds that second instance, opens the dialog from its change-password row, and then submits
 * the dialog twice through a local helper. The helper fills the three fields, presses the positive
 * button and pumps the main looper until a condition holds.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.rest.RestStandIn

/**
 * The password change from the settings against the REST stand-in, signed in as ben: a wrong old
 * password shows the server's message, the right one changes it and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordDialogTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()

    init {
        // Clearing Realm first keeps rows left by earlier tests in the same process from feeding
        // the screens built below.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        app.provideCoreComponent().beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `a wrong old password shows the server's message, the right one changes the password`() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // The authentication sequence loads the tenant's config, then starts the screen again.
        val restart = (1..100).firstNotNullOfOrNull {
            shadowOf(getMainLooper()).idle()
            // The elvis branch sleeps 50 ms and yields null, so firstNotNullOfOrNull tries again;
            // 100 tries bound the wait to roughly five seconds plus idling time.
            shadowOf(app).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        // The dialog is opened from this second instance, built from the intent the first one
        // started, not from the first instance.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, restart).setup().get()
        settings.findViewById<View>(R.id.settings_change_password)!!.performClick()
        shadowOf(getMainLooper()).idle()
        // The cast fails if the click showed any dialog other than an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val error = dialog.findViewById<TextView>(R.id.password_error)!!

        // The new password and its repeat are always the same value, so only the old password
        // decides whether the server accepts the change.
        fun change(old: String, until: () -> Boolean) {
            dialog.findViewById<EditText>(R.id.input_password_old)!!.setText(old)
            dialog.findViewById<EditText>(R.id.input_password_new)!!.setText("ben-2")
            dialog.findViewById<EditText>(R.id.input_password_new_repeat)!!.setText("ben-2")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // All 100 rounds always run, but once until() holds the remaining rounds do nothing;
            // after about five seconds the loop gives up silently and the assertion that follows
            // reports the failure.
            repeat(100) { if (!until()) { shadowOf(getMainLooper()).idle(); Thread.sleep(50) } }
        }
        // A rejected old password keeps the dialog open and puts the server's message into
        // password_error.
        change("wrong") { error.text.isNotEmpty() }
        assertEquals("wrong password", error.text.toString())

        // The accepted old password closes the dialog, which is what this wait polls for.
        change("ben") { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
