/*
 * Checks where IntentHandler sends each kind of launch intent, using a Performer that records each
 * call as one line of text, so a single list comparison checks which actions ran and in what
 * order. Every test routes its intents through handleIntent. The tenant domain is set in init and
 * cleared in tearDown, and it decides which login links count as the app's own.
 */
package ch.beekeeper.sdk.ui.utils.intent

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.IntentUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the launcher does with the intents it is started with: each kind reaches its action on the
 * main screen (the performer), a sign-in link only while signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each Performer call adds one entry here, in call order. The first test compares the whole
     * list, so an extra, missing or reordered call fails it.
     */
    private val calls = mutableListOf<String>()
    private val handler = IntentHandler(app, object : IntentHandler.Performer {
        override fun selectStreamAndCreatePostWith(text: String) { calls += "post text $text" }
        override fun selectStreamAndCreatePostWith(fileUris: List<Uri>) { calls += "post files $fileUris" }
        override fun selectConversationAndSend(text: String) { calls += "send text $text" }
        override fun selectConversationAndSend(fileUris: List<Uri>) { calls += "send files $fileUris" }
        override fun openProfileForAvatarChange(fileUri: Uri) { calls += "avatar $fileUri" }
        override fun openZendesk(ticketId: String) { calls += "zendesk $ticketId" }
        override fun openComposer(streamId: Int, postId: Int) { calls += "composer $streamId $postId" }
        override fun setLoginUrl(url: String) { calls += "login $url" }
        // This method would have to return a fragment of the caller's chosen type, which the
        // recorder can't give, so it throws: an intent handled by switching tabs fails the test
        // there.
        override fun <T : BaseFragment> switchTab(tabId: String): T = error("no tab is switched here")
    })

    init {
        BeekeeperUrls.tenantDomain = "localhost:8080"
    }

    @After
    fun tearDown() {
        // The domain is global state and would otherwise carry over into later tests run in the
        // same process.
        BeekeeperUrls.tenantDomain = ""
    }

    /**
     * Aims the intent at an activity alias of MainActivity; the alias (CreatePost or
     * SendToConversation) decides between a post and a conversation, as the expected calls show.
     */
    private fun share(alias: String, action: String, type: String) =
        Intent(action).setType(type).setComponent(ComponentName(app, "ch.beekeeper.app.MainActivity.$alias"))

    @Test
    fun `shares, the composer and an avatar reach the main screen, a sign-in link only while signed out`() {
        val files = arrayListOf(Uri.parse("content://media/1"), Uri.parse("content://media/2"))
        val loginLink = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/login?token=1"))
        val foreignLoginLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/login"))

        // Signed in, each intent but the login link adds one expected call. The composer intent
        // carries stream 5 and post 7 ("composer 5 7"), and the multi-file share passes its whole
        // list of files. The login link is sent in both phases but expected once; per the test's
        // name it counts only while signed out.
        listOf(
            IntentUtils.createComposerIntent(app, 5, 7),
            share("CreatePost", Intent.ACTION_SEND, "text/plain").putExtra(Intent.EXTRA_TEXT, "Hello"),
            share("SendToConversation", Intent.ACTION_SEND_MULTIPLE, "image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files),
            Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(files[0], "image/jpeg"),
            loginLink,
        ).forEach { handler.handleIntent(it, loggedIn = true, isAppEntry = true) }
        // Signed out, the composer intent and the link to a foreign host add nothing, so "login"
        // is last in the list.
        listOf(IntentUtils.createComposerIntent(app, 5, 7), foreignLoginLink, loginLink)
            .forEach { handler.handleIntent(it, loggedIn = false, isAppEntry = true) }

        assertEquals(
            listOf(
                "composer 5 7",
                "post text Hello",
                "send files $files",
                "avatar ${files[0]}",
                "login http://localhost:8080/login?token=1",
            ),
            calls
        )
    }

    @Test
    fun `the system's search action is declared for the main screen`() {
        // Restricting the intent to the app's own package makes resolveActivity answer from the
        // app's manifest.
        val search = Intent("com.google.android.gms.actions.SEARCH_ACTION").setPackage(app.packageName)
        assertEquals("ch.beekeeper.sdk.ui.activities.HomeActivity", app.packageManager.resolveActivity(search, 0)?.activityInfo?.name)
    }

    @Test
    fun `a tapped notification is dismissed`() {
        val tapped = Intent(Intent.ACTION_MAIN)
            .putExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId", 42)
        handler.handleIntent(tapped, loggedIn = true, isAppEntry = true)

        // single() fails on no broadcast or more than one, so the dismiss must be the handler's
        // only broadcast.
        val dismiss = shadowOf(app).broadcastIntents.single()
        assertEquals("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver", dismiss.component?.className)
    }
}
