/*
 * One choosable option: its label, the event message it carries, and an optional style that is
 * null by default.
 */
package ch.beekeeper.sdk.ui.webviews.dtos

import com.google.gson.annotations.SerializedName

data class SelectableOption(
        val text: String,
        val event: BridgeEventMessage,
        val style: ItemStyle? = null
) {
    enum class ItemStyle {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("destructive")
        DESTRUCTIVE
    }
}
