/*
 * Exercises message addons end to end against a RestStandIn server. postAsBen creates a message in
 * conversation 301 through the app's own API client as ben. open switches the credentials to anna,
 * stores her client config, marks the network available and starts ConversationActivity. Tests
 * find addon buttons by prompt text and tap them. Sending goes through a pending message and
 * MessageSendingService, so the test runs that service by hand before reading the server's
 * messages. All calls share one credentials object, so each signIn switches the user for every
 * later request.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.storeClientConfig
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton
import ch.beekeeper.sdk.ui.services.MessageSendingService
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import standin.host.StartHost
import standin.rest.RestStandIn

/**
 * Message addons in a legacy conversation: anna opens the conversation 301 on the app's
 * application and UI graph, where ConversationFragment joins AddonManager to its MessageBarView;
 * ben's latest message carries the addons, and what anna chooses reaches the REST stand-in.
 */
@RunWith(StartHost.Device::class)
class InputOptionsAddonTest {

    /**
     * Created before core, whose initializer reads server.domain.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Clears Realm and points the credentials at the server once per test instance; signIn sets
     * the token later.
     */
    private val core = app.provideCoreComponent().also {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        it.beekeeperCredentials().domainName = server.domain
    }
    private val api = core.apiManager()
    private val client = core.beekeeperClient()

    /**
     * Every controller that open creates is kept, so tearDown can pause, stop and destroy it
     * before the server closes.
     */
    private val screens = mutableListOf<ActivityController<ConversationActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        server.close()
    }

    /**
     * Builds both values by pattern; for example, signIn("anna", 1) gives "anna-token-0001" and
     * "anna-public-0001". A number above 9 would add a fifth digit.
     */
    private fun signIn(user: String, number: Int) = core.beekeeperCredentials().apply {
        token = "$user-token-000$number"
        tokenPublicId = "$user-public-000$number"
    }

    /**
     * Posts as ben and blocks until the server answers. Each addon string becomes one
     * AddonWrapper's raw JSON, in order. ben stays signed in until open() switches to anna.
     */
    private fun postAsBen(text: String, vararg addons: String) {
        signIn("ben", 2)
        api.call(client.messages.createMessage(301, Message().apply {
            this.text = text; conversationId = 301; uuid = UUID.randomUUID().toString()
            addons.forEach { this.addons.add(AddonWrapper().apply { rawJson = it }) }
        })).blockingGet()
    }

    /**
     * Blocks to fetch up to 30 messages of conversation 301 with no cursors. The tests read last()
     * as the newest message.
     */
    private fun messagesOnServer() = api.call(client.messages.getMessages(301, null, null, 30)).blockingGet()

    /**
     * Flattens the tree depth-first, parent before children, so filters see every descendant.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /** Runs the main looper, laying the screen out, until [done]. */
    private fun awaitUntil(activity: ConversationActivity, done: () -> Boolean) {
        // Limit of 20 s. Each round measures and lays out the decor view at 1080×1920 before
        // idling, so views that appear only after a layout pass can be found.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the conversation as anna, signed in: her credentials and client config stored as after sign-in. */
    private fun open(): ConversationActivity {
        signIn("anna", 1)
        core.storeClientConfig(app)
        // The system tells the app's network callback of the default network.
        core.connectivityService()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // setup() drives the activity to resumed and visible; the controller is kept for tearDown.
        return Robolectric.buildActivity(ConversationActivity::class.java, ConversationActivity.IntentBuilder(app, 301).build()).setup().also { screens += it }.get()
    }

    /**
     * Returns the first shown InputOptionsButton with a TextView whose text is exactly this prompt
     * anywhere in its subtree, or null while none is shown.
     */
    private fun option(activity: ConversationActivity, prompt: String): InputOptionsButton? =
        views(activity.window.decorView).filterIsInstance<InputOptionsButton>().firstOrNull { button ->
            button.isShown && views(button).any { it is TextView && it.text.toString() == prompt }
        }

    /** Runs the sending service that the screen started, as Android runs an intent service. */
    private fun runSendingService(activity: ConversationActivity) {
        // Waits until the screen has stored a pending message, which shows the send was queued.
        // use closes each Realm instance after the count.
        awaitUntil(activity) { RealmFactory(app).createInstance().use { it.where(PendingMessage::class.java).count() > 0 } }
        // Drains every started service and keeps the last MessageSendingService intent. last()
        // throws if the screen started none.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .last { it.component?.className == MessageSendingService::class.java.name }
        // create() alone does not handle the intent, so the protected onHandleIntent is called
        // through reflection with the same intent, and the send runs on this thread.
        val service = Robolectric.buildService(MessageSendingService::class.java, started).create().get()
        android.app.IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, started)
    }

    @Test
    fun aBotsOptionsReplaceTheTextFieldAndTheSecondTapOnOneSendsItsPromptWithTheAddonsTheBotAskedFor() {
        postAsBen(
            "Did the delivery arrive?",
            """{"addon_type": "input_options", "input_options": {"input_type": "single-select",
                 "options": [{"prompt": "Yes", "actions": [{"action_type": "send_message", "send_message": {}}]},
                             {"prompt": "Not yet", "actions": [{"action_type": "send_message", "send_message": {}}]}]}}""",
            """{"addon_type": "next_message_parameters", "next_message_parameters":
                 {"addons": [{"addon_type": "highlight_last_message", "highlight_last_message": {}}]}}"""
        )
        val activity = open()
        awaitUntil(activity) { option(activity, "Yes") != null }
        // The options take the place of the text input row, so that row is not shown.
        assertFalse(activity.findViewById<View>(R.id.message_bar_input_row)!!.isShown)

        // The first tap selects; only the second sends.
        option(activity, "Yes")!!.performClick()
        shadowOf(getMainLooper()).idle()
        // After one tap, the newest message is still ben's question, so nothing was sent.
        assertEquals("Did the delivery arrive?", messagesOnServer().last().text)
        option(activity, "Yes")!!.performClick()
        shadowOf(getMainLooper()).idle()
        runSendingService(activity)

        val sent = messagesOnServer().last()
        assertEquals("Yes", sent.text)
        // The reply carries only the addons listed in ben's next_message_parameters.
        assertEquals(listOf("highlight_last_message"), sent.addons.map { it.addonType })
    }

    @Test
    fun aConfirmButtonSendsItsTextAndArchivesOnOneTapAndTheNextMessagesAddonsTurnTheInputOffWithABar() {
        postAsBen(
            "Shall I call you?",
            """{"addon_type": "input_options", "input_options": {"input_type": "single-select",
                 "options": [{"prompt": "Call me", "option_type": "confirm_button", "actions": [
                   {"action_type": "send_message", "send_message": {"text": "Please call me"}},
                   {"action_type": "archive_conversation", "archive_conversation": {}}]}]}}"""
        )
        val activity = open()
        awaitUntil(activity) { option(activity, "Call me") != null }

        option(activity, "Call me")!!.performClick()
        // The archive action closes the screen, and the server then reports the conversation as
        // archived.
        awaitUntil(activity) { activity.isFinishing }
        assertTrue(api.call(client.conversations.getConversation(301)).blockingGet().isArchived)
        // The sent text is the action's send_message text, not the button's prompt "Call me".
        runSendingService(activity)
        assertEquals("Please call me", messagesOnServer().last().text)

        // Options gone, input turned off and a bar running while the bot works on the answer.
        postAsBen("One moment", """{"addon_type": "disable_input", "disable_input": {}}""", """{"addon_type": "progress", "progress": {}}""")
        activity.finish()
        val next = open()
        awaitUntil(next) { next.findViewById<View>(R.id.message_bar_input_row)!!.isShown }
        // disable_input leaves the input row shown but disables the send button, and progress
        // shows the bar.
        assertFalse(next.findViewById<View>(R.id.message_bar_send_button)!!.isEnabled)
        assertTrue(next.findViewById<View>(R.id.message_bar_progress)!!.isShown)
    }
}
