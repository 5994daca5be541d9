/*
 * Runs InviteUserActivity with anna's credentials against a RestStandIn server. The test fills the
 * three input fields in container order, pauses and resumes the screen, and taps invite. It then
 * polls until the success description appears and checks that it names the invited person and the
 * tenant.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * An admin invites a person by e-mail address and name, and the success page names them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteUserActivityTest {

    /**
     * Started at construction so init can read its domain, and closed after each test.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()

    init {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        app.provideCoreComponent().beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `the invited person is named on the success page`() {
        val screen = Robolectric.buildActivity(InviteUserActivity::class.java).setup()
        val activity = screen.get()
        val fields = activity.findViewById<ViewGroup>(R.id.input_field_container)!!
        // Index i picks the container's i-th child, and editText takes the first EditText inside
        // it. The list order must therefore match the layout: e-mail, first name, last name.
        listOf("dana@example.org", "Dana", "Doe").forEachIndexed { i, text -> fields.editText(i).setText(text) }
        // Leaving the screen for a moment keeps what was typed.
        screen.pause().resume()

        activity.findViewById<View>(R.id.invite_user_button)!!.performClick()

        // Up to 100 rounds. Each idles the looper and returns the success view if it exists;
        // otherwise it sleeps 50 ms and yields null, so the search goes on. If all rounds miss,
        // the assertion compares against "null".
        val shown = (1..100).firstNotNullOfOrNull {
            shadowOf(getMainLooper()).idle()
            activity.findViewById<TextView>(R.id.invite_user_success_description) ?: null.also { Thread.sleep(50) }
        }
        assertEquals("Dana Doe has been invited to Stand-in Tenant.", shown?.text.toString())
    }

    private fun ViewGroup.editText(index: Int): EditText {
        // Depth-first: the view itself if it is an EditText, otherwise the first EditText among
        // its children in order. It returns null when there is none, which the !! below turns into
        // a failure.
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(getChildAt(index))!!
    }
}
