/*
 * Selection parameters; every field has a default, null or an empty list.
 */
package ch.beekeeper.sdk.ui.webviews.dtos

data class ShowSelectionParameters(
        val title: String? = null,
        val items: List<SelectableOption> = emptyList(),
        val cancelEvent: BridgeEventMessage? = null
)
