package ch.beekeeper.sdk.ui.utils

import android.widget.SeekBar

/**
 * A seek bar listener that does nothing; subclasses override what they handle.
 */
abstract class SimpleOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
