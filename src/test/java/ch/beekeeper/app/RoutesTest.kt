package ch.beekeeper.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebViewClient
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.R as ChatR
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.ui.activities.ArtifactActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.InviteUserActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.activities.StreamPostActivity
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.SupportActivity
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.host.Host
import standin.host.StartHost

/**
 * Each in-app route (the sdk's and the chat's, registered at start) opens its screen, injected
 * through the app's UI and chat graphs, for a signed-in seed user; `/streams` switches the home
 * screen to its tab and `/chats` to the chats, where, after the archive was left, one tap opens a
 * chat once; the QR scanner, with no scanner app on the device, closes again (with one, returns what
 * it scanned); the QR onboarding loads its page again when the user comes back to it, and signed in
 * when a retry loads it after a refused load. A view model's link and a tapped mention open through
 * the same routes (the open post counts another user's comment live); the main screen's
 * share into a new post and its composer shortcut open the composer, and the stream picker that a
 * link to an unknown stream path opens closes on the stream chosen, where "@be" suggests Ben. A link
 * to `/chats?folder=archive` outside the main screen restarts the app on the chats tab's archive,
 * and there too one tap opens a chat once after the archive was left; a tap on the Chats tab
 * shown takes the inbox back to its first row; on the Streams tab, after the device turned, a tap
 * on a stream opens it.
 */
@RunWith(StartHost.Device::class)
class RoutesTest {

    @Test
    fun `each route opens its screen`() {
        val host = Host()
        // The launcher's activity, the welcome prompt that the app opened over it closed.
        val home = host.signInToHome("anna")
        host.closeScreensOver(home)
        val base = host.top!!
        val router = UIComponentProvider[home].beekeeperRouter()

        ROUTES.forEach { (url, screen) ->
            router.route(home, Uri.parse(url))!!.execute(home, home, false)
            assertTrue("$url opens ${screen.simpleName}", host.runUntil(20_000) { host.top?.javaClass == screen })
            while (host.top !== base) {
                val shown = host.top!!.apply { finish() }
                assertTrue("$url: ${shown.javaClass.simpleName} closes", host.runUntil(5_000) { host.top !== shown })
            }
        }

        router.route(home, Uri.parse("beekeeper://qr-scanner"))!!.execute(home, home, false)
        assertTrue("the QR scanner opens and closes", host.runUntil(20_000) { host.started.last() is QrReaderActivity && host.top === base })
        // With a scanner app installed, what it scans goes back to the QR scanner, which returns it.
        val scanner = ComponentName("com.example.scanner", ScannerApp::class.java.name)
        shadowOf(home.packageManager).addActivityIfNotPresent(scanner)
        shadowOf(home.packageManager).addIntentFilterForActivity(scanner, IntentFilter(ScannerApp.SCAN).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        router.route(home, Uri.parse("beekeeper://qr-scanner"))!!.execute(home, home, false)
        assertTrue("the scanner app answers", host.runUntil(20_000) { host.started.last() is ScannerApp && host.top === base })
        val reader = host.started.last { it is QrReaderActivity }
        assertEquals("scanned", shadowOf(reader).resultIntent.getStringExtra(QrReaderActivity.EXTRA_SCANNED_TEXT))

        // Back on the QR onboarding from a screen over it, its page loads again and shows.
        router.route(home, Uri.parse("/qr-onboarding/$BEN"))!!.execute(home, home, false)
        assertTrue(host.runUntil(20_000) { host.top is QrOnboardingActivity && host.top!!.findViewById<View>(R.id.web_view)?.isShown == true })
        val onboarding = host.top!!
        InformationActivity.IntentBuilder(onboarding).startActivity(onboarding)
        assertTrue(host.runUntil(20_000) { host.top is InformationActivity })
        host.top!!.finish()
        assertTrue("the page shows again", host.runUntil(20_000) { host.top === onboarding && onboarding.findViewById<View>(R.id.web_view)?.isShown == true })
        // After a short outage the page is refused once; the retry, which sends no headers, shows Anna signed in.
        val page = onboarding.findViewById<WebView>(R.id.web_view)!!
        val loaded = page.urlEvents.test()
        shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", page.url)
        assertTrue("the retried page is signed in", host.runUntil(20_000) { loaded.valueCount() > 0 } && "Signed in as Anna Admin." in host.texts(onboarding))
        onboarding.finish()
        assertTrue(host.runUntil(5_000) { host.top === base })

        val pager = home.findViewById<ViewPager>(R.id.home_view_pager)!!
        router.route(home, Uri.parse("/streams"))!!.execute(home, home, false)
        assertTrue("/streams shows the StreamsTab tab", host.runUntil(5_000) { home.homeTabProvider.tabs[pager.currentItem].id == "StreamsTab" })

        // Anna writes to Ben, and Ben makes a group with her that he renames; the rows show the message and the event as the chat does:
        // the message's markup read, the new name's brackets kept. After the (empty) archive was opened over the inbox and left, one tap on a chat opens it once.
        ChatComponentProvider[home].chatActions().run { sendMessage(jidTranslator!!.getJIDForUserId(BEN), false, OutgoingMessage("m1", "Hi <b>Ben</b>")) }
        val group = JsonParser.parseString(host.postAs("ben-token-0002", "chats/groups", """{"title": "Ops", "user_ids": ["$ANNA"]}""")).asJsonObject["id"].asString
        host.postAs("ben-token-0002", "chats/groups/$group", """{"title": "R&D <Core> team"}""", "PUT")
        val chatRow = { home.findViewById<RecyclerView>(ChatR.id.items_list)?.getChildAt(0) }
        val snippets = { home.findViewById<RecyclerView>(ChatR.id.items_list)!!.children.map { it.findViewById<TextView>(ChatR.id.inbox_item_snippet)!!.text.toString() }.toSet() }
        router.route(home, Uri.parse("/chats"))!!.execute(home, home, false)
        val rows = setOf("You: Hi Ben", "Ben Berger renamed the chat to \"R&D <Core> team\"")
        host.runUntil(20_000) { chatRow()?.isShown == true && snippets() == rows }
        assertEquals(rows, snippets())
        // With more chats than the screen holds (made once the inbox has loaded), the inbox dragged up to its 3rd row goes back to its first at a tap on the Chats tab.
        val inbox = home.findViewById<RecyclerView>(ChatR.id.items_list)!!
        assertTrue(host.runUntil(20_000) { !(inbox.parent as View).findViewById<ThemedSmoothProgressBar>(ChatR.id.progress_bar)!!.isInProgress })
        repeat(10) { host.postAs("ben-token-0002", "chats/groups", """{"title": "Team $it", "user_ids": ["$ANNA"]}""") }
        assertTrue(host.runUntil(20_000) { inbox.adapter!!.itemCount == 12 })
        (inbox.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)
        assertTrue(host.runUntil { inbox.canScrollVertically(-1) })
        home.tab("Inbox").performClick()
        assertTrue("a tap on the Chats tab shows its first row", host.runUntil(5_000) { !inbox.canScrollVertically(-1) })
        router.route(home, Uri.parse("/chats?folder=archive"))!!.execute(home, home, false)
        assertTrue(host.runUntil(20_000) { chatRow() == null })
        val leaveArchiveAndOpenChat = { main: HomeActivity ->
            val row = { main.findViewById<RecyclerView>(ChatR.id.items_list)?.getChildAt(0) }
            main.onBackPressed()
            assertTrue(host.runUntil(20_000) { row()?.isShown == true })
            val chats = host.started.count { it is ChatActivity }
            row()!!.performClick()
            assertTrue(host.runUntil(20_000) { host.top is ChatActivity && host.settled() })
            assertEquals("one tap opens one chat screen", chats + 1, host.started.count { it is ChatActivity })
            host.top!!.finish()
        }
        leaveArchiveAndOpenChat(home)
        assertTrue(host.runUntil(5_000) { host.top === base })

        // A link that a view model opens goes through the app's link handling.
        home.handleEvent(BaseActivityEvent.HandleLink(UrlRepository.settingsUrl()))
        assertTrue("the settings link opens the settings", host.runUntil(20_000) { host.top is SettingsActivity })
        host.top!!.finish()
        assertTrue(host.runUntil(5_000) { host.top === base })

        // A tapped mention opens the mentioned user's profile through the same link handling.
        home.handleEvent(BaseActivityEvent.HandleLink(UrlRepository.postUrl(1)))
        assertTrue("the post shows its mention by name", host.runUntil(20_000) { host.top?.findViewById<TextView>(R.id.stream_post_text)?.text?.contains("Carla Conti") == true })
        val postText = host.top!!.findViewById<TextView>(R.id.stream_post_text)!!
        (postText.text as Spanned).run { getSpans(indexOf("Carla Conti"), indexOf("Carla Conti") + 1, ClickableSpan::class.java).single().onClick(postText) }
        assertTrue("the mention opens Carla's profile", host.runUntil(20_000) { host.top is ProfileActivity && "Carla Conti" in host.texts(host.top!!) })
        host.top!!.finish()
        assertTrue(host.runUntil(5_000) { host.top is StreamPostActivity })
        // Ben comments on the open post: the post's new count comes live.
        host.postAs("ben-token-0002", "posts/1/comments", """{"text": "Count me in"}""")
        assertTrue("the post counts Ben's comment", host.runUntil(20_000) { "2 comments" in host.texts(host.top!!) })
        host.top!!.finish()
        assertTrue(host.runUntil(5_000) { host.top === base })

        // Shared text: a stream to post in, then the composer with the text; the composer shortcut.
        home.selectStreamAndCreatePostWith("Shared note")
        assertTrue("the stream picker opens", host.runUntil(20_000) { host.top is StreamSelectorActivity })
        val picker = host.top!!
        assertTrue("it lists the streams", host.runUntil(20_000) { picker.findViewById<RecyclerView>(R.id.streams_list)!!.childCount > 0 })
        picker.findViewById<RecyclerView>(R.id.streams_list)!!.getChildAt(0).performClick()
        assertTrue("the composer opens with the text", host.runUntil(20_000) {
            host.top is StreamPostEditorActivity && picker.isFinishing &&
                host.top!!.findViewById<TextView>(R.id.beekeeper_stream_addpost_text)?.text.toString() == "Shared note"
        })
        host.top!!.finish()
        assertTrue(host.runUntil(5_000) { host.top === base })
        // A link to a stream path that is not stored opens the picker, which closes on the stream chosen there.
        router.route(home, Uri.parse("/streams/general"))!!.execute(home, home, false)
        assertTrue(host.runUntil(20_000) { host.top is StreamSelectorActivity && host.top!!.findViewById<RecyclerView>(R.id.streams_list)!!.childCount > 0 })
        val linkedPicker = host.top!!
        linkedPicker.findViewById<RecyclerView>(R.id.streams_list)!!.getChildAt(0).performClick()
        assertTrue("the chosen stream opens in the picker's place", host.runUntil(20_000) { host.top is StreamActivity && linkedPicker.isFinishing })
        host.top!!.finish()
        assertTrue(host.runUntil(5_000) { host.top === base })
        home.openComposer(1, 0)
        assertTrue("the composer shortcut opens the composer", host.runUntil(20_000) { host.top is StreamPostEditorActivity })
        // Typing a mention lists the people found, each row after the header showing its own.
        val composer = host.top!!
        val input = composer.findViewById<AutoCompleteTextView>(R.id.beekeeper_stream_addpost_text)!!
        assertTrue(host.runUntil(5_000) { input.layout != null })
        input.setText("Hi @be")
        input.setSelection(input.text.length)
        assertTrue("@be suggests Ben Berger", host.runUntil(20_000) {
            input.adapter.count == 3 && input.adapter.getView(1, null, FrameLayout(composer)).findViewById<TextView>(R.id.display_name)?.text.toString() == "Ben Berger"
        })

        // A link to the chats' archive opened without the main screen at hand restarts the app with it.
        router.route(home, Uri.parse("/chats?folder=archive"))!!.execute(home)
        assertTrue("/chats?folder=archive shows the Inbox tab's archive", host.runUntil(30_000) {
            val restarted = host.launched as? HomeActivity
            restarted != null && restarted !== home &&
                restarted.homeTabProvider.tabs[restarted.findViewById<ViewPager>(R.id.home_view_pager)!!.currentItem].fragmentBuilder is ChatsTabFragment.Builder &&
                restarted.supportFragmentManager.fragments.filterIsInstance<ChatsTabFragment>()
                    .any { tab -> tab.childFragmentManager.fragments.any { it is ArchiveFragment && it.view?.isShown == true && it.view!!.width > 0 } }
        })
        // There too, the welcome prompt closed and the archive left, one tap on the chat opens it once.
        val restarted = host.launched as HomeActivity
        assertTrue(host.runUntil(20_000) { host.top is UrlPromptActivity })
        host.closeScreensOver(restarted)
        leaveArchiveAndOpenChat(restarted)

        // On the Streams tab the device turns, and the screen is made again: a tap on a stream opens its feed.
        assertTrue(host.runUntil(5_000) { host.top === restarted })
        val streams = { host.top!!.findViewById<RecyclerView>(R.id.streams_list)?.takeIf { it.isShown && it.childCount > 0 } }
        router.route(restarted, Uri.parse("/streams"))!!.execute(restarted, restarted, false)
        assertTrue(host.runUntil(20_000) { streams() != null })
        host.turn()
        assertTrue(host.runUntil(20_000) { host.top !== restarted && streams() != null })
        streams()!!.getChildAt(0).performClick()
        assertTrue("the stream opens after the turn", host.runUntil(20_000) { host.top is StreamActivity })
    }

    /** Another app on the device: a scanner that answers the SCAN intent with what it read. */
    class ScannerApp : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setResult(RESULT_OK, Intent().putExtra("SCAN_RESULT", "scanned"))
            finish()
        }

        companion object {
            const val SCAN = "com.google.zxing.client.android.SCAN"
        }
    }

    private companion object {
        const val ANNA = "5f0c6a1e-0001-4d2a-9c11-0000000000a1"
        const val BEN = "5f0c6a1e-0002-4d2a-9c11-0000000000b2"

        val ROUTES: List<Pair<String, Class<out Activity>>> = listOf(
            "/posts/1" to StreamPostActivity::class.java,
            "/posts/1/comments" to StreamPostActivity::class.java,
            "/posts/1/comments/101" to StreamPostActivity::class.java,
            "/posts/1/~delete" to StreamPostActivity::class.java,
            "/posts/1/~move" to MovePostStreamSelectorActivity::class.java,
            "/posts/1/~edit" to StreamPostEditorActivity::class.java,
            "/streams/1" to StreamActivity::class.java,
            "/profiles/ben" to ProfileActivity::class.java,
            "/profiles?query=carla" to UserDirectoryActivity::class.java,
            "/conversations/301" to ConversationActivity::class.java,
            "/conversations/301/messages/1" to ConversationActivity::class.java,
            "/conversations/user/ben" to ConversationActivity::class.java,
            "/conversations/301/details" to GroupConversationDetailsActivity::class.java,
            "/chats/~new" to GroupChatCreationActivity::class.java,
            "/chats/user/~new" to ChatCreationActivity::class.java,
            "/chats/user/$BEN" to ChatActivity::class.java,
            "/chats/user/$BEN/messages/1" to ChatActivity::class.java,
            "/chats/user/$BEN/messages/1/info" to MessageInfoActivity::class.java,
            "/chats/g1/info" to ChatDetailsActivity::class.java,
            "/artifacts/1" to ArtifactActivity::class.java,
            "/attachments/aHR0cDovL2xvY2FsaG9zdC9maWxl" to AttachmentActivity::class.java,
            "/api/2/files/1" to AttachmentActivity::class.java,
            "/dashboard" to InternalBrowserActivity::class.java,
            "/fairplay" to InternalBrowserActivity::class.java,
            "/privacy-policy" to InternalBrowserActivity::class.java,
            "/information" to InformationActivity::class.java,
            "/invite-user" to InviteUserActivity::class.java,
            "/support" to SupportActivity::class.java,
            "/handbook" to InternalBrowserActivity::class.java,
            "/settings" to SettingsActivity::class.java,
            "/settings/notifications" to NotificationSettingsActivity::class.java,
            "/qr-onboarding/$BEN" to QrOnboardingActivity::class.java,
        )
    }
}
