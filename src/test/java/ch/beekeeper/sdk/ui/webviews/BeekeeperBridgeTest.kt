/*
 * Drives BeekeeperBridge the way page script does: get, set and call with string names and JSON
 * string payloads. It then observes what comes out: answers from get, BridgeEvent values on the
 * events stream, and JavaScript evaluated back into a WebView. Getters answer at once, while
 * setters and methods only emit events, which WebViewModel or the WebView turn into replies. The
 * last test calls the custom WebView's client callbacks by hand to check its retry of a failed
 * load and how it reports failure and success.
 */
package ch.beekeeper.sdk.ui.webviews

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.viewmodels.WebViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.host.connectError
import standin.host.request
import java.time.Duration

/**
 * The bridge driven as a page's script drives it: through its JS interface methods; and the app's
 * web view's retries of a page that fails to load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeekeeperBridgeTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val colors = BeekeeperColors(context, UserPreferences(context))
    private val user = User().apply { id = "u1"; username = "ada"; displayName = "Ada Lovelace" }
    /**
     * The config JSON and the token are returned as given; the user comes from the supplier and is
     * answered as JSON.
     */
    private val bridge = BeekeeperBridge(context, "{\"tenant\":\"demo\"}", colors, "secret-token") { user }
    private val events = bridge.events.test()

    @Test
    fun `getters answer the bridge's names and nothing else`() {
        assertEquals("0.4.0", bridge.get("version"))
        assertEquals("secret-token", bridge.get("auth.token"))
        // The color comes as #RRGGBB: masking with 0xFFFFFF drops alpha, so 0xFF336699 becomes
        // "#336699".
        assertEquals(String.format("#%06X", colors.main and 0xFFFFFF), bridge.get("ui.styling.colorMain"))
        assertEquals("android", bridge.get("sdk.platform"))
        assertEquals(context.packageName, bridge.get("sdk.bundleId"))
        assertEquals("{\"tenant\":\"demo\"}", bridge.get("tenant.config"))
        assertEquals("Ada Lovelace", JSONObject(bridge.get("user")!!).getString("display_name"))
        // An unknown name gives null rather than an error.
        assertNull(bridge.get("no.such.property"))
    }

    @Test
    fun `setters and methods become events, a broken payload or unknown name none`() {
        bridge.set("ui.title", "{\"value\":\"Dashboard\"}")
        bridge.call("page.close", "{}")
        // The nested state "error" maps to State.ERROR, and reloadButton maps to showReloadButton.
        bridge.call("page.setState", "{\"value\":{\"state\":\"error\",\"properties\":{\"text\":\"Gone\",\"reloadButton\":true}}}")
        // A payload that isn't JSON and an unknown method are both dropped without an event, so
        // exactly three events remain.
        bridge.call("ui.showToast", "not json")
        bridge.call("no.such.method", "{}")

        // Destructuring takes the first three events; the count check below rules out a fourth.
        val (title, close, state) = events.values()
        assertEquals(3, events.valueCount())
        assertEquals("Dashboard", (title as BridgeEvent.TitleChangeEvent).title)
        assertTrue(close is BridgeEvent.CloseEvent)
        state as BridgeEvent.SetPageStateEvent
        assertEquals(BridgeEvent.SetPageStateEvent.State.ERROR, state.state)
        assertEquals("Gone", state.text)
        assertTrue(state.showReloadButton)
    }

    @Test
    fun `selection and confirm results go back to the page as event messages`() {
        // Each option carries the event to send back when chosen; the same option serves the
        // selection, the confirm button and the context menu.
        val option = "{\"text\":\"Dog\",\"event\":{\"type\":\"page.selectionDidSelect\",\"properties\":{\"id\":42}}}"
        val cancel = "{\"type\":\"page.confirmationDidCancel\"}"
        bridge.call("ui.showSelection", "{\"value\":{\"title\":\"Pick\",\"items\":[$option]}}")
        bridge.call("ui.showConfirmDialog", "{\"value\":{\"message\":\"Delete?\",\"confirmButton\":$option,\"cancelEvent\":$cancel}}")
        bridge.set("ui.toolbar.contextMenu", "{\"value\":{\"items\":[$option]}}")
        val selection = events.values()[0] as BridgeEvent.ShowSelectionEvent
        val confirm = events.values()[1] as BridgeEvent.ShowConfirmDialogEvent
        val menu = events.values()[2] as BridgeEvent.SetContextMenuEvent

        val webView = WebView(context)
        // The check is only that the event's JSON appears somewhere in the evaluated script, not
        // how the script is built.
        webView.sendBridgeEventMessage(selection.items.single().event)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("{\"type\":\"page.selectionDidSelect\",\"properties\":{\"id\":42}}"))
        webView.sendBridgeEventMessage(confirm.cancelEvent)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"type\":\"page.confirmationDidCancel\""))

        val viewModel = WebViewModel(context)
        val sent = viewModel.bridgeEvents.test()
        // The view model gives each menu item an id. Selecting one returns true and emits that
        // item's event on bridgeEvents.
        viewModel.updateContextMenu(menu.items)
        assertTrue(viewModel.onMenuItemSelected(viewModel.contextMenuItems.single().id))
        assertEquals("page.selectionDidSelect", sent.values().single().type)
    }

    @Test
    fun `a page that can't connect is retried twice, then its failure is told, and one back by the retry shows`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ch.beekeeper.sdk.ui.customviews.WebView(activity).also { activity.setContentView(it) }
        // Connected: the system tells the network callbacks of the network.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val events = view.urlEvents.test()
        val url = "http://localhost:1/qr-onboarding/u1"
        view.loadUrl(url, mapOf("Authorization" to "Token secret-token"))
        // Three injected connect errors, each followed by a one-second idle for the delayed retry:
        // the first two are retried, and the third yields the single Failed event with the URL.
        repeat(3) {
            shadowOf(view).webViewClient.onReceivedError(view, WebViewClient.ERROR_CONNECT, "refused", url)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(url, (events.values().single() as ch.beekeeper.sdk.ui.customviews.WebView.UrlEvent.Failed).url)

        // After a short outage: the first load is refused as a device reports it (the main frame's
        // error, then the page finished), the retry loads, and the page shows.
        view.loadUrl(url)
        // The main frame's error comes before onPageFinished, so that finish must not count as a
        // load.
        shadowOf(view).webViewClient.onReceivedError(view, request(url), connectError("refused"))
        shadowOf(view).webViewClient.onPageFinished(view, url)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the retry delay, the retry finishes without an error, so the last event is a
        // successful Loaded and the view is shown.
        shadowOf(view).webViewClient.onPageFinished(view, url)
        assertTrue("the page shows", view.isShown && (events.values().last() as ch.beekeeper.sdk.ui.customviews.WebView.UrlEvent.Loaded).success)
    }
}
