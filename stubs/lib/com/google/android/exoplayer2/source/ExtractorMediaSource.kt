// Stands in for ExoPlayer's older source.ExtractorMediaSource, absent from the served 2.14.2: ProgressiveMediaSource does the work.
package com.google.android.exoplayer2.source

import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.upstream.DataSource

/**
 * The old constructor's form: a progressive media source for [uri], reporting to [eventListener]
 * on [eventHandler] when both are given.
 */
fun ExtractorMediaSource(
    uri: Uri,
    dataSourceFactory: DataSource.Factory,
    extractorsFactory: ExtractorsFactory,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
): MediaSource =
    ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        .createMediaSource(MediaItem.fromUri(uri))
        .apply {
            if (eventHandler != null && eventListener != null) {
                addEventListener(eventHandler, eventListener)
            }
        }
