/*
 * Maps a stored stream model to the UI Stream used by the stream details screen.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.models.Stream

/**
 * A null cover image or a null URL gives a null coverImage through the safe calls, and null
 * highlightedLabels becomes an empty list.
 */
fun StreamRealmModel.toStream(): Stream {
    return Stream(
        name = name,
        description = description.takeUnlessEmpty(),
        coverImage = coverImage?.url?.toUri(),
        highlightedLabels = highlightedLabels ?: emptyList(),
        subscribed = isSubscribed,
    )
}
