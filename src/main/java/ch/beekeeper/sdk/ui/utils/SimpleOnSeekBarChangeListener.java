package ch.beekeeper.sdk.ui.utils;

import android.widget.SeekBar;

/**
 * A seek bar listener that does nothing; subclasses override what they handle.
 */
public abstract class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
