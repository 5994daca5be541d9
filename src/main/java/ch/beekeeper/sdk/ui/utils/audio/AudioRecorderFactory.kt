package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context

import javax.inject.Inject

import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Makes a recorder for each voice recording screen.
 */
class AudioRecorderFactory @Inject constructor() {

    fun create(context: Context, maxRecordingLength: TimeValue) = AudioRecorder(context, maxRecordingLength)
}
