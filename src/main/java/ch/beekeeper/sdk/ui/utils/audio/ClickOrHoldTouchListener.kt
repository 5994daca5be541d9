/*
 * Turns touches on a view into click, hold and hold-release events. On down, a runnable is posted
 * on the view's handler for the system long-press timeout, and it emits HoldEvent if the finger is
 * still down when it runs. On up, the time since the down event decides between a click and a hold
 * release. isButtonPressed is shared by the touch callbacks and the delayed runnable, so a
 * runnable that fires after release emits nothing. Subscribers get events on the main thread.
 */
package ch.beekeeper.sdk.ui.utils.audio

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A [View.OnTouchListener] that differentiates between a click and a hold action.
 */
class ClickOrHoldTouchListener(
    private val schedulerProvider: SchedulerProvider
) : View.OnTouchListener {

    private val eventsSubject = PublishSubject.create<Event>()
    private var isButtonPressed = false
    /**
     * Read once when the listener is created.
     */
    private val holdThreshold = ViewConfiguration.getLongPressTimeout()

    val events: Observable<Event>
        get() = eventsSubject.observeOn(schedulerProvider.mainThread())

    private val longPressRunnable = Runnable {
        if (isButtonPressed) {
            eventsSubject.onNext(Event.HoldEvent)
        }
    }

    /**
     * Returns true for every action, including moves, so the view's own touch handling never runs;
     * on a click release the listener calls performClick itself.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                onInitialTouch(v)
            }

            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                if (isClick(event)) {
                    onClickRelease(v)
                } else {
                    onHoldRelease(v)
                }
            }

            // A cancelled gesture releases the button without a click, ending a hold that has
            // already started.
            MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                if (isClick(event)) {
                    v.handler.removeCallbacks(longPressRunnable)
                    isButtonPressed = false
                } else {
                    onHoldRelease(v)
                }
            }
        }
        return true
    }

    private fun onInitialTouch(view: View) {
        isButtonPressed = true
        // Drops a runnable still pending from an earlier press, so only one is queued.
        view.handler.removeCallbacks(longPressRunnable)
        view.handler.postDelayed(longPressRunnable, holdThreshold.toLong())
    }

    private fun onHoldRelease(view: View) {
        view.handler.removeCallbacks(longPressRunnable)
        isButtonPressed = false
        eventsSubject.onNext(Event.HoldReleasedEvent)
    }

    private fun onClickRelease(view: View) {
        view.handler.removeCallbacks(longPressRunnable)
        isButtonPressed = false
        eventsSubject.onNext(Event.ClickedEvent)
        // Calls performClick so click listeners and accessibility services still see the click.
        view.performClick()
    }

    private fun isClick(event: MotionEvent): Boolean {
        // Example: with a 500 ms timeout, lifting after 300 ms is a click; lifting after 600 ms is
        // a hold release, and HoldEvent was already sent at about 500 ms.
        return event.eventTime - event.downTime < holdThreshold
    }

    sealed interface Event {
        object ClickedEvent : Event
        object HoldReleasedEvent : Event
        object HoldEvent : Event
    }
}
