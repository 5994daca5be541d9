/*
 * Defines the typed events that web content raises toward the native side; each subclass carries
 * only the data its event needs, such as text for a toast, or options plus a cancel message for a
 * selection or confirm dialog.
 */
package ch.beekeeper.sdk.ui.webviews

import ch.beekeeper.sdk.ui.webviews.dtos.BridgeEventMessage
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption

import org.json.JSONObject

/**
 * The [BridgeEvent] sealed class maps all events sent from the web to native.
 */
sealed class BridgeEvent {

    class TitleChangeEvent(val title: String) : BridgeEvent()

    /**
     * type may be null, while properties holds the raw JSON payload.
     */
    class TrackingEvent(val type: String?, val properties: JSONObject) : BridgeEvent()

    class ShowToast(val text: String) : BridgeEvent()

    class ShowToolbarShadowEvent(val show: Boolean) : BridgeEvent()

    class CloseEvent: BridgeEvent()

    class SetPageStateEvent(
        val state: State,
        val title: String?,
        val text: String?,
        val showReloadButton: Boolean
    ) : BridgeEvent() {
        enum class State {
            DEFAULT,
            ERROR;

            companion object {
                /**
                 * Matching ignores case, so "error" or "Error" yields ERROR; any unknown string
                 * yields null.
                 */
                fun find(value: String): State? = values().find { it.name.equals(value, true) }
            }
        }
    }

    /**
     * title defaults to null, so it may be omitted when constructing.
     */
    class ShowSelectionEvent(
        val title: String? = null,
        val items: List<SelectableOption>,
        val cancelEvent: BridgeEventMessage?
    ) : BridgeEvent()

    class SetContextMenuEvent(
        val items: List<SelectableOption>
    ) : BridgeEvent()

    class ShowAlertDialogEvent(
        val title: String?,
        val message: String
    ) : BridgeEvent()

    class ShowConfirmDialogEvent(
        val title: String?,
        val message: String,
        val confirmButton: SelectableOption,
        val cancelEvent: BridgeEventMessage
    ) : BridgeEvent()

}
