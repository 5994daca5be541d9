/*
 * Holds the stream details the screen shows, including the subscription state.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.models

import android.net.Uri

data class Stream(
    val name: String,
    val description: String?,
    val coverImage: Uri?,
    val highlightedLabels: List<String>,
    val subscribed: Boolean,
)
