package ch.beekeeper.sdk.ui.webviews

import android.annotation.SuppressLint
import android.webkit.WebView
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.webviews.dtos.BridgeEventMessage

/**
 * The page reaches the native bridge as `window.BeekeeperBridge` (`get`, `set`, `call`) and
 * receives native events on `window.BeekeeperBridgeEvents`: a listener registered with
 * `addEventListener(listener)` is called with each event message `{type, properties}`.
 */
private const val BRIDGE_NAME = "BeekeeperBridge"
private const val EVENTS_SINK_NAME = "BeekeeperBridgeEvents"

private const val EVENTS_SINK_SCRIPT = "(function() {" +
        " if (window.$EVENTS_SINK_NAME) return;" +
        " var listeners = [];" +
        " window.$EVENTS_SINK_NAME = {" +
        "  addEventListener: function(listener) { listeners.push(listener); }," +
        "  receive: function(message) { listeners.forEach(function(listener) { listener(message); }); }" +
        " };" +
        "})();"

/**
 * Before the page loads, so that its scripts find the bridge.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal fun WebView.injectBridge(bridge: BeekeeperBridge) {
    settings.javaScriptEnabled = true
    addJavascriptInterface(bridge, BRIDGE_NAME)
}

/**
 * After the page has loaded; a page that already has the sink keeps its listeners.
 */
fun WebView.injectBridgeEventsSink() {
    evaluateJavascript(EVENTS_SINK_SCRIPT, null)
}

fun WebView.sendBridgeEventMessage(message: BridgeEventMessage) {
    val json = GsonUtil.gson.toJson(message)
    evaluateJavascript("window.$EVENTS_SINK_NAME && window.$EVENTS_SINK_NAME.receive($json);", null)
}
