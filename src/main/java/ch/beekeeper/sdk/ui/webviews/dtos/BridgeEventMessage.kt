package ch.beekeeper.sdk.ui.webviews.dtos

import com.google.gson.JsonObject

/**
 * An event the native side sends back to the page, as the page named it: a selected option, a
 * confirmed or cancelled dialog. Properties are handed back as the page gave them.
 */
data class BridgeEventMessage(
        val type: String,
        val properties: JsonObject? = null
)
