package ch.beekeeper.sdk.ui.utils

import com.google.android.exoplayer2.Player

/**
 * A [Player.EventListener] that does nothing until a callback is overridden.
 */
abstract class SimplePlayerEventListener : Player.EventListener
