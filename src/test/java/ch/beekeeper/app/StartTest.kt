package ch.beekeeper.app

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadView
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.host.Host
import standin.host.StartHost
import standin.rest.RestStandIn

/**
 * The start: the manifest's application and its launcher, against the stand-ins, through the web
 * sign-in of a seed user, to the home tabs that the stand-in's feature flags select (`home_screen`:
 * Home; `chats_v2`: Chats; Streams, Notifications and More always; More shows the tenant's link
 * with its icon). The bar marks the page swiped to, and a tap on the tab shown takes its
 * page to the top; More, shown again, logs out to one sign-in screen. Leaving the sign-in page
 * closes the app (the account request ends canceled); a voice note recorded on the device's
 * microphone is sent, and an answer that came while a screen covered the conversation is
 * read, as is the newest of two that come while it is shown at its newest message after
 * the device is turned, which comes into view; scrolled up to an older one, a new message leaves
 * the rows read in place and stays unread.
 */
@RunWith(StartHost.Device::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun `the app starts from its launcher, signs a seed user in and shows the home tabs`() {
        val host = Host()
        host.launch()
        assertTrue("the sign-in page is shown", host.runUntil { host.signInPage != null })
        // The user leaves the sign-in page: the app closes. Started again, it shows the page again.
        val left = host.signInPage!!.first
        host.top!!.onBackPressed()
        assertTrue("leaving the sign-in closes the app", host.runUntil { host.top == null })
        host.launch()
        assertTrue(host.runUntil { host.signInPage?.first?.let { it !== left } == true })

        host.signIn("ben", "ben")

        assertTrue("the app settles on its launcher", host.runUntil { host.settled() })
        val home = host.launched as HomeActivity
        host.screen(File("target/start/start-test.png"))
        val texts = host.texts(home)
        assertTrue("$texts", texts.containsAll(listOf("Home", "Streams", "Chats", "Notifications", "More")))

        // Two swipes show the Chats page, and the bar marks its tab; a tap on Home shows the Home page again.
        host.closeScreensOver(home)
        val pager = home.findViewById<ViewPager>(R.id.home_view_pager)!!
        val bar = home.findViewById<BottomNavigationBar>(R.id.home_navigation_bar)!!
        // Frames are drawn (the pager scrolls at each) until the page rests.
        repeat(2) { home.swipeToNextPage(); assertTrue(host.runUntil { pager.computeScroll(); pager.scrollX == pager.currentItem * pager.width && host.settled() }) }
        assertEquals(listOf(2, home.homeTabProvider.tabs[2].id), listOf(pager.currentItem, bar.activeTab))
        home.tap("Home")
        assertTrue("a tap on Home shows its page", host.runUntil { pager.currentItem == 0 })
        // The Home page scrolled down, a tap on its tab, shown, takes it back to the top.
        val page = home.findViewById<View>(R.id.web_view)!!.apply { scrollTo(0, 900) }
        home.tap("Home")
        assertEquals(0, page.scrollY)
    }

    @Test
    fun `logout from More and a token the server rejects both end the session at the sign-in page`() {
        val host = Host()
        val home = host.signInToHome("ben")
        host.closeScreensOver(home)
        // More, shown again after the Home tab, takes one tap once.
        listOf("More", "Home", "More").forEach { home.tap(it); assertTrue(host.runUntil { host.settled() }) }
        val icon = { views(home.window.decorView).filterIsInstance<NavigationExtensionView>().firstOrNull()?.findViewById<ImageView>(R.id.beekeeper_icon_button_icon)?.drawable }
        assertTrue("the tenant's Handbook link shows its icon", host.runUntil(10_000) { icon() != null })
        val shown = ShadowDialog.getLatestDialog()
        home.tap("Log out")
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog() !== shown })
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        assertTrue("More ▸ Log out: the sign-in page", host.runUntil { host.signInPage != null && home.isDestroyed && host.settled() })
        assertEquals("one sign-in screen", 1, host.started.count { it is AuthenticatorActivity && !it.isFinishing })

        // Signed in again on the same device: one home screen, with one prompt over it.
        val before = host.started.size
        host.signIn("ben", "ben")
        assertTrue(host.runUntil { host.settled() })
        val again = host.launched as HomeActivity
        assertEquals(listOf(HomeActivity::class.java, UrlPromptActivity::class.java), host.started.drop(before).map { it.javaClass })
        UIComponentProvider[again].beekeeperCredentials().token = "rejected-token"
        // Back on the home tabs, the app polls the status with the token, which the server rejects.
        InformationActivity.IntentBuilder(again).startActivity(again)
        assertTrue(host.runUntil { host.top is InformationActivity })
        host.closeScreensOver(again)
        assertTrue("a rejected token: the sign-in page", host.runUntil { host.signInPage != null && again.isDestroyed })
    }

    @Test
    fun `a voice note held in a conversation is recorded, uploaded and sent, and an answer that came while a screen covered it is read`() {
        val host = Host()
        val home = host.signInToHome("anna")
        UIComponentProvider[home].beekeeperRouter().route(home, Uri.parse("/conversations/301"))!!.execute(home, home, false)
        assertTrue(host.runUntil(20_000) { host.top is ConversationActivity })
        val send = host.top!!.findViewById<View>(R.id.message_bar_send_button)!!
        // The first hold asks for the microphone, which the user allows; the next one records for two seconds.
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            send.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            host.runUntil(2_000) { false }
            send.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        val messages = Request.Builder().url(host.api("conversations/301/messages")).header("Authorization", "Token anna-token-0001").build()
        assertTrue("the conversation holds the voice note", host.runUntil(20_000) {
            OkHttpClient().newCall(messages).execute().use { "\"usage_type\":\"voice_recording\"" in it.body!!.string() }
        })
        // Ben answers while a screen covers the conversation; back on it, the user sees the answer, which is marked read.
        val conversation = host.top!!
        var list = conversation.findViewById<RecyclerView>(R.id.beekeeper_messages_list)!!
        val adapter = list.adapter as MessagesAdapter
        InformationActivity.IntentBuilder(conversation).startActivity(conversation)
        assertTrue(host.runUntil(20_000) { host.top is InformationActivity })
        val answer = { text: String -> host.postAs("ben-token-0002", "conversations/301/messages", "{\"text\":\"$text\"}") }
        val has = { text: String -> (0 until adapter.itemCount).any { adapter.getItem(it)?.text == text } }
        answer("Got it")
        assertTrue("the answer comes", host.runUntil(20_000) { has("Got it") })
        host.top!!.finish()
        val read = messages.newBuilder().url(messages.url.toString().substringBefore("/messages")).build()
        val isRead = { OkHttpClient().newCall(read).execute().use { "\"is_unread\":false" in it.body!!.string() } }
        assertTrue("the answer is read", host.runUntil(20_000) { isRead() })
        // She turns the device, and the screen is made again. With the full list at the newest message, ben sends two messages a few ms apart: the newest comes into view, read.
        host.turn()
        list = host.top!!.findViewById(R.id.beekeeper_messages_list)!!
        answer("One more thing")
        answer("See you Monday")
        val row = { text: String -> list.children.firstOrNull { row -> views(row).any { it is TextView && it.text.toString() == text } } }
        val shown = { row("See you Monday")?.let { it.bottom <= list.height } == true }
        assertTrue("the newest is shown and read", host.runUntil(10_000) { shown() && isRead() })
        // Scrolled up, she reads an older message while ben writes one more: its row stays where it is, and the new one stays unread.
        (1..12).forEach { answer("Old $it") }
        assertTrue(host.runUntil(20_000) { has("Old 12") })
        list.scrollBy(0, -list.height)
        host.runUntil(2_000) { false }
        val top = row("Old 8")!!.top
        answer("Are you there?")
        assertTrue(host.runUntil(20_000) { has("Are you there?") })
        host.runUntil(2_000) { false }
        assertEquals("the row she reads stays", top, row("Old 8")!!.top)
        assertTrue("the new one is unread", !isRead())
    }

    @Test
    fun `a tenant's app lock asks once for a new PIN at the first start, and the app goes on to the prompt once it is made`() = RestStandIn().use { server ->
        // The tenant turns the app lock on; Carla's credentials are those her sign-in leaves.
        server.start()
        server.store.tenant.getAsJsonObject("feature_flags").addProperty("pin_code_authentication", true)
        val host = Host()
        host.signedInAsCarla(server.domain)
        host.launch()
        assertTrue(host.runUntil { host.settled() })
        val home = host.launched as HomeActivity
        val locks = host.started.filter { it is MandatoryCreatePinCodeActivity && !it.isFinishing }
        assertEquals("one lock screen stands over the home tabs", 1, locks.size)

        // She reads the explanation, types her PIN and again, confirms, and turns biometrics down.
        val explanation = ShadowDialog.getLatestDialog()
        explanation.findViewById<View>(android.R.id.button1)!!.performClick()
        locks[0].type("1357")
        assertTrue("she is asked to type it again", host.runUntil(10_000) { locks[0].asksForPinAgain() })
        locks[0].type("1357")
        assertTrue("the PIN is made", host.runUntil(10_000) { ShadowDialog.getLatestDialog() !== explanation })
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        assertTrue(host.runUntil(10_000) { host.top is EnableBiometricsActivity })
        host.top!!.findViewById<View>(R.id.skip_biometrics_button)!!.performClick()
        assertTrue("the welcome prompt shows over the home tabs", host.runUntil(10_000) { host.top is UrlPromptActivity && host.launched === home })
    }

    /** The user taps the shown view with this text (or its clickable parent). */
    private fun HomeActivity.tap(text: String) {
        views(window.decorView).filter { it is TextView && it.isShown && it.text.toString() == text }
            .firstNotNullOf { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } }.performClick()
    }

    /** The user swipes the home pages from right to left, to the next page. */
    private fun HomeActivity.swipeToNextPage() {
        val pager = findViewById<ViewPager>(R.id.home_view_pager)!!
        val start = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, action, pager.width * (0.8f - step * 0.06f), pager.height / 2f, 0))
        }
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /** The user types the PIN on the lock screen's keypad. */
    private fun Activity.type(pin: String) = pin.map { it - '0' }.forEach { digit ->
        val (row, column) = if (digit == 0) 4 to 2 else (digit - 1) / 3 + 1 to (digit - 1) % 3 + 1
        findViewById<KeypadView>(R.id.pin_code_keypad_view)!!.getButtonAt(row, column)!!.performClick()
    }

    /** The lock screen asks for the PIN again: the confirm prompt, its dots emptied. */
    private fun Activity.asksForPinAgain() = findViewById<TextView>(R.id.pin_code_description)!!.text == getString(R.string.description_retype_pin_code) &&
        findViewById<ViewGroup>(R.id.pin_code_dots_view)!!.children.none { (it as? DotView)?.state == DotView.DotViewState.FILLED }
}

/** The user closes the screens opened over the home tabs (the welcome prompt, ...). */
internal fun Host.closeScreensOver(home: HomeActivity) {
    while (top !== home && !home.isFinishing) top!!.let { shown -> shown.finish(); assertTrue(runUntil(5_000) { top !== shown }) }
}

/** The bottom bar's tab of the home tab with this [id]. */
internal fun HomeActivity.tab(id: String) = findViewById<BottomNavigationBar>(R.id.home_navigation_bar)!!.getNavigationTab(id)!!

/** The tenant API's address of [path], on the domain that the app is signed in to. */
internal fun Host.api(path: String) = "http://${UIComponentProvider[app].beekeeperCredentials().domainName}/api/2/$path"

/** A seed user, by their [token], posts (or puts, by [method]) [json] to the tenant's API at [path], as their own device would; the answer's body. */
internal fun Host.postAs(token: String, path: String, json: String = "", method: String = "POST"): String {
    val request = Request.Builder().url(api(path)).header("Authorization", "Token $token")
        .method(method, json.toRequestBody("application/json".toMediaType())).build()
    return OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful); it.body!!.string() }
}

/** Carla's credentials, as her sign-in on [domain] leaves them. */
internal fun Host.signedInAsCarla(domain: String) {
    UIComponentProvider[app].beekeeperCredentials().apply {
        domainName = domain
        token = "carla-token-0003"
        tokenPublicId = "carla-public-0003"
    }
    // A config that an earlier test left in the in-memory Realm is not this tenant's: one without a user is fetched again.
    RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(ClientConfig())).blockingAwait()
}

/** A seed user (password as name) signs in from the launcher, and the app settles on its home tabs. */
internal fun Host.signInToHome(name: String): HomeActivity {
    launch()
    assertTrue("the sign-in page is shown", runUntil { signInPage != null })
    signIn(name, name)
    assertTrue("the app settles on its launcher", runUntil { settled() })
    return launched as HomeActivity
}
