/*
 * Exposes a fixed set of properties and actions to JavaScript running in an Android WebView, and
 * turns the page's requests into BridgeEvent objects that native code can observe. The page reads
 * values through get, which looks the name up in the getters table and returns a string or null.
 * It changes UI state through set and triggers actions through call; both look the name up in
 * their own table, parse the payload string into a JSONObject and run the handler inside
 * safelyInvoke. Handlers read the "value" field, either directly or through Gson into DTO classes,
 * and pass the result to publish. publish pushes it into the single PublishSubject behind events,
 * so subscribers only receive events raised after they subscribe.
 */
package ch.beekeeper.sdk.ui.webviews

import android.content.Context
import android.webkit.JavascriptInterface
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LanguageUtils
import ch.beekeeper.sdk.ui.webviews.dtos.ShowAlertDialogParameters
import ch.beekeeper.sdk.ui.webviews.dtos.ShowConfirmDialogParameters
import ch.beekeeper.sdk.ui.webviews.dtos.ShowSelectionParameters
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Constructor values are fixed for the bridge's lifetime, so the token, colors and tenant config
 * returned to the page never change after construction.
 */
@Suppress("unused")
internal class BeekeeperBridge(
    val context: Context,
    val tenantConfigJson: String,
    val colors: BeekeeperColors,
    val authToken: String,
    val userProvider: () -> User,
) {

    /**
     * Exposes the subject only as an Observable, so code outside this class can subscribe but
     * cannot emit events.
     */
    val events: Observable<BridgeEvent>
        get() = eventsSubject

    private val eventsSubject: PublishSubject<BridgeEvent> = PublishSubject.create()

    /**
     * userProvider runs only on the first "user" read, and its result is cached from then on, so
     * later changes to the user are not reflected in what the page receives.
     */
    private val currentUser: User by lazy { userProvider() }

    /**
     * Keys are the dotted names the page passes to get; each entry builds its string on demand,
     * except tenant.config, which returns the stored JSON text unchanged.
     */
    private val getters: HashMap<String, () -> String?> = hashMapOf(
        "version" to ::version,
        "auth.token" to ::token,
        "ui.locale" to ::locale,
        "ui.styling.colorMain" to ::colorMain,
        "ui.styling.colorMainContrast" to ::colorMainContrast,
        "ui.styling.colorBackground" to ::colorBackground,
        "ui.styling.colorBackgroundContrast" to ::colorBackgroundContrast,
        "ui.styling.colorLink" to ::colorLink,
        "ui.styling.colorLinkContrast" to ::colorLinkContrast,
        "sdk.version" to ::sdkVersion,
        "sdk.platform" to ::sdkPlatform,
        "sdk.bundleId" to ::sdkBundleId,
        "tenant.config" to { tenantConfigJson },
        "user" to ::getUserObject
    )

    /**
     * Setter and method handlers share one signature: they receive the whole parsed payload and
     * publish events rather than returning anything.
     */
    private val setters: HashMap<String, (json: JSONObject) -> Unit> = hashMapOf(
        "ui.title" to ::setTitle,
        "ui.toolbar.showToolbarShadow" to ::showToolbarShadow,
        "ui.toolbar.contextMenu" to ::setContextMenu
    )

    private val methods: HashMap<String, (json: JSONObject) -> Unit> = hashMapOf(
        "track" to ::track,
        "page.close" to ::closePage,
        "page.setState" to ::setPageState,
        "ui.showToast" to ::showToast,
        "ui.showSelection" to ::showSelection,
        "ui.showAlertDialog" to ::showAlertDialog,
        "ui.showConfirmDialog" to ::showConfirmDialog
    )

    @JavascriptInterface
    fun get(propertyName: String): String? {
        // An unknown name quietly returns null to the page; unlike set and call, nothing is
        // logged.
        return getters[propertyName]?.invoke()
    }

    @JavascriptInterface
    fun set(propertyName: String, jsonPayload: String) {
        // The log line runs only when the lookup fails, because safelyInvoke returns Unit, which
        // is non-null, whenever a handler exists.
        setters[propertyName]?.let {
            safelyInvoke(it, jsonPayload)
        } ?: logDebug("Could not set property $propertyName")
    }

    @JavascriptInterface
    fun call(methodName: String, jsonPayload: String) {
        methods[methodName]?.let {
            safelyInvoke(it, jsonPayload)
        } ?: logDebug("Could not call method $methodName")
    }

    /**
     * Both a JSON syntax error in the payload and any exception thrown by the handler are caught
     * and sent to Logging.exception, so neither propagates back through the JavaScript interface.
     */
    private fun safelyInvoke(method: (JSONObject) -> Unit, jsonPayload: String) {
        runCatching { method(JSONObject(jsonPayload)) }.onFailure { Logging.exception(it) }
    }

    private fun token(): String {
        return authToken
    }

    private fun locale(): String {
        return LanguageUtils.getAppLanguage(context)
    }

    private fun colorMain(): String = formatColor(colors.main)

    private fun colorMainContrast(): String = formatColor(colors.mainContrast)

    private fun colorBackground(): String = formatColor(colors.background)

    private fun colorBackgroundContrast(): String = formatColor(colors.backgroundContrast)

    private fun colorLink(): String = formatColor(colors.link)

    private fun colorLinkContrast(): String = formatColor(colors.linkContrast)

    private fun sdkBundleId(): String = context.packageName

    private fun getUserObject(): String {
        return JSONObject(
            mapOf(
                "id" to currentUser.id,
                "profile" to currentUser.username,
                "display_name" to currentUser.displayName,
                "display_name_extension" to currentUser.displayNameExtension,
                "avatar" to currentUser.avatar,
                "email" to currentUser.email,
                "mobile" to currentUser.mobile
            )
        ).toString(0)
    }

    private fun setTitle(json: JSONObject) {
        // optString returns an empty string when "value" is missing, so the title event is still
        // published, with "".
        publish(BridgeEvent.TitleChangeEvent(json.optString(VALUE)))
    }

    /**
     * {
     *     "value": {
     *         "type": "post/view",
     *         "properties": {
     *             "post_id": 2007
     *         }
     *     }
     * }
     */
    private fun track(json: JSONObject) {
        val value = json.optJSONObject(VALUE) ?: return
        val type = value.optString("type")
        // A missing "properties" object becomes an empty JSONObject, so TrackingEvent always
        // receives a non-null properties object; a missing "value" object drops the call.
        val properties = value.optJSONObject("properties") ?: JSONObject()
        publish(BridgeEvent.TrackingEvent(type, properties))
    }

    /**
     * {
     *     "value": {
     *         "text": "my toast message"
     *     }
     * }
     */
    private fun showToast(json: JSONObject) {
        val value = json.optJSONObject(VALUE) ?: return
        val text = value.optString("text") ?: return
        publish(BridgeEvent.ShowToast(text))
    }

    /**
     * {
     *     "value": {
     *         "title": "Pick a pet",
     *         "allow_deselect": false,
     *         "items": [
     *             {
     *                 "label": "Dog",
     *                 "event": {
     *                     "type": "page.selectionDidSelect",
     *                     "properties": {"name": "dog", "id": 42}
     *                 },
     *                 "image_url": "https://example.com/dog.png",
     *                 "tint_image": false,
     *                 "selected": false
     *             },
     *             {
     *                 "label": "Cat",
     *                 "event": {
     *                     "type": "page.selectionDidSelect",
     *                     "properties": {"name": "cat", "id": 43}
     *                 },
     *                 "image_url": "https://example.com/cat.png",
     *                 "tint_image": true,
     *                 "selected": true
     *             }
     *         ],
     *         "cancel_event": {
     *             "type": "page.selectionDidCancel",
     *             "properties": {}
     *         }
     *     }
     * }
     */
    private fun showSelection(json: JSONObject) {
        // Nothing is published when "value" is absent or when takeUnlessEmpty yields null for the
        // items, so the page gets no cancel event in those cases.
        val parameters = parseParameters<ShowSelectionParameters>(json) ?: return
        val items = parameters.items.takeUnlessEmpty() ?: return
        publish(BridgeEvent.ShowSelectionEvent(parameters.title, items, parameters.cancelEvent))
    }

    /**
     * {
     *     "value": {
     *         "items": [
     *              {
     *                 "label": "Dog",
     *                 ...
     *              },
     *             {
     *                 "label": "Cat",
     *                 ...
     *             }
     *         ]
     *     }
     * }
     */
    private fun setContextMenu(json: JSONObject) {
        val parameters = parseParameters<ShowSelectionParameters>(json)
        // Unlike showSelection, a missing "value" still publishes, with an empty item list, so the
        // page can send {} to remove the menu.
        publish(BridgeEvent.SetContextMenuEvent(parameters?.items ?: emptyList()))
    }

    /**
     * {
     *     "value": {
     *         "title": "Alert Dialog", // optional
     *         "message": "Try again later."
     *     }
     * }
     */
    private fun showAlertDialog(json: JSONObject) {
        val parameters = parseParameters<ShowAlertDialogParameters>(json) ?: return
        // Gson failures inside parseParameters throw, and safelyInvoke catches them, so a
        // malformed dialog payload only produces a log entry.
        publish(BridgeEvent.ShowAlertDialogEvent(parameters.title, parameters.message))
    }

    /**
     * {
     *     "value": {
     *         "title": "Confirm Dialog", // optional
     *         "message": "Do you really want to delete this?",
     *         "confirm_button": {
     *             "label": "Delete",
     *             "event": {
     *                 "type": "page.confirmationDidConfirm",
     *                 "properties": {"id": 114, "type": "post"}
     *             },
     *             "destructive": true // optional, default: false
     *         },
     *         "cancel_event": {
     *             "type": "page.confirmationDidCancel",
     *             "properties": {}
     *         }
     *     }
     * }
     */
    private fun showConfirmDialog(json: JSONObject) {
        val parameters = parseParameters<ShowConfirmDialogParameters>(json) ?: return
        publish(BridgeEvent.ShowConfirmDialogEvent(parameters.title, parameters.message, parameters.confirmButton, parameters.cancelEvent))
    }

    /**
     * {
     *     "value": true
     * }
     */
    private fun showToolbarShadow(json: JSONObject) {
        // Accepts either numeric or boolean form: {"value": 1} gives optInt 1 and therefore true;
        // {"value": true} gives optInt 0 but optBoolean true; a missing value gives false.
        publish(BridgeEvent.ShowToolbarShadowEvent(json.optInt(VALUE) == 1 || json.optBoolean(VALUE)))
    }

    /**
     * {}
     */
    private fun closePage(json: JSONObject) {
        // The payload is ignored, so any JSON object, including {}, closes the page.
        publish(BridgeEvent.CloseEvent())
    }

    /**
     * {
     *     "value": {
     *         "state": "ready", // "error", "loading"
     *         "properties": {
     *             "title": "Shopping list not found", // optional, used in "error" state
     *             "text": "The shopping list doesn't exist or was deleted.", // optional, used in "error" state
     *             "reloadButton": true // optional, used in "error" state
     *         }
     *     }
     * }
     */
    private fun setPageState(json: JSONObject) {
        val value = json.optJSONObject(VALUE) ?: return
        // The state string is matched by State.find, and an unrecognized string such as "done"
        // drops the whole call, without logging.
        val state = BridgeEvent.SetPageStateEvent.State.find(value.optString("state")) ?: return
        val properties = value.optJSONObject("properties") ?: JSONObject()
        publish(
            BridgeEvent.SetPageStateEvent(
                state = state,
                title = properties.optString("title").takeUnlessEmpty(),
                text = properties.optString("text").takeUnlessEmpty(),
                showReloadButton = properties.optBoolean("reloadButton")
            )
        )
    }

    private fun publish(event: BridgeEvent) {
        // JavascriptInterface methods run on a WebView background thread rather than the main
        // thread, so events are emitted there and subscribers that touch views must switch threads
        // themselves.
        eventsSubject.onNext(event)
    }

    internal companion object {
        /**
         * This is the bridge protocol version reported under "version", separate from the value
         * returned for "sdk.version".
         */
        private const val BRIDGE_VERSION = "0.4.0"

        private const val VALUE = "value"

        private const val PLATFORM = "android"

        /**
         * Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC becomes 0x3366CC and is
         * formatted as "#3366CC"; any alpha is lost, and six hex digits are always produced.
         */
        private fun formatColor(colorInt: Int): String = "#%06X".format(colorInt and 0xFFFFFF)

        private inline fun <reified T : Any> parseParameters(jsonObject: JSONObject): T? {
            // Returns null only when "value" is not a JSON object; the reified T lets Gson map the
            // serialized object onto the requested DTO class, and any Gson exception propagates to
            // the caller.
            return jsonObject.optJSONObject(VALUE)?.let { GsonUtil.gson.fromJson(it.toString(), T::class.java) }
        }
    }

    private fun sdkPlatform(): String = PLATFORM

    private fun sdkVersion(): String = "7.22.0b216"

    private fun version(): String = BRIDGE_VERSION
}
