package ch.beekeeper.sdk.ui.pincode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * The app lock on the app's UI graph: three wrong PINs on the lock screen lead to the forgot-PIN screen,
 * which no protected screen gets past and whose only way on is the logout that ends the session
 * and restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPinCodeTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideUIComponent()
    private val credentials = component.beekeeperCredentials()
    private val lock = component.appLockController()

    @After
    fun tearDown() = server.close()

    private fun awaitIdle(until: () -> Boolean): Boolean {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return true; Thread.sleep(25) }
        return false
    }

    private inline fun <reified T : Activity> start(intent: Intent = Intent(app, T::class.java)) =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun PinCodeActivity.type(pin: String) {
        val keypad = findViewById<KeypadView>(R.id.pin_code_keypad_view)!!
        pin.map { it - '0' }.forEach { digit ->
            val (row, column) = if (digit == 0) 4 to 2 else (digit - 1) / 3 + 1 to (digit - 1) % 3 + 1
            keypad.getButtonAt(row, column)!!.performClick()
        }
    }

    @Test
    fun `three wrong PINs open the forgot-PIN screen, which only logout leaves`() {
        // Anna is signed in and her config loaded (none is left from other tests), the tenant turns
        // the app lock on, and she sets her PIN.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        credentials.domainName = server.domain
        credentials.token = "anna-token-0001"
        credentials.tokenPublicId = "anna-public-0001"
        val signedIn = start<InformationActivity>()
        assertTrue("the config is loaded and the screen restarts", awaitIdle { signedIn.isFinishing })
        val preferences = component.userPreferences()
        val tenant = JsonParser.parseString(preferences.getTenantConfigJson()).asJsonObject
        tenant.getAsJsonObject("feature_flags").addProperty("pin_code_authentication", true)
        preferences.setTenantConfigJson(tenant.toString())
        assertTrue(lock.savePinCode("4711"))

        val screen = start<PinCodeActivity>()
        listOf(1, 2, 3).forEach { tries ->
            screen.type("0000")
            assertTrue(awaitIdle { lock.getInvalidPinCodeTries() == tries })
            // The wrong entry stays on screen for a moment before the keypad takes digits again.
            val shown = System.currentTimeMillis() + 700
            awaitIdle { System.currentTimeMillis() > shown }
        }
        assertTrue(screen.isFinishing)
        val forgot = shadowOf(screen).nextStartedActivity
        assertEquals(ForgotPinCodeActivity::class.java.name, forgot.component?.className)

        // A protected screen sends the user back there and closes.
        val other = start<InformationActivity>()
        assertTrue(other.isFinishing)
        assertEquals(forgot.component, shadowOf(other).nextStartedActivity.component)

        // Logout ends the session and starts the app anew.
        val logout = start<ForgotPinCodeActivity>(forgot)
        logout.findViewById<View>(R.id.forgot_pin_code_logout_button)!!.performClick()
        assertTrue(awaitIdle { shadowOf(logout).peekNextStartedActivity() != null })
        val restart = shadowOf(logout).nextStartedActivity
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(credentials.hasToken())
    }
}
