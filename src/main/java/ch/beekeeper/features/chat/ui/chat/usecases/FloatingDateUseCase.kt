/*
 * Turns two subjects fed by the message list, scrolling on or off and the time of the oldest
 * visible message, into labels delivered on the main thread. Nothing is emitted until a first
 * message time arrives, because that subject starts empty and combineLatest waits for both.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Context
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The date shown above the messages while the list scrolls: the day of the oldest visible message,
 * and an empty text (which hides it) a moment after the scrolling stops.
 */
class FloatingDateUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider
) : UseCase<Observable<Localizable>>() {

    /**
     * Starts at false, so a first date that arrives without any scrolling yields only the empty
     * text, after the delay.
     */
    private val scrolling = BehaviorSubject.createDefault(false)
    private val oldestVisibleDate = BehaviorSubject.create<Date>()

    /**
     * A new date also emits here, so while the list is still each date restarts the hide timer.
     * switchMap drops a pending timer as soon as scrolling resumes.
     */
    override fun buildUseCase(): Observable<Localizable> =
        Observable.combineLatest(scrolling.distinctUntilChanged(), oldestVisibleDate) { isScrolling, date -> isScrolling to date }
            .switchMap { (isScrolling, date) ->
                if (isScrolling) {
                    Observable.just<Localizable>(DayLocalizable(date))
                } else {
                    Observable.timer(HIDE_DELAY_MILLISECONDS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                        .map { Localizable.EMPTY }
                }
            }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainThread())

    fun onScrollingStateChanged(isScrolling: Boolean) = scrolling.onNext(isScrolling)

    fun setOldestVisibleMessage(message: MessageListItem.WithTime) = oldestVisibleDate.onNext(message.time)

    private data class DayLocalizable(private val date: Date) : Localizable {
        override fun localize(context: Context): CharSequence = DateUtils.getFormattedDate(context, date)

        // Equality by calendar day lets the final distinctUntilChanged skip labels for messages
        // from the same day. The constant hashCode keeps equal values hashing alike.
        override fun equals(other: Any?) = other is DayLocalizable && DateUtils.isSameDay(other.date, date)

        override fun hashCode() = 0
    }

    private companion object {
        const val HIDE_DELAY_MILLISECONDS = 1500L
    }
}
