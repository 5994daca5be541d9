/*
 * Posts runnables after a TimeValue delay, converted to milliseconds; true means the runnable was
 * queued.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.os.Handler
import android.view.View
import me.sargunvohra.lib.ktunits.TimeValue

fun Handler.postDelayed(runnable: Runnable, delay: TimeValue): Boolean = postDelayed(runnable, delay.toMilliseconds)

fun View.postDelayed(runnable: Runnable, delay: TimeValue): Boolean = postDelayed(runnable, delay.toMilliseconds)
