// Stands in for ExoPlayer's older ui.SimpleExoPlayerView, absent from the served 2.14.2: PlayerView does the work.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.SimpleExoPlayer

class SimpleExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    /**
     * The older view's player was a SimpleExoPlayer; reading it before one is set fails.
     */
    var player: SimpleExoPlayer
        @JvmName("getSimpleExoPlayer") get() = getPlayer() as SimpleExoPlayer
        @JvmName("setSimpleExoPlayer") set(value) = setPlayer(value)
}
